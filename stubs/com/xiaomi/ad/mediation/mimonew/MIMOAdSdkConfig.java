// Stand-in for the Xiaomi ad mediation SDK (not served here): its start settings.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
	boolean mDebug;
	boolean mStaging;

	public static class Builder {
		private final MIMOAdSdkConfig mConfig = new MIMOAdSdkConfig();

		public Builder setDebug(boolean debug) {
			mConfig.mDebug = debug;
			return this;
		}

		public Builder setStaging(boolean staging) {
			mConfig.mStaging = staging;
			return this;
		}

		public MIMOAdSdkConfig build() {
			return mConfig;
		}
	}
}

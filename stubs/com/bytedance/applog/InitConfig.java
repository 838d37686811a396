// Stand-in for ByteDance's AppLog (not served here): the app id, channel and switches.
package com.bytedance.applog;

public class InitConfig {
	final String mAppId;
	final String mChannel;
	int mUriConfig = 0;
	boolean mEnablePlay = false;
	boolean mAutoStart = false;

	public InitConfig(String appId, String channel) {
		mAppId = appId;
		mChannel = channel;
	}

	public void setUriConfig(int uriConfig) {
		mUriConfig = uriConfig;
	}

	public void setEnablePlay(boolean enablePlay) {
		mEnablePlay = enablePlay;
	}

	public void setAutoStart(boolean autoStart) {
		mAutoStart = autoStart;
	}
}

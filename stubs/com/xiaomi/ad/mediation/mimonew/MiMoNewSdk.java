// Stand-in for the Xiaomi ad mediation SDK (not served here): init logs the app and its settings.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.util.Log;

public class MiMoNewSdk {
	public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config) {
		Log.d("MiMoNewSdk", "init appId=" + appId + " appName=" + appName
				+ " debug=" + config.mDebug + " staging=" + config.mStaging);
	}
}

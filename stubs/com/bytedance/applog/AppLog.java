// Stand-in for ByteDance's AppLog (not served here): init starts it, by a log line, when auto start is set.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
	public static void init(Context context, InitConfig config) {
		if (config.mAutoStart) {
			Log.d("AppLog", "start appId=" + config.mAppId + " channel=" + config.mChannel
					+ " uriConfig=" + config.mUriConfig + " play=" + config.mEnablePlay);
		}
	}
}

// Stand-in for the Xiaomi payment SDK (not served here): init checks the app id and key and answers.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class HyDJ {
	static final String TAG = "HyDJ";
	private static final HyDJ sInstance = new HyDJ();

	public static void init(Application application, String appId, String appKey, InitCallback callback) {
		if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
			callback.onInitFail("empty app id or app key");
			return;
		}
		Log.d(TAG, "init appId=" + appId + " appKey=" + appKey);
		callback.onInitCompleted();
	}

	public static HyDJ getInstance() {
		return sInstance;
	}

	public void onMainActivityCreate(Activity activity) {
		Log.d(TAG, "onMainActivityCreate: " + activity.getClass().getName());
	}

	public void onTerminate(Application application) {
		Log.d(TAG, "onTerminate");
	}
}

/*
 * Initializes HyDJ with the Xiaomi app id and key when the process starts, logging whether the
 * asynchronous init succeeds, and forwards onTerminate to it. AppActivity later calls
 * onMainActivityCreate on the same instance.
 */
package com.pririzo;

import android.util.Log;

import com.gamesunion.smg.mi.R;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

public class XiaomiApplication extends BaseApplication {
	static final String TAG = "xiaomiAppActivity";
	@Override
	public void onCreate() {
		super.onCreate();
		HyDJ.init(this, getString(R.string.xiaomi_appid), getString(R.string.xiaomi_appkey),
				new InitCallback() {
					@Override
					public void onInitCompleted() {
						Log.d(TAG, "onInitCompleted");
					}
					@Override
					public void onInitFail(String message) {
						Log.d(TAG, "onInitFail: " + message);
					}
				});
	}
	@Override
	public void onTerminate() {
		super.onTerminate();
		HyDJ.getInstance().onTerminate(this);
	}
}

/*
 * Each Start call overwrites the static field, which stays null until the first call.
 */
package com.pririzo;

//游戏通过这里拿到当前的Activity
public class UBridge {
	public static BaseActivity mActivity = null;

	public static void Start(BaseActivity activity) {
		mActivity = activity;
	}
}

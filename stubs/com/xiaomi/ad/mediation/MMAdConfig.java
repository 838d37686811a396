// Stand-in for the Xiaomi ad mediation SDK (not served here): what an ad is loaded with.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
	public enum Orientation {
		ORIENTATION_VERTICAL
	}

	public int imageWidth;
	public int imageHeight;
	public Orientation videoOrientation;
	Activity mRewardVideoActivity;
	Activity mInsertActivity;

	public void setRewardVideoActivity(Activity activity) {
		mRewardVideoActivity = activity;
	}

	public void setInsertActivity(Activity activity) {
		mInsertActivity = activity;
	}
}

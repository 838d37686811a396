/*
 * Checks the state after Android has started the application and the launcher activity. The
 * payment SDK was initialised with the app id and key strings and reported completion, and the
 * activity was handed to UBridge. Tracking was switched on, and both ad kinds were loaded from the
 * string id arrays. The last test shows that removing AF_DEV_KEY from the metadata turns AppsFlyer
 * off while the ads still load.
 */
package com.pririzo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gamesunion.smg.mi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTest {
	/**
	 * True when any log line under the tag equals the message exactly.
	 */
	static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	@Test
	public void applicationInitialisesPaymentWithTheStrings() {
		String init = "init appId=" + activity.getString(R.string.xiaomi_appid)
				+ " appKey=" + activity.getString(R.string.xiaomi_appkey);
		assertTrue(activity.getApplication() instanceof XiaomiApplication);
		assertTrue(logged("HyDJ", init));
		assertTrue(logged(AppActivity.TAG, "onInitCompleted"));
	}

	@Test
	public void activityStartLoadsBothAdsFromTheStringsAndIsHandedToTheGame() {
		assertSame(activity, UBridge.mActivity);
		assertTrue(activity.mEnableAdjust && activity.mEnableAppsFlyer);
		assertArrayEquals(new String[]{"reward_ad_1", "reward_ad_2"}, activity.mRewardAdIDs);
		assertArrayEquals(new String[]{"inter_ad_1", "inter_ad_2"}, activity.mInterAdIDs);
		assertTrue(activity.IsIncentivizedAdAvailableForTag("start"));
		assertTrue(activity.IsInterstitialAdAvailableForTag("start"));
		assertTrue(logged("HyDJ", "onMainActivityCreate: " + AppActivity.class.getName()));
	}

	@Test
	public void activityStartsWithAppsFlyerOffWhenTheMetaDataHasNoKey() {
		// The metadata is changed before a second activity is built, because the check reads the
		// flag that was set when that new activity started.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("AF_DEV_KEY");
		AppActivity started = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertFalse(started.mEnableAppsFlyer);
		assertTrue(started.IsIncentivizedAdAvailableForTag("start"));
	}
}

package com.pririzo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

//The start: Android starts the app from its manifest, then the game plays its part.
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void play() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		Robolectric.buildActivity(AppActivity.class).setup();
		BaseActivity game = UBridge.mActivity;
		if (game.IsIncentivizedAdAvailableForTag("revive")) {
			game.ShowIncentivizedAdForTag("revive");
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (game.IsInterstitialAdAvailableForTag("level_end")) {
			game.ShowInterstitialAdForTag("level_end");
		}
		shadowOf(Looper.getMainLooper()).idle();
		game.Track("level_end", "3");
		game.RequestBuy("coins_100");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
	}
}

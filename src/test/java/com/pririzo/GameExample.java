package com.pririzo;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

//The start: Android starts the app from its manifest (GameTest), then the game plays its part.
public class GameExample extends GameTest {
	@Test
	public void play() {
		BaseActivity game = UBridge.mActivity;
		if (game.IsIncentivizedAdAvailableForTag("revive")) {
			game.ShowIncentivizedAdForTag("revive");
		}
		idle();
		if (game.IsInterstitialAdAvailableForTag("level_end")) {
			game.ShowInterstitialAdForTag("level_end");
		}
		idle();
		game.Track("level_end", "3");
		game.RequestBuy("coins_100");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
	}
}

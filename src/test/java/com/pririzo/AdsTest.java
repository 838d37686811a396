/*
 * Drives the rewarded video and interstitial ads as the game would, and checks the callbacks the
 * game receives, which sent() reads back from the log. Each show is followed by idle(), because
 * the ad plays its events in a runnable posted to the main looper. The tests also check which ad
 * id index is loaded next and how the retry delay changes after a failed load.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends GameTest {
	@Test
	public void watchedVideoCompletesAndTheNextIdIsLoaded() {
		assertEquals(1, activity.mRewardIDIndex);
		activity.ShowIncentivizedAdForTag("revive");
		idle();
		assertEquals(Arrays.asList("callback_didShowAdWithTag: ", "callback_didCompleteAdWithTag: ",
				"callback_didHideAdWithTag: "), sent());
		// With two reward ids, the load that follows showing index 1 uses index 0 again.
		assertEquals(0, activity.mRewardIDIndex);
		assertTrue(activity.IsIncentivizedAdAvailableForTag("revive"));
	}

	@Test
	public void skippedVideoFailsToComplete() {
		activity.mRewardVideo.playerSkips = true;
		activity.ShowIncentivizedAdForTag("revive");
		idle();
		assertEquals(Arrays.asList("callback_didShowAdWithTag: ", "callback_didFailToCompleteAdWithTag: ",
				"callback_didHideAdWithTag: "), sent());
	}

	@Test
	public void loadErrorRetriesWithDoubledDelayAndALoadResetsIt() throws InterruptedException {
		// An empty first id makes the load fail, because the loader reports a load error for an
		// empty ad id.
		activity.mRewardAdIDs = new String[]{"", "reward1"};
		activity.LoadRewardAd();
		idle();
		// The failure doubles the delay from 1000 to 2000. The retry's successful load sets it
		// back to 1000, as checked below.
		assertEquals(2000, activity.mRewardRetryDelay);
		assertFalse(activity.IsIncentivizedAdAvailableForTag("revive"));
		activity.ShowIncentivizedAdForTag("revive");
		idle();
		// With no ad loaded, a show request sends the game no callbacks at all.
		assertTrue(sent().isEmpty());
		//the retry loads the next id after the delay
		waitFor(() -> activity.mRewardRetryDelay == 1000);
		assertEquals(1000, activity.mRewardRetryDelay);
		assertTrue(activity.IsIncentivizedAdAvailableForTag("revive"));
	}

	@Test
	public void interstitialShowsClickIsSentAndTheNextIdIsLoaded() {
		activity.mInterstitial.playerClicks = true;
		activity.ShowInterstitialAdForTag("level_end");
		idle();
		assertEquals(Arrays.asList("callback_didShowAdWithTag: ", "callback_didClickAdWithTag: ",
				"callback_didHideAdWithTag: "), sent());
		assertEquals(0, activity.mInterIDIndex);
		assertTrue(activity.IsInterstitialAdAvailableForTag("level_end"));
	}

	@Test
	public void eachAdShowsOnceWhenTheGameAsksTwice() throws InterruptedException {
		// The requests come from another thread, as the game's do. Two requests of each kind
		// before idle() still give one show each, so two shows in all.
		Thread game = new Thread(() -> {
			activity.ShowIncentivizedAdForTag("revive");
			activity.ShowIncentivizedAdForTag("revive");
			activity.ShowInterstitialAdForTag("level_end");
			activity.ShowInterstitialAdForTag("level_end");
		});
		game.start();
		game.join();
		idle();
		assertEquals(2, Collections.frequency(sent(), "callback_didShowAdWithTag: "));
	}
}

// Stand-in for the Xiaomi ad mediation SDK (not served here): a loaded rewarded video. showAd plays it
// on the main thread: shown, clicked if the player clicks, skipped or complete and rewarded, closed.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
	public interface RewardVideoAdInteractionListener {
		void onAdShown(MMRewardVideoAd ad);

		void onAdClicked(MMRewardVideoAd ad);

		void onAdError(MMRewardVideoAd ad, MMAdError error);

		void onAdVideoComplete(MMRewardVideoAd ad);

		void onAdClosed(MMRewardVideoAd ad);

		void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

		void onAdVideoSkipped(MMRewardVideoAd ad);
	}

	//what the player does while the ad plays
	public boolean playerClicks = false;
	public boolean playerSkips = false;
	private RewardVideoAdInteractionListener mListener;

	public void setInteractionListener(RewardVideoAdInteractionListener listener) {
		mListener = listener;
	}

	public void showAd(Activity activity) {
		final MMRewardVideoAd ad = this;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onAdShown(ad);
				if (playerClicks) {
					mListener.onAdClicked(ad);
				}
				if (playerSkips) {
					mListener.onAdVideoSkipped(ad);
				} else {
					mListener.onAdVideoComplete(ad);
					mListener.onAdReward(ad, new MMAdReward());
				}
				mListener.onAdClosed(ad);
			}
		});
	}
}

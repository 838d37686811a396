// Stand-in for the Xiaomi ad mediation SDK (not served here): a loaded interstitial. showAd plays it
// on the main thread: shown, clicked if the player clicks, complete, closed.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MMFullScreenInterstitialAd {
	public interface FullScreenInterstitialAdInteractionListener {
		void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

		void onAdShown(MMFullScreenInterstitialAd ad);

		void onAdClicked(MMFullScreenInterstitialAd ad);

		void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

		void onAdVideoComplete(MMFullScreenInterstitialAd ad);

		void onAdClosed(MMFullScreenInterstitialAd ad);
	}

	//what the player does while the ad plays
	public boolean playerClicks = false;
	private FullScreenInterstitialAdInteractionListener mListener;

	public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
		mListener = listener;
	}

	public void showAd(Activity activity) {
		final MMFullScreenInterstitialAd ad = this;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.onAdShown(ad);
				if (playerClicks) {
					mListener.onAdClicked(ad);
				}
				mListener.onAdVideoComplete(ad);
				mListener.onAdClosed(ad);
			}
		});
	}
}

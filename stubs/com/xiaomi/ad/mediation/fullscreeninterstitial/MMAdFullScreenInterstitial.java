// Stand-in for the Xiaomi ad mediation SDK (not served here): loads an interstitial on the main thread,
// an error for an empty ad id, else a loaded ad.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
	public interface FullScreenInterstitialAdListener {
		void onFullScreenInterstitialAdLoadError(MMAdError error);

		void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
	}

	private final String mAdId;

	public MMAdFullScreenInterstitial(Context context, String adId) {
		mAdId = adId;
	}

	public void onCreate() {
	}

	public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mAdId.isEmpty()) {
					listener.onFullScreenInterstitialAdLoadError(new MMAdError(-1, "empty ad id"));
				} else {
					listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
				}
			}
		});
	}
}

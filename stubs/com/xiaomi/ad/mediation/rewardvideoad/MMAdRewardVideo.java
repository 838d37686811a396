// Stand-in for the Xiaomi ad mediation SDK (not served here): loads a rewarded video on the main thread,
// an error for an empty ad id, else a loaded ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
	public interface RewardVideoAdListener {
		void onRewardVideoAdLoadError(MMAdError error);

		void onRewardVideoAdLoaded(MMRewardVideoAd ad);
	}

	private final String mAdId;

	public MMAdRewardVideo(Context context, String adId) {
		mAdId = adId;
	}

	public void onCreate() {
	}

	public void load(MMAdConfig config, final RewardVideoAdListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mAdId.isEmpty()) {
					listener.onRewardVideoAdLoadError(new MMAdError(-1, "empty ad id"));
				} else {
					listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
				}
			}
		});
	}
}

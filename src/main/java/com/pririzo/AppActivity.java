/*
 * Connects the Unity game to ByteDance AppLog, the optional AppsFlyer and Adjust trackers, and the
 * Xiaomi ad mediation SDK. Init runs from BaseActivity.onCreate, starts each SDK, then begins
 * loading one reward video and one interstitial. Each loaded ad waits in a field. The
 * Is...Available methods test that field, and the Show... methods consume it by setting it back to
 * null. Closing an ad loads the next one, stepping through the comma-separated ad ids in turn. Ad
 * events go to Unity through SendMessageToUnity and to the trackers through TrackAd.
 */
package com.pririzo;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.imei.AdjustImei;
import com.adjust.sdk.oaid.AdjustOaid;
import com.appsflyer.AppsFlyerLib;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.gamesunion.smg.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.hy.dj.HyDJ;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AppActivity extends BaseActivity {
	static final String TAG = "xiaomiAppActivity";
	/**
	 * Set in Init so the UI-thread runnables can pass this activity to showAd.
	 */
	Activity mThisActivity = null;
	//奖励视频出错的延迟
	int mRewardRetryDelay = 1000;
	//插屏出错的延迟
	int mInterRetryDelay = 1000;
	//奖励有没有达到的标志
	boolean mHasRewards = false;
	//插屏广告id
	String[] mInterAdIDs = null;
	//奖励广告id
	String[] mRewardAdIDs = null;
	//插屏广告id索引
	int mInterIDIndex = 0;
	//奖励广告id索引
	int mRewardIDIndex = 0;
	/**
	 * True only when the AF_DEV_KEY manifest meta-data resolves to something other than null;
	 * every AppsFlyer call checks it.
	 */
	boolean mEnableAppsFlyer = false;
	/**
	 * True unless the adjust_app_token resource is the literal text "null"; every Adjust call
	 * checks it, including the pause and resume forwarding.
	 */
	boolean mEnableAdjust = false;
	//插屏广告
	MMFullScreenInterstitialAd mInterstitial = null;
	//奖励广告
	MMRewardVideoAd mRewardVideo = null;

	@Override
	protected void Init() {
		mThisActivity = this;
		// String.valueOf turns a null return into the text "null", so an absent key or missing
		// metaData bundle turns AppsFlyer off.
		mEnableAppsFlyer = !String.valueOf(GetMetaString("AF_DEV_KEY")).equals("null");
		mEnableAdjust = !getString(R.string.adjust_app_token).equals("null");
		Log.d(TAG, "| mEnableAdjust =>" + mEnableAdjust + "| mEnableAppsFlyer =>" + mEnableAppsFlyer);
		//字节跳动
		InitConfig config = new InitConfig(getString(R.string.jrtt_applog_appid), getString(R.string.jrtt_channel));
		config.setUriConfig(0);
		config.setEnablePlay(true);
		config.setAutoStart(true);
		AppLog.init(this, config);
		//appsflyer
		if (mEnableAppsFlyer) {
			// AppsFlyer is configured with the dev key and IMEI collection before startTracking
			// begins sending.
			AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
			AppsFlyerLib.getInstance().setCollectIMEI(true);
			AppsFlyerLib.getInstance().startTracking(getApplication());
		}
		//adjust
		if (mEnableAdjust) {
			String appToken = getString(R.string.adjust_app_token);
			AdjustConfig adjustConfig = new AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
			// The IMEI and OAID readers are switched on before Adjust.onCreate starts the SDK.
			AdjustImei.readImei();
			AdjustOaid.readOaid();
			Adjust.onCreate(adjustConfig);
		}
		//小米
		MiMoNewSdk.init(
				this,
				getString(R.string.xiaomi_appid),
				getString(R.string.app_name),
				new MIMOAdSdkConfig.Builder()
						.setDebug(false)
						.setStaging(false)
						.build());
		//广告ID
		mInterAdIDs = getString(R.string.xiaomi_inter_id).split(",");
		// A resource with no comma gives a one-element array, so the round-robin modulo below
		// always divides by at least 1.
		mRewardAdIDs = getString(R.string.xiaomi_rewardedvideo_id).split(",");
		// Both loads index the id arrays, so they must come after the arrays are filled and after
		// MiMoNewSdk.init.
		LoadRewardAd();
		LoadInterstitialAd();
		// Tells HyDJ, which XiaomiApplication initialized, that the main activity now exists.
		HyDJ.getInstance().onMainActivityCreate(this);
	}

	//加载奖励视频，可用的id有多个，采用轮询的方法使用
	void LoadRewardAd() {
		// Cleared first so IsIncentivizedAdAvailableForTag reports false for the whole time a load
		// is in flight.
		mRewardVideo = null;
		// The index is advanced before use, so the first load uses id 1. With three ids the order
		// runs 1, 2, 0, 1 and so on.
		mRewardIDIndex = (mRewardIDIndex + 1) % mRewardAdIDs.length;
		Log.d(TAG, "LoadRewardAd: ID=>" + mRewardAdIDs[mRewardIDIndex]);
		MMAdRewardVideo ad = new MMAdRewardVideo(getApplication(), mRewardAdIDs[mRewardIDIndex]);
		ad.onCreate();
		// Asks for portrait 1080x1920 creatives, with this activity hosting playback.
		MMAdConfig config = new MMAdConfig();
		config.imageWidth = 1080;
		config.imageHeight = 1920;
		config.setRewardVideoActivity(this);
		config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
		ad.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
			@Override
			public void onRewardVideoAdLoadError(MMAdError mmAdError) {
				Log.d(TAG, "RewardVideoAd => onRewardVideoAdLoadError: " + mmAdError.errorCode + "  msg=" + mmAdError.errorMessage);
				// Retries on a one-shot Timer thread. The delay field is doubled before
				// scheduling, so successive failures wait 2000, 4000, then 8000 ms. Cancelling
				// inside run ends the timer's thread after its single task.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						LoadRewardAd();
					}
				}, mRewardRetryDelay *= 2);
			}

			@Override
			public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
				Log.d(TAG, "RewardVideoAd => onRewardVideoAdLoaded: ");
				mRewardVideo = rewardVideoAd;
				// A successful load resets the backoff, so the next failure starts again at 2000
				// ms.
				mRewardRetryDelay = 1000;
				mRewardVideo.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
					@Override
					public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
						Log.d(TAG, "RewardVideoAd => onAdShown: ");
						// Marks the reward as earned as soon as the ad shows. Only
						// onAdVideoSkipped clears this flag, and onAdClosed reads it.
						mHasRewards = true;
						SendMessageToUnity("callback_didShowAdWithTag", "");
						TrackAd("rewardADShow", getString(R.string.adjust_eventtoken_rewardadshow));
					}

					@Override
					public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
						Log.d(TAG, "RewardVideoAd => onAdClicked: ");
						SendMessageToUnity("callback_didClickAdWithTag", "");
						TrackAd("rewardADClick", getString(R.string.adjust_eventtoken_rewardadclick));
					}

					@Override
					public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
						Log.d(TAG, "RewardVideoAd => onAdError: " + mmAdError.errorCode + "  msg=" + mmAdError.errorMessage);
					}

					@Override
					public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
						Log.d(TAG, "RewardVideoAd => onAdVideoComplete: ");
					}

					@Override
					public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
						Log.d(TAG, "RewardVideoAd => onAdClosed: ");
						// Unity gets either the complete or the fail-to-complete callback, chosen
						// by the flag, followed by the hide callback in both cases.
						if (mHasRewards) {
							SendMessageToUnity("callback_didCompleteAdWithTag", "");
						} else {
							SendMessageToUnity("callback_didFailToCompleteAdWithTag", "");
						}
						SendMessageToUnity("callback_didHideAdWithTag", "");
						// Starts loading the next reward ad with the next id as soon as this one
						// closes.
						LoadRewardAd();
						TrackAd("rewardADClose", getString(R.string.adjust_eventtoken_rewardadclose));
					}

					@Override
					public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
						// This only logs; whether the reward is granted comes from mHasRewards at
						// close.
						Log.d(TAG, "RewardVideoAd => onAdReward: ");
					}

					@Override
					public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
						Log.d(TAG, "RewardVideoAd => onAdVideoSkipped: ");
						// A skipped video leaves the flag false, so the close reports failure.
						mHasRewards = false;
					}
				});
			}
		});
	}

	//加载插屏广告，可用的id有多个，采用轮询的方法使用
	void LoadInterstitialAd() {
		// Cleared so IsInterstitialAdAvailableForTag reports false until the new ad loads.
		mInterstitial = null;
		// Same round-robin as the reward ads. With two ids the order runs 1, 0, 1 and so on.
		mInterIDIndex = (mInterIDIndex + 1) % mInterAdIDs.length;
		Log.d(TAG, "LoadInterstitialAd: ID=>" + mInterAdIDs[mInterIDIndex]);
		MMAdFullScreenInterstitial ad = new MMAdFullScreenInterstitial(getApplication(), mInterAdIDs[mInterIDIndex]);
		ad.onCreate();
		MMAdConfig config = new MMAdConfig();
		config.imageWidth = 1080;
		config.imageHeight = 1920;
		config.setInsertActivity(this);
		config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
		ad.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
			@Override
			public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
				Log.d(TAG, "InterstitialAd => onFullScreenInterstitialAdLoadError: " + mmAdError.errorCode + "  msg=" + mmAdError.errorMessage);
				// Same doubling retry as the reward ads, using its own delay field, so the two
				// backoffs never affect each other.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						LoadInterstitialAd();
					}
				}, mInterRetryDelay *= 2);
			}

			@Override
			public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
				Log.d(TAG, "InterstitialAd => onFullScreenInterstitialAdLoaded");
				mInterstitial = mmFullScreenInterstitialAd;
				// A successful load resets the interstitial backoff.
				mInterRetryDelay = 1000;
				mInterstitial.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
					@Override
					public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
						Log.d(TAG, "InterstitialAd => onAdRenderFail: code=" + i +"  msg=" + s);
					}

					@Override
					public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
						Log.d(TAG, "InterstitialAd => onAdShown: ");
						SendMessageToUnity("callback_didShowAdWithTag", "");
						TrackAd("interADShow", getString(R.string.adjust_eventtoken_interadshow));
					}

					@Override
					public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
						Log.d(TAG, "InterstitialAd => onAdClicked: ");
						SendMessageToUnity("callback_didClickAdWithTag", "");
						TrackAd("interADClick", getString(R.string.adjust_eventtoken_interadclick));
					}

					@Override
					public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
						Log.d(TAG, "InterstitialAd => onAdVideoSkipped: ");
					}

					@Override
					public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
						Log.d(TAG, "InterstitialAd => onAdVideoComplete: ");
					}

					@Override
					public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
						Log.d(TAG, "InterstitialAd => onAdClosed: ");
						SendMessageToUnity("callback_didHideAdWithTag", "");
						// The next interstitial loads only after this one closes; showing alone
						// does not start a load.
						LoadInterstitialAd();
						TrackAd("interADClose", getString(R.string.adjust_eventtoken_interadclose));
					}
				});
			}
		});
	}

    @Override
    public boolean IsInterstitialAdAvailableForTag(String tag) {
        // The tag is ignored; the answer depends only on whether an ad is held.
        return mInterstitial != null;
    }

    @Override
    public void ShowInterstitialAdForTag(String tag) {
        // The field is checked again inside the runnable because it can become null between
        // posting and running. A second show call could consume the ad first.
        if (mInterstitial != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mInterstitial == null) return;
                    mInterstitial.showAd(mThisActivity);
                    // Nulled right after showing so the same ad is never shown twice.
                    mInterstitial = null;
                }
            });
        }
    }

    /**
     * Banners are not supported here, so the banner and login hooks do nothing.
     */
    @Override
    public void ShowBanner(boolean visible, String tag) {
    }

    @Override
    public void HideBanner() {
    }

    @Override
    public void Login() {
    }

    @Override
    public boolean IsIncentivizedAdAvailableForTag(String tag) {
        // The tag is ignored; the answer is true only while a loaded reward ad is held.
        return mRewardVideo != null;
    }

    @Override
    public void ShowIncentivizedAdForTag(String tag) {
        if (mRewardVideo != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRewardVideo == null) return;
                    mRewardVideo.showAd(mThisActivity);
                    mRewardVideo = null;
                }
            });
        }
    }

    @Override
    public void Track(String event) {
		if (mEnableAdjust) {
			// Every generic event goes to Adjust under the single universal token, with the real
			// event name carried in the eventId callback parameter.
			AdjustEvent adjustEvent = new AdjustEvent(getString(R.string.adjust_eventtoken_universal));
			adjustEvent.addCallbackParameter("eventId", event);
			Adjust.trackEvent(adjustEvent);
		}
		if (mEnableAppsFlyer) {
			AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), event, null);
		}
    }

    @Override
    public void Track(String event, String param) {
		if (mEnableAdjust) {
			AdjustEvent adjustEvent = new AdjustEvent(getString(R.string.adjust_eventtoken_universal));
			adjustEvent.addCallbackParameter("eventId", event);
			adjustEvent.addCallbackParameter("param", param);
			Adjust.trackEvent(adjustEvent);
		}
		if (mEnableAppsFlyer) {
			Map<String, Object> eventValues = new HashMap<String, Object>();
			eventValues.put("param", param);
			AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), event, eventValues);
		}
    }

    @Override
    public void Track(String event, HashMap<String, String> params) {
		if (mEnableAdjust) {
			AdjustEvent adjustEvent = new AdjustEvent(getString(R.string.adjust_eventtoken_universal));
			adjustEvent.addCallbackParameter("eventId", event);
			// Each map entry becomes its own Adjust callback parameter, next to eventId.
			for (String key : params.keySet()) {
				adjustEvent.addCallbackParameter(key, params.get(key));
			}
			Adjust.trackEvent(adjustEvent);
		}
		if (mEnableAppsFlyer) {
			// The entries are copied into a String-to-Object map because that is the shape
			// trackEvent takes.
			HashMap<String, Object> afParams = new HashMap<>();
			for (String key : params.keySet()) {
				afParams.put(key, params.get(key));
			}
			AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), event, afParams);
		}
    }

	/**
	 * Adjust gets the ad-specific token passed in. AppsFlyer always records af_content_view, with
	 * custom_type such as "interADShow" put under af_content_type.
	 */
	void TrackAd(String custom_type, String adjust_token) {
		if (mEnableAdjust) {
			AdjustEvent adjustEvent = new AdjustEvent(adjust_token);
			adjustEvent.addCallbackParameter("eventId", custom_type);
			Adjust.trackEvent(adjustEvent);
		}
		if (mEnableAppsFlyer) {
			Map<String, Object> eventValues = new HashMap<String, Object>();
			eventValues.put("af_content_type", custom_type);
			AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_content_view", eventValues);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Adjust relies on these pause and resume calls to measure sessions.
		if (mEnableAdjust) {
			Adjust.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mEnableAdjust) {
			Adjust.onResume();
		}
	}

	@Override
	public String GetChannel() {
		// The channel is fixed for this build and does not depend on the tag.
		return "android_xiaomi";
	}
}

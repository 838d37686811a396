/*
 * Abstract Unity player activity shared by the platform builds. onCreate sets the display-cutout
 * mode, calls UBridge.Start and then the subclass's Init. It declares the ad, login, tracking and
 * channel hooks that subclasses must implement, with no-op defaults for leaderboard, native ad and
 * anti-addiction features. It also supplies shared helpers: messages to Unity, a quit dialog,
 * intents to rate, share and email, manifest meta-data lookup, and an MD5-based device id.
 */
package com.pririzo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.gamesunion.smg.gyg.UnityPlayerActivity;
import com.gamesunion.smg.mi.R;
import com.unity3d.player.UnityPlayer;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends UnityPlayerActivity {
	//是否支持排行榜
	public boolean IsLeaderboardSupported() {
		return false;
	}

	//上报分数
	public void ReportScoreToLeaderboard(long score, String tag) {

	}

	//展示排行榜
	public void ShowLeaderboard() {

	}

	//是否支持原生广告
	public boolean IsNativeAdReady() {
		return false;
	}

	//展示原生广告
	public void ShowNativeAd(int index) {

	}

	//关闭原生广告
	public void HideNativeAd() {

	}

	//防沉迷
	public void RegisterAntiAddictionService() {
	}

	//获取实名信息
	public void GetRealNameVerifiedInfo() {}

	//处理实名信息
	public void DealRealNameVerified() {}

	//其他
	ArrayList<String> mIabSkus = new ArrayList<String>();
	/**
	 * Filled by SetKeyValue2NativeCode; a repeated key overwrites the earlier value.
	 */
	HashMap<String, String> gameKeyValues = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cutout mode exists from API 28; any failure is logged and the window keeps its default
		// layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				Window window = getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				window.setAttributes(lp);
			} catch (Exception e) {
				Log.d("BaseActivity", "0 not support layoutInDisplayCutoutMode! ");
			}
		}
		// UBridge.Start runs before the subclass Init, so Init runs after it.
		UBridge.Start(this);
		Init();
	}

	abstract protected void Init();

	public abstract void ShowInterstitialAdForTag(String tag);

	public abstract boolean IsInterstitialAdAvailableForTag(String tag);

	public abstract void Login();

	public abstract void ShowBanner(boolean visible, String tag);

	public abstract void HideBanner();

	public abstract boolean IsIncentivizedAdAvailableForTag(String tag);

	public abstract void ShowIncentivizedAdForTag(String tag);

	public void RequestBuy(String productID) {
		// Reports the purchase as completed right away, echoing the product id, with no payment
		// step in this method.
		SendMessageToUnity("callback_completeTransaction", productID);
	}

	public void SyncNetIapProducts(String products) {
		// The list is replaced rather than extended. For example, "a#%#b" leaves exactly [a, b].
		mIabSkus.clear();
		String[] productsArray = products.split("#%#");
		for (String productID : productsArray) {
			mIabSkus.add(productID);
		}
	}

	public void QuitApp() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getString(R.string.yh_title_message));
		dialog.setMessage(getString(R.string.yh_title_quit));
		dialog.setNegativeButton(getString(R.string.yh_title_cancel), null);
		dialog.setPositiveButton(getString(R.string.yh_title_confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the confirm button finishes the activity; cancel has a null listener and
				// just dismisses the dialog.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// 弹出窗口退出
					finish();
				}
			}
		});
		dialog.show();
	}

	public void RateByUrl() {
		String address = getString(R.string.app_rate_url);
		Uri uri = Uri.parse(address);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public void Share(String filePath) {
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// filePath is parsed as a Uri string as given and attached as the image stream.
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
		shareIntent.setType("image/*");
		startActivity(Intent.createChooser(shareIntent, getString(R.string.yh_title_share)));
	}

	public void SendEmail(String title, String address, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, getString(R.string.yh_title_mail)));
	}

	public void SetKeyValue2NativeCode(String key, String value) {
		gameKeyValues.put(key, value);
	}

	public String GetMetaString(String key) {
		try {
			ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// Returns null when the app has no meta-data bundle, and the text "not found!" when
			// the lookup throws.
			return applicationInfo.metaData == null ? null : applicationInfo.metaData.getString(key);
		} catch (Exception e) {
			return "not found!";
		}
	}

	public void SendMessageToUnity(String function, String param) {
		// Delivers to the Unity GameObject "__yhapplication__", calling the method named by
		// function with param.
		UnityPlayer.UnitySendMessage("__yhapplication__", function, param);
	}

	/**
	 * No-op by default.
	 */
	public void TrackWithEventToken(String event, String token) {
	}

	public abstract void Track(String event);

	public abstract void Track(String event, String param);

	public abstract void Track(String event, HashMap<String, String> params);

	public abstract String GetChannel();

	public String GetTag() {
		return getString(R.string.game_custom_tag);
	}

	public String GetUDID() {
		try {
			// Reads the ANDROID_ID setting. If it is null, getBytes throws and the method returns
			// an empty string.
			String androidId = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(androidId.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(result.length * 2);
			// Each of the 16 digest bytes becomes two lowercase hex digits, zero-padded, so 0x0A
			// gives "0a" and the result has 32 characters.
			for (byte b : result) {
				int i = (b & 0xFF);
				if (i < 0x10)
					sb.append('0');
				sb.append(Integer.toHexString(i));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}

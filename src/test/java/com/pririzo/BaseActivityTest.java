/*
 * Checks the calls the game makes that are not about ads: purchases, the product list, the quit
 * dialog, the rate, share and mail intents, and queries for key values, manifest metadata,
 * strings, channel and device id. Dialogs and started intents are read back through Robolectric
 * shadows, and the callbacks the game receives through sent().
 */
package com.pririzo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.gamesunion.smg.mi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

public class BaseActivityTest extends GameTest {
	@Test
	public void purchaseCompletesWithTheIdAndProductsAreKept() {
		activity.RequestBuy("p1");
		// RequestBuy answers at once, without idle(), with completeTransaction and the product id.
		assertEquals(Collections.singletonList("callback_completeTransaction: p1"), sent());
		// The product list arrives as one string split on "#%#", so "a#%#b#%#c" gives a, b and c.
		activity.SyncNetIapProducts("a#%#b#%#c");
		assertEquals(Arrays.asList("a", "b", "c"), activity.mIabSkus);
	}

	/**
	 * Opens the quit dialog and checks its title, message and both button labels against the
	 * string resources, so each test works on a dialog it has already checked.
	 */
	AlertDialog quitDialog() {
		activity.QuitApp();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.yh_title_message), shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.yh_title_quit), shadowOf(dialog).getMessage().toString());
		assertEquals(activity.getString(R.string.yh_title_confirm), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(activity.getString(R.string.yh_title_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		return dialog;
	}

	@Test
	public void quitDialogConfirmFinishesAndCancelStays() {
		// Cancel is clicked first, because confirming would finish the activity and there would be
		// nothing left to check for staying open.
		quitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		quitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	//the SEND intent of the started chooser, with the chooser's title
	Intent chosen(int title, String type) {
		// The shadow hands out recorded starts one at a time, so callers must read them in the
		// order the intents were started.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getString(title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real SEND intent inside it as EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(type, send.getType());
		return send;
	}

	@Test
	public void rateShareAndMailStartTheirIntents() {
		// Rating starts a plain VIEW intent on the app_rate_url string, with no chooser.
		activity.RateByUrl();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.app_rate_url)), rate.getData());
		// The path given to Share is sent as an image stream through a chooser titled with
		// yh_title_share.
		activity.Share("file:///sdcard/shot.png");
		assertEquals(Uri.parse("file:///sdcard/shot.png"), chosen(R.string.yh_title_share, "image/*").getParcelableExtra(Intent.EXTRA_STREAM));
		activity.SendEmail("Bug", "dev@example.com", "It crashed");
		Intent mail = chosen(R.string.yh_title_mail, "text/plain");
		assertArrayEquals(new String[]{"dev@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("It crashed", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void queriesAnswerFromTheManifestStringsAndDevice() {
		// The value is stored exactly as given, under its key, in gameKeyValues.
		activity.SetKeyValue2NativeCode("level", "7");
		assertEquals("7", activity.gameKeyValues.get("level"));
		assertEquals("afDevKeyPlaceholder", activity.GetMetaString("AF_DEV_KEY"));
		// An absent metadata key gives null, not an empty string.
		assertNull(activity.GetMetaString("NO_SUCH_KEY"));
		assertEquals(activity.getString(R.string.game_custom_tag), activity.GetTag());
		assertEquals("android_xiaomi", activity.GetChannel());
		// With no ANDROID_ID set, the device id is an empty string rather than a hash.
		assertEquals("", activity.GetUDID());
		//Android hands Settings.System's ANDROID_ID on to Settings.Secure; Robolectric keeps it where the code reads it
		Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		//MD5 of "a1b2c3"
		assertEquals("3c086f596b4aee58e1d71b3626fefc87", activity.GetUDID());
	}
}

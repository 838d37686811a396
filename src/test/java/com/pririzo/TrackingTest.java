/*
 * Checks that Track calls and ad events reach Adjust and AppsFlyer. Each is read back from what
 * the SDK leaves on disk: AppsFlyer's last event name and value in its shared preferences, and
 * Adjust's queued package file. Both SDKs work on their own threads, so each check polls with
 * waitFor before it asserts. The last test uses reflection to reach Adjust's internal state and
 * follow pause and resume.
 */
package com.pririzo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.Adjust;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

public class TrackingTest extends GameTest {
	//what Adjust has queued to send
	String adjustQueue() {
		try {
			File queue = new File(activity.getFilesDir(), "AdjustIoPackageQueue");
			// ISO-8859-1 maps each byte to one char, so words can be searched for in the binary
			// queue file.
			return new String(Files.readAllBytes(queue.toPath()), StandardCharsets.ISO_8859_1);
		} catch (IOException e) {
			// A queue file that does not exist yet reads as empty, so polling keeps waiting
			// instead of failing.
			return "";
		}
	}

	SharedPreferences appsFlyer() {
		return activity.getSharedPreferences("appsflyer-data", 0);
	}

	void waitForAppsFlyerEvent(String name) throws InterruptedException {
		waitFor(() -> name.equals(appsFlyer().getString("prev_event_name", null)));
		// waitFor gives up silently after its tries, so this assert is what turns a timeout into a
		// failure.
		assertEquals(name, appsFlyer().getString("prev_event_name", null));
	}

	@Test
	public void eachTrackFormReachesAdjustAndAppsFlyer() throws Exception {
		activity.Track("level_start");
		waitForAppsFlyerEvent("level_start");
		activity.Track("level_end", "three_stars");
		waitForAppsFlyerEvent("level_end");
		assertTrue(appsFlyer().getString("prev_event_value", "").contains("three_stars"));
		HashMap<String, String> params = new HashMap<>();
		params.put("coins", "250");
		activity.Track("shop", params);
		waitForAppsFlyerEvent("shop");
		assertTrue(appsFlyer().getString("prev_event_value", "").contains("\"coins\":\"250\""));
		waitFor(() -> adjustQueue().contains("coins"));
		String queued = adjustQueue();
		for (String word : new String[]{"univ01", "eventId", "level_start", "level_end", "three_stars", "shop", "coins", "250"}) {
			assertTrue(word, queued.contains(word));
		}
	}

	@Test
	public void adEventsAreTracked() throws Exception {
		activity.ShowIncentivizedAdForTag("revive");
		idle();
		waitForAppsFlyerEvent("af_content_view");
		waitFor(() -> adjustQueue().contains("rwclos"));
		assertTrue(adjustQueue().contains("rwshow") && adjustQueue().contains("rewardADClose"));
	}

	@Test
	public void pauseAndResumeReachAdjust() throws Exception {
		// The handler and its state are private fields, so reflection is the only way to read
		// Adjust's foreground flag.
		Field handler = Adjust.getDefaultInstance().getClass().getDeclaredField("activityHandler");
		handler.setAccessible(true);
		Field state = ActivityHandler.class.getDeclaredField("internalState");
		state.setAccessible(true);
		ActivityHandler.InternalState adjust = (ActivityHandler.InternalState) state.get(handler.get(Adjust.getDefaultInstance()));
		assertTrue(adjust.isInForeground());
		controller.pause();
		assertTrue(adjust.isInBackground());
		controller.resume();
		assertTrue(adjust.isInForeground());
	}
}

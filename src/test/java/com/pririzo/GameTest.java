package com.pririzo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.adjust.sdk.Adjust;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

//Android starts the app from its manifest and AppActivity as the launcher, as for a player.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<AppActivity> controller;
	AppActivity activity;

	@Before
	public void startApp() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stopAdjust() {
		Adjust.getDefaultInstance().teardown();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	//the SDKs and the ad retry work on their own threads
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	//what the game received, as "callback: param"
	static List<String> sent() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg.substring("__yhapplication__ ".length()));
		}
		return messages;
	}
}

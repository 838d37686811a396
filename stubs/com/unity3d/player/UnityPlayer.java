// Stand-in for Unity's engine view (Unity is not served here): a plain view made with the activity.
// UnitySendMessage writes what the game would receive to the log, so a run shows it.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String param) {
		Log.i("Unity", gameObject + " " + method + ": " + param);
	}
}

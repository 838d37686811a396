// Stand-in for Adjust's IMEI reader plug-in (not served at 4.18.x): a plain flag.
package com.adjust.sdk.imei;

public class AdjustImei {
	static boolean sReadImei = false;

	public static void readImei() {
		sReadImei = true;
	}
}

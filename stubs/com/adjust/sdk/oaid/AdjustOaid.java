// Stand-in for Adjust's OAID reader plug-in (not served at 4.18.x): a plain flag.
package com.adjust.sdk.oaid;

public class AdjustOaid {
	static boolean sReadOaid = false;

	public static void readOaid() {
		sReadOaid = true;
	}
}

// Stand-in for the Millennial Media ads SDK (an ad service, not served here).
package com.millennialmedia.android;

public class MMSDK {

	/** The view id that the banner takes. */
	public static int getDefaultAdId() {
		return 1;
	}
}

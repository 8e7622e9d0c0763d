// Stand-in for Fabric (a crash-report service, not served here): starts no kit.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

	public static void with(Context context, Object... kits) {
	}
}

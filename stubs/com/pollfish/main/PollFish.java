// Stand-in for the PollFish surveys SDK (a survey service, not served here): shows no survey.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;

public class PollFish {

	public static void init(Activity activity, String apiKey, Position position, int padding) {
	}
}

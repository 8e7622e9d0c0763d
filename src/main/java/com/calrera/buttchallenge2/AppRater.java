package com.calrera.buttchallenge2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/** AppRater class asks for a rating once the app has been opened a few times.
 * Rate opens the app's page, Later asks again after as many launches, No thanks never asks again.
 * */

public class AppRater {

	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	private final Activity mActivity;
	private final SharedPreferences settings;

	public AppRater(Activity activity) {
		mActivity = activity;
		settings = activity.getSharedPreferences("com.calrera.buttchallenge2.PREFS", Context.MODE_PRIVATE);
	}

	public void show() {
		if (settings.getBoolean("com.calrera.buttchallenge2.RATE_NEVER", false)) {
			return;
		}
		int launches = settings.getInt("com.calrera.buttchallenge2.LAUNCHES", 0) + 1;
		settings.edit().putInt("com.calrera.buttchallenge2.LAUNCHES", launches).commit();
		if (launches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/app")));
				}
				// Later starts the count again; Rate and No thanks end the prompts.
				settings.edit().putInt("com.calrera.buttchallenge2.LAUNCHES", 0)
						.putBoolean("com.calrera.buttchallenge2.RATE_NEVER", which != DialogInterface.BUTTON_NEUTRAL).commit();
			}
		};
		new AlertDialog.Builder(mActivity).setTitle(R.string.rate_title).setMessage(R.string.rate_msg)
				.setPositiveButton(R.string.rate, dialogClickListener)
				.setNeutralButton(R.string.rate_later, dialogClickListener)
				.setNegativeButton(R.string.rate_never, dialogClickListener).show();
	}
}

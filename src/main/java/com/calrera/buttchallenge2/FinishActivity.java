/*
 * Records a finished workout day and offers ways to leave or share that result. onCreate reads the
 * zero-based day from the launching intent and marks it done in the app's private preferences. If
 * the last day (index 29) is marked, it cancels the reminder alarm through a SettingActivity
 * instance. The back button and the system back key both return to MainActivity. The share button
 * builds a plain-text message from string resources and the one-based day number.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FinishActivity extends Activity{
	private Button noButton, shareButton;
	private Context mContext;
	private RelativeLayout rlayout;
	private String share_via_string,msg1_string, msg2_string, title_string;
	
	/**
	 * Zero-based day index from the launching intent. It is used both as the preference key suffix
	 * and, plus one, in the share text.
	 */
	private int day = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_layout);
		rlayout = (RelativeLayout)findViewById(R.id.finish_layout);
		noButton = (Button)findViewById(R.id.finish_back);
		shareButton = (Button)findViewById(R.id.finish_share);
		
		mContext = getApplicationContext();
		AdUtil.createBannerView(this);
		AdUtil.setAdSize(this);
		AdUtil.addLayout(this, rlayout);
		
		Resources mResources = getResources();
		share_via_string = mResources.getString(R.string.share_via);
		msg1_string = mResources.getString(R.string.msg1);
		msg2_string = mResources.getString(R.string.msg2);
		title_string = mResources.getString(R.string.app_name);
		
		// A missing extra gives 0, so the first day would be marked.
		day = (getIntent().getIntExtra("com.calrera.buttchallenge2.NOOFDAY", 0));
		
		SharedPreferences settings = mContext.getSharedPreferences(
				  "com.calrera.buttchallenge2.PREFS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// For day 4 this writes "com.calrera.buttchallenge2.CHECKED4" = true. commit() writes
		// synchronously, so the CHECKED29 read below sees the new value.
		editor.putBoolean("com.calrera.buttchallenge2.CHECKED"+day, true);
		editor.commit();
		
		//Checking if all days challenge is complete on not
		boolean isChecked29 = settings.getBoolean("com.calrera.buttchallenge2.CHECKED29", false);
		
		// True as soon as day 29 has been recorded, whether now or on an earlier run.
		if(isChecked29){
		SettingActivity objSettingActivity = new SettingActivity();
		objSettingActivity.cancelAlarm(getApplicationContext());
		}
		
		
		
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent homeIntent = new Intent(v.getContext(), MainActivity.class);
				// CLEAR_TOP finishes the activities above an existing MainActivity in the task, so
				// the workout screens do not stay on the back stack.
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareIt();
			}
		});
		
				
	}
	@Override
	public void onBackPressed() {
		
		// Overrides the default back behaviour, so back goes home rather than to the previous
		// workout screen.
		Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}


	private void shareIt() {
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The day is shown one-based: day index 4 appears as 5 in the text.
		String shareBody = msg1_string+" "+(day+1)+" "+msg2_string+" "+"http://link.example/app";
		
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,title_string);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(shareIntent, share_via_string));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	
}

/*
 * Acts as the home menu. It routes buttons to the workout, exercise list, settings and follow
 * screens, and shares the app link from the action bar. On create it attaches the banner through
 * AdUtil. If all 30 day flags in the shared preferences are set, it offers a congratulations
 * dialog that can clear them. If day 29 is marked, it cancels the reminder alarm. Opening the
 * exercise list shows a Millennial Media interstitial about half the time. Every resume shows the
 * rating prompt and initialises Pollfish.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

import java.util.Random;

public class MainActivity extends Activity{
	
	private ImageButton workoutButton, exerciseButton, settingBtn, shareButton;
	private Intent mIntent;
	private RelativeLayout rlayout;
	private Context mContext;
	private String dB_title, dB_Msg, dB_YES, dB_NO, actBar_shr, app_link = "http://link.example/app", actBar_msg1;
	
	/**
	 * Preferences file shared with FinishActivity. It holds the keys CHECKED0 to CHECKED29, one
	 * per day.
	 */
	SharedPreferences settings;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu_layout);
		rlayout = (RelativeLayout)findViewById(R.id.main_menu_rlayout);
		workoutButton = (ImageButton)findViewById(R.id.workoutButton);
		exerciseButton = (ImageButton)findViewById(R.id.exerciseButton);
		settingBtn = (ImageButton)findViewById(R.id.settingsButton);
		shareButton = (ImageButton)findViewById(R.id.shareButton);
		
		mContext = getApplicationContext();
		
		Resources mResources = getResources();
		actBar_shr = mResources.getString(R.string.share_via);
		actBar_msg1 = mResources.getString(R.string.actBar_msg1);
		dB_title = mResources.getString(R.string.dB_title_congrats);
		dB_YES = mResources.getString(R.string.dBox_yes);
		dB_NO = mResources.getString(R.string.dBox_no);
		dB_Msg = mResources.getString(R.string.dB_Msg);
		
		
		AdUtil.createBannerView(this);
		AdUtil.setAdSize(this);
		AdUtil.addLayout(this, rlayout);
		// This runs before the assignment at the next step, so showCongratsMsg loads the settings
		// field itself. It also needs the dialog strings loaded above.
		showCongratsMsg();
		
		settings = mContext.getSharedPreferences(
				"com.calrera.buttchallenge2.PREFS", Context.MODE_PRIVATE);
		
		// cancel alarm after completing 30 days challenge
		boolean isChecked29 = settings.getBoolean("com.calrera.buttchallenge2.CHECKED29", false);
		// This repeats FinishActivity's check, so the alarm is cancelled on every launch after day
		// 29 is recorded.
		if(isChecked29){
		SettingActivity objSettingActivity = new SettingActivity();
		objSettingActivity.cancelAlarm(getApplicationContext());
		}
		
		workoutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mIntent = new Intent(v.getContext(), AbsChallengeActivity.class);
				startActivity(mIntent);
			}
		});
		
		exerciseButton.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// show an interstitial ad about half of the time
				Random rand = new Random();
				// nextInt(2) returns 0 or 1, so the ad branch runs with probability one half.
				int  n = rand.nextInt(2);
				boolean showAd = n == 0;
				
				
				if(showAd){
					showInterstitialAds();

				}
				mIntent = new Intent(v.getContext(), ExerciseListActivity.class);
				startActivity(mIntent);
			}

		});
		
		settingBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				mIntent = new Intent(v.getContext(), SettingActivity.class);
				startActivity(mIntent);
				
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				mIntent = new Intent(v.getContext(), FollowUsActivity.class);
				startActivity(mIntent);
			}
		});
		
	}
	
	private void showInterstitialAds(){
		// Declared final so the anonymous listener can call display() on this same instance once
		// loading finishes.
		final MMInterstitial interstitial = new MMInterstitial(this);
		
		MMRequest request = new MMRequest();
		interstitial.setMMRequest(request);
		interstitial.setApid("YOUR_MM_APID");
		interstitial.setListener(new RequestListener.RequestListenerImpl(){

			@Override
			public void requestCompleted(MMAd mmAd) {
				// The ad is shown only when the request completes. The exercise list has already
				// been started by then.
				interstitial.display();
				
			}
			
		});
		// Starts the asynchronous load. The listener above must be set before this call.
		interstitial.fetch();
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.actionbar_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case R.id.actBar_share:
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,actBar_msg1);
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, app_link);

			startActivity(Intent.createChooser(shareIntent, actBar_shr));
			break;
		default:
			break;
		}
		// Returning true for every item, including unmatched ones, reports the selection as
		// handled.
		return true;
	}
	
	private void showCongratsMsg(){
		settings = mContext.getSharedPreferences(
				"com.calrera.buttchallenge2.PREFS", Context.MODE_PRIVATE);
	      boolean flag = false;
	    	// Scans the days in order. flag becomes true only when index 29 is reached with every
	    	// earlier day set. For example, days 0 to 28 set but 29 unset leaves flag false.
	    	for (int i = 0; i < 30; i++) {
				boolean isChecked = settings.getBoolean("com.calrera.buttchallenge2.CHECKED" + i, false);
				
				if(isChecked){
					if(i == (30-1))
						flag = true;	
				}else{
		    		// The first unset day ends the scan, so later flags are never read.
		    		break;
		    	}
	     }
	    	
	    	if(flag){
        
	    	AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
	    		mBuilder.setTitle(dB_title);
	    		mBuilder.setMessage(dB_Msg);
	    		mBuilder.setPositiveButton(dB_YES, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The YES button clears all 30 flags in one commit, so the dialog does not
						// appear again and the challenge starts over.
						SharedPreferences.Editor editor = settings.edit();
						for (int i = 0; i < 30; i++){
						editor.putBoolean("com.calrera.buttchallenge2.CHECKED"+i, false);
						}
						editor.commit();
						
					}
	    		});
	    		mBuilder.setNegativeButton(dB_NO, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					
						
					}
				});
	    		mBuilder.create();
	    		// show() builds and displays the dialog itself, so the result of create() on the
	    		// line above is not needed.
	    		mBuilder.show();
	    	}
	    	
	    }
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, not only on first creation.
		new AppRater(this).show();
		PollFish.init(MainActivity.this,"YOUR_POLLFISH_API_KEY", Position.MIDDLE_RIGHT, 5);
	}
}

/*
 * Runs one day's workout as a sequence of screens advanced by the begin button: a sit-up video, a
 * 60-second rest, a crunch video, another rest, a leg-raise video, and then FinishActivity with an
 * interstitial ad. The day index from the intent selects the rep counts through RetrieveVariable.
 * changeVideoOfExercise advances button_count and chooses the screen. restTimer fills the progress
 * bar and plays a notify sound when the rest ends. The lifecycle methods share restCountDownTimer,
 * progress and mPlayer: onPause cancels a running rest, onResume makes a new player and continues
 * the rest, and onStop releases the player.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

/** ExerciseVideoActivity class displays exercise video.
 * Retrieves day from List array through intent from previous activity.
 * Checks whether it is the last of exercise video.
 * Uses millennial media interstitial Ad to display at the intent of Finish activity.
 * */

public class ExerciseVideoActivity extends Activity {

	private VideoView exercise_video;
	private TextView exercise_name, instruction;
	private Button beginButton;
	/**
	 * button_count steps through the screens: 1 sit-up, 2 rest, 3 crunch, 4 rest, 5 leg raise, 6
	 * finish.
	 */
	private int button_count = 0, sitUp_count ,crunch_count, legRaise_count , progress = 0,day = 0;
	private String next_string, sitUp_string, crunch_string,legRaise_string, do_string,
	ins_sitUp_string, ins_crunch_string, ins_legRaise_string, ins_plank_string,
	rest_for_60_string, next_exercise_string, ready_string, ready_plank_string, finish_string, plank_string;
	private ProgressBar exercise_progressBar;
	private TextView title;
	private RelativeLayout rlayout;
	/**
	 * Holds the day's sit-up, crunch and leg-raise counts in that order.
	 */
	private int[] count_values;
	private MediaPlayer mPlayer;
	/**
	 * A non-null restCountDownTimer means a rest is running or paused mid-way. onFinish and reset
	 * set it back to null.
	 */
	CountDownTimer restCountDownTimer = null ,plankCountDownTimer = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exercisevideo_layout);
		rlayout = (RelativeLayout) findViewById(R.id.exerciseVideo_layout);
		

		// Defaults to 0, the first day, when the extra is missing.
		day = getIntent().getIntExtra("com.calrera.buttchallenge2.DAY", 0);

		title = (TextView) findViewById(R.id.video_layout_title);

		instruction = (TextView) findViewById(R.id.video_instruction);
		exercise_name = (TextView) findViewById(R.id.video_exercise);

		exercise_video = (VideoView) findViewById(R.id.video_select);
		beginButton = (Button) findViewById(R.id.video_back_button);
		exercise_progressBar = (ProgressBar) findViewById(R.id.video_progressBar);

		next_string = getResources().getString(R.string.next);
		sitUp_string = getResources().getString(R.string.sitUp);
		crunch_string = getResources().getString(R.string.crunch);
		legRaise_string = getResources().getString(R.string.legRaise);
		do_string = getResources().getString(R.string.do_string);
		ins_sitUp_string = getResources().getString(R.string.ins_sitUp);
		ins_crunch_string = getResources().getString(R.string.ins_crunch);
		ins_legRaise_string = getResources().getString(R.string.ins_legRaise);
		ins_plank_string = getResources().getString(R.string.ins_plank);
		rest_for_60_string = getResources().getString(R.string.rest_for_60);
		next_exercise_string = getResources()
				.getString(R.string.next_exercise);
		ready_string = getResources().getString(R.string.ready);
		ready_plank_string = getResources().getString(R.string.ready_plank);
		finish_string = getResources().getString(R.string.finish);

		AdUtil.createBannerView(this);
		AdUtil.setAdSize(this);
		AdUtil.addLayout(this, rlayout);

		/*Initializing day values for each Day. */
		RetrieveVariable valueHelper = new RetrieveVariable();
		count_values = valueHelper.getExerciseCount(day);
		sitUp_count = count_values[0];
		crunch_count = count_values[1];
		legRaise_count = count_values[2];

		// Opens the help overlay for the current step, then cancels and clears any rest. After
		// that, onResume does not restart the rest and the bar stays full until the button is
		// pressed.
		instruction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Intent mIntent = new Intent(v.getContext(),
						InstructionOverlayActivity.class);
				mIntent.putExtra("com.calrera.buttchallenge2.HELP", button_count);
				startActivity(mIntent);
				
				if(restCountDownTimer != null){
					restCountDownTimer.cancel();
					
				}
				exercise_progressBar.setProgress(60);
				
				reset();
			}
		});

	}

	/**
	 * Loops the video by restarting it each time playback completes.
	 */
	private void playvideo() {

		exercise_video.requestFocus();
		exercise_video.start();

		exercise_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				exercise_video.start();

			}
		});

	}

	/**
	 * Each call advances button_count by one. Steps 1, 3 and 5 start an exercise video, steps 2
	 * and 4 start a 60-second rest, and step 6 leaves for FinishActivity. Counts above 6 match no
	 * case, so only the button text changes.
	 */
	public void changeVideoOfExercise(View v) {

		button_count++;
		// Set first on every press; step 5 overrides it with the finish text, and the rest timer's
		// onFinish overrides it with the ready text.
		beginButton.setText(next_string);

		switch (button_count) {
		case 1:
			exercise_progressBar.setProgress(60);
			exercise_video.setVideoURI(Uri.parse("android.resource://"
					+ getPackageName() + "/" + R.raw.situp));
			playvideo();
			title.setText(sitUp_string);
			exercise_name.setText(do_string + " " + sitUp_count + " "
					+ ins_sitUp_string);
			break;

		case 2:
			exercise_name.setText(rest_for_60_string);
			restTimer(60);
			break;

		case 3:
			// Pressing during a rest skips it. Cancelling stops onFinish from firing, and reset
			// clears the reference so onResume does not start the rest again.
			if (restCountDownTimer != null) {
				restCountDownTimer.cancel();

			}
			reset();
			exercise_progressBar.setProgress(60);
			exercise_video.setVideoURI(Uri.parse("android.resource://"
					+ getPackageName() + "/" + R.raw.crunch));
			playvideo();
			title.setText(crunch_string);
			exercise_name.setText(do_string + " " + crunch_count + " "
					+ ins_crunch_string);
			break;

		case 4:
			exercise_name.setText(rest_for_60_string);
			restTimer(60);
			break;

		case 5:
			if (restCountDownTimer != null) {
				restCountDownTimer.cancel();

			}
			
			reset();
			
			exercise_progressBar.setProgress(60);
			exercise_video.setVideoURI(Uri.parse("android.resource://"
					+ getPackageName() + "/" + R.raw.leg_raise));
			playvideo();

			title.setText(legRaise_string);
			beginButton.setText(finish_string);
			exercise_name.setText(do_string + " " + legRaise_count + " "
					+ ins_legRaise_string);
			break;



		case 6:
			exercise_video.stopPlayback();
			mPlayer.stop();
			showInterstitialAds();
			final Intent mIntent = new Intent(v.getContext(),
					FinishActivity.class);
			mIntent.putExtra("com.calrera.buttchallenge2.NOOFDAY", day);
			// If FinishActivity is already in the back stack, the activities above it are removed
			// instead of stacking a new copy.
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mIntent);

			break;
		}
	}

	private void restTimer(int seconds) {

		// Progress starts at 61 - seconds (1 for a new rest) and rises by one per tick toward the
		// max of 60, one tick per second; a rest resumed after a pause counts only the seconds left.
		progress = 61 - seconds;
		exercise_progressBar.setMax(60);

		restCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				progress++;
				exercise_progressBar.setProgress(progress);

			}

			@Override
			public void onFinish() {
				// A finished rest is not started again on resume.
				restCountDownTimer = null;
				exercise_name.setText(next_exercise_string);
				beginButton.setText(ready_string);
				// Plays the notify sound created in onResume to signal that the rest is over.
				mPlayer.start();
			}
		};
		restCountDownTimer.start();
		
		
	}

	private void plankTimer(int plank_timer) {

		progress = 1;
		int timer = plank_timer * 1000;
		exercise_progressBar.setMax(plank_timer);

		plankCountDownTimer = new CountDownTimer(timer, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				progress++;

				exercise_progressBar.setProgress(progress);
			}

			@Override
			public void onFinish() {
				mPlayer.start();
			}

		}.start();

	}
	
	/**
	 * Only drops the references and does not cancel them; callers that need a timer stopped call
	 * cancel first.
	 */
	private void reset(){
		restCountDownTimer = null;
		plankCountDownTimer = null;
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// A new player is made on every resume and stopped and released in onStop.
		mPlayer = MediaPlayer.create(this, R.raw.notify);
		// Continues with the seconds left. For example, a rest paused at progress 25 calls
		// restTimer(36), which sets progress back to 25 and counts the remaining 35 ticks toward
		// 60.
		if (restCountDownTimer != null) {
			restTimer(61 - progress);
		}
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The rest stops with the screen, so it can't finish on a released player; onResume goes on.
		if (restCountDownTimer != null) {
			restCountDownTimer.cancel();
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// The player is released on every stop because a released MediaPlayer can't be used again;
		// onResume creates a fresh one.
		mPlayer.stop();
		mPlayer.release();
		
	}

	/**
	 * Makes a new interstitial on each finish. The listener is registered before fetch so that
	 * requestCompleted can display the ad once it has loaded.
	 */
	private void showInterstitialAds() {

		/* Interstitial Ad initialized, shown once it has been fetched. */
		final MMInterstitial interstitial = new MMInterstitial(this);
		MMRequest request = new MMRequest();
		interstitial.setMMRequest(request);
		interstitial.setApid("YOUR_INTERSTITIAL_APID");
		interstitial.setListener(new RequestListener.RequestListenerImpl() {

			@Override
			public void requestCompleted(MMAd mmAd) {

				interstitial.display();

			}

		});

		interstitial.fetch();
	}

}

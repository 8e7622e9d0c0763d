/*
 * Plays a looping demonstration video for one of three exercises, chosen by a list position passed
 * in the intent. onCreate binds the views, attaches the banner through AdUtil, loads the labels,
 * hides the count text and progress bar, and then calls playVideo. playVideo picks a raw video
 * resource and title by position and hands off to playback. playback starts the video and restarts
 * it on every completion. Tapping the instruction text opens InstructionOverlayActivity with the
 * same position and an activity code of 2.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class IndividualExerciseActivity extends Activity {
	private TextView title, instruction, exercise;
	private VideoView video;
	private RelativeLayout rlayout;
	/**
	 * Exercise index: 0 sit-up, 1 crunch, 2 leg raise. It is sent again to the instruction
	 * overlay.
	 */
	int list_position;
	private ProgressBar progressBar;
	private Button backButton;
	private String back_string, sitUp_string, crunch_string, legRaise_string;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exercisevideo_layout);
		rlayout = (RelativeLayout)findViewById(R.id.exerciseVideo_layout);
		title = (TextView)findViewById(R.id.video_layout_title);
		video = (VideoView)findViewById(R.id.video_select);
		instruction = (TextView)findViewById(R.id.video_instruction);
		exercise = (TextView)findViewById(R.id.video_exercise);
		progressBar = (ProgressBar)findViewById(R.id.video_progressBar);
		backButton = (Button)findViewById(R.id.video_back_button);
		
		AdUtil.createBannerView(this);
		AdUtil.setAdSize(this);
		AdUtil.addLayout(this, rlayout);
		
		back_string = getResources().getString(R.string.back);
		sitUp_string = getResources().getString(R.string.sitUp);
		crunch_string = getResources().getString(R.string.crunch);
		legRaise_string = getResources().getString(R.string.legRaise);
		
		// With no extra, this defaults to 0 and shows the sit-up video.
		list_position = getIntent().getIntExtra("com.calrera.buttchallenge2.VIDEO", 0);
		
		exercise.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		backButton.setText(back_string);
		
		// Must run after the views and label strings are set, because playVideo writes the title
		// text.
		playVideo(list_position);
		
		instruction.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent insIntent = new Intent(v.getContext(),InstructionOverlayActivity.class);
								insIntent.putExtra("com.calrera.buttchallenge2.HELPVIDEO", list_position);
								// The value 2 tells InstructionOverlayActivity to index its text
								// array directly by HELPVIDEO rather than by the HELP pairing.
								insIntent.putExtra("com.calrera.buttchallenge2.EXERCISE_ACT", 2);
								startActivity(insIntent);
								
								
							}
						});
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
				
			}
		});
	}
	/**
	 * Needs a video URI to be set first; playVideo calls it right after setVideoURI.
	 */
	private void playback () {
		video.requestFocus();
		video.start();
		
		// restart the video whenever it finishes so it loops
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				
				// Calling start() again from the completion callback replays from the beginning,
				// giving an endless loop.
				video.start();
			}
		});
	}
	public void playVideo(int pos) {
		// The cases map to raw resources in list order. Each one sets the URI before playback so
		// start() has a source.
		switch (pos) {
		case 0:
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.situp));
			playback();
			title.setText(sitUp_string);
			break;
		case 1:
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.crunch));
			playback();
			title.setText(crunch_string);
			break;
		case 2:
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.leg_raise));
			playback();
			title.setText(legRaise_string);
			break;
		// For any other position, no video is set, playback is not called, and the title keeps its
		// layout text.
		default:
			break;
		}

	}
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}

}

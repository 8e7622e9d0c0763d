package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** ExerciseInstructionsActivity class displays exercise routine, exercise instruction and exercise table.
 * Retrieves day from List array through intent from previous activity.
 * Passes intent to play exercise video.
 * Click on startButton to get started with exercise routine.
 * */

public class ExerciseInstructionsActivity extends Activity {
	private TextView tableRow_heading_exercise, tableRow_heading_reps,
	textView_table_sitUp, textView_table_crunch, textView_table_legRaise,
	textView_table_plank, textView_table_sitUp_count,
	textView_table_crunch_count, textView_table_legRaise_count, title;
	private TextView daily_instruction;
	private String table_exercise_string, table_reps_string, sitUp_string,
	crunch_string, legRaise_string, plank_string;
	private Button startButton;
	private String[] dayList_string, instruction_list;
	private int[] exercise_count;
	private RelativeLayout rlayout;
	private int day;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exerciseinstruction_layout);

		rlayout = (RelativeLayout) findViewById(R.id.instruction_layout);
		startButton = (Button) findViewById(R.id.instruction_startButton);
		title = (TextView) findViewById(R.id.instruction_layout_title);

		daily_instruction = (TextView) findViewById(R.id.daily_instruction_textView);

		tableRow_heading_exercise = (TextView) findViewById(R.id.tableRow_heading_exercise);
		tableRow_heading_reps = (TextView) findViewById(R.id.tableRow_heading_reps);
		textView_table_sitUp = (TextView) findViewById(R.id.table_situp);
		textView_table_crunch = (TextView) findViewById(R.id.table_crunch);
		textView_table_legRaise = (TextView) findViewById(R.id.table_legRaise);
		textView_table_plank = (TextView) findViewById(R.id.table_plank);
		textView_table_sitUp_count = (TextView) findViewById(R.id.table_sitUp_count);
		textView_table_crunch_count = (TextView) findViewById(R.id.table_crunch_count);
		textView_table_legRaise_count = (TextView) findViewById(R.id.table_legRaise_count);

		RetrieveVariable valueHelper = new RetrieveVariable(); // Object to set exercise values 

		// Banner setup order matters: create, size, then add to the layout.
		AdUtil.createBannerView(this);
		AdUtil.setAdSize(this);
		AdUtil.addLayout(this, rlayout);


		/* Resources to retrieve values from strings.xml file. */
		Resources mResource = getResources();

		/* Retrieving strings from resources. */
		table_exercise_string = mResource.getString(R.string.table_exercise);
		table_reps_string = mResource.getString(R.string.table_reps);
		dayList_string = mResource.getStringArray(R.array.dayList);
		instruction_list = mResource.getStringArray(R.array.instruction_daily);
		sitUp_string = mResource.getString(R.string.sitUp);
		crunch_string = mResource.getString(R.string.crunch);
		legRaise_string = mResource.getString(R.string.legRaise);

		// Always shows the first daily instruction, whatever day was chosen.
		daily_instruction.setText(instruction_list[0]);

		// This is the list position 0..29 from the day list; it defaults to 0 when the extra is
		// missing.
		day = getIntent().getIntExtra("com.calrera.buttchallenge2.LIST_POSITION", 0);

		/*Initializing values for each day. */
		exercise_count = valueHelper.getExerciseCount(day);

		/*Displaying exercise routine with exercise count. */
		showRoutine(day, exercise_count);

	}

	/* If you click on startbutton, intent is triggered to change to exercise video class. */
	private void showVideo() {

		// The click passes day on unchanged under the key ExerciseVideoActivity reads.
		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent startIntent = new Intent(v.getContext(),
						ExerciseVideoActivity.class);
				startIntent.putExtra("com.calrera.buttchallenge2.DAY", day);
				startActivity(startIntent);
			}
		});

	}

	/* Setting the Text Values. */
	private void setValuesForTextView(int[] count) {

		// count must hold at least three entries: 0 sit-up, 1 crunch, 2 leg raise. Appending ""
		// makes setText take a string, so the int is not treated as a resource id.
		textView_table_sitUp_count.setText(count[0] + "");
		textView_table_crunch_count.setText(count[1] + "");
		textView_table_legRaise_count.setText(count[2] + "");

		tableRow_heading_exercise.setText(table_exercise_string);
		tableRow_heading_reps.setText(table_reps_string);
		textView_table_sitUp.setText(sitUp_string);
		textView_table_crunch.setText(crunch_string);
		textView_table_legRaise.setText(legRaise_string);
		textView_table_plank.setText(plank_string);

	}

	private void showRoutine(int day, int[] exercise_count) {

		setValuesForTextView(exercise_count);  // setting value for text view
		// dayList needs an entry for every position the list can send, or this index throws.
		title.setText(this.dayList_string[day]);
		showVideo();

	}

}

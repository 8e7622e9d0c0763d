package com.calrera.buttchallenge2;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

/** ExerciseListActivity class displays the list of exercise name.
 * Initialize the ArrayAdapter from strings.xml file through string array.
 * Creates ListView using Arrayadapter and set onItemClickListener.
 * Gets list position and proceeds to next intent IndividualExercise
 * class for video playback. List position passed through intent.
 * */

public class ExerciseListActivity extends ListActivity {

	private RelativeLayout rlayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.exercise_list_layout);
		rlayout = (RelativeLayout) findViewById(R.id.exerciseList_layout);

		AdUtil.createBannerView(this);
		AdUtil.setAdSize(this);
		AdUtil.addLayout(this, rlayout);

		// Rows follow the order of the exercise array; the clicked index is passed on as is.
		String[] list_items = getResources().getStringArray(R.array.exercise);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, list_items);
		setListAdapter(adapter);

		ListView mListView = getListView();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				final Intent mIntent = new Intent( v.getContext(), IndividualExerciseActivity.class );
				// A 0-based index into the exercise array, sent under the VIDEO key.
				mIntent.putExtra("com.calrera.buttchallenge2.VIDEO", position);
				startActivity(mIntent);
			}
		});

	}

}

/*
 * Shows a list of 30 challenge days with a banner ad in the layout, and opens the exercise
 * instructions for the tapped day. getDays builds the row labels from the localized day word and
 * the numbers 1 to 30, and CustomAdapter draws them. A tap sends the zero-based row position,
 * which ExerciseInstructionsActivity reads as the day index.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/** AbsChallengeActivity class shows the challenge days.
 * It consists of Custom List view.
 * List item 1 - 30 for 30 days Absolute
 * */

public class AbsChallengeActivity extends Activity {

	private String day_string;
	
	/**
	 * getDays appends to this list rather than replacing it, and the adapter shares the same list
	 * object.
	 */
	List<DayList> list = new ArrayList<DayList>();
	private ListView listView;
	ArrayAdapter<DayList> adapter;
	private RelativeLayout rlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.abschallenge_layout);
		rlayout = (RelativeLayout) findViewById(R.id.challenge_layout);
		listView = (ListView) findViewById(R.id.challenge_listView_id);
		
		// The three AdUtil calls share static state, so they must run in this order: create the
		// view, choose its size, then attach it and request an ad.
		AdUtil.createBannerView(this);
		AdUtil.setAdSize(this);
		AdUtil.addLayout(this, rlayout);

		day_string = getResources().getString(R.string.day);
		
		
		adapter = new CustomAdapter(this, getDays());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				
				final Intent mIntent = new Intent( v.getContext(), ExerciseInstructionsActivity.class );
				// Position is zero-based, so the row labelled "Day 1" sends 0.
				mIntent.putExtra("com.calrera.buttchallenge2.LIST_POSITION", position);
				startActivity(mIntent);
				
			}

		});
		
	}


	/* method to fill items at runtime. */
	private List<DayList> getDays() {
		
		// i runs from 1 to 30, giving 30 rows; with day_string "Day" the labels are "Day 1" to
		// "Day 30".
		for ( int i = 1; i < 31; i++){
			
			list.add( new DayList(day_string + " " + i) );
		}
		return list;
	}

}

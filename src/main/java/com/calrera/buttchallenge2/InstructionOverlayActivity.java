/*
 * Shows one instruction text from the R.array.instructions resource and closes when the button is
 * pressed. The index depends on the caller. When EXERCISE_ACT is 2, HELPVIDEO is used directly.
 * Otherwise HELP values 1 to 8 are grouped in pairs.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InstructionOverlayActivity extends Activity{
	private TextView instruction_textView;
	private Button btnBack;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.instruction_text_layout);
		
		instruction_textView = (TextView)findViewById(R.id.help_text);
		btnBack = (Button)findViewById(R.id.instruction_back_button);
		
		Intent mIntent = getIntent();
		int help_number = mIntent.getIntExtra("com.calrera.buttchallenge2.HELP", 0);
		int help_number_for_exercise_list = mIntent.getIntExtra("com.calrera.buttchallenge2.HELPVIDEO", 0);
		int activity_number = mIntent.getIntExtra("com.calrera.buttchallenge2.EXERCISE_ACT", 0);
		// The branches below read indexes 0 to 3, so the array needs at least four entries.
		String[] help_string = getResources().getStringArray(R.array.instructions);
		
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		
		// Only the exercise video screen sends 2. Any other or missing code uses the HELP branch.
		if(activity_number == 2){
			switch(help_number_for_exercise_list){
			case 0:
				instruction_textView.setText(help_string[0]);
				break;
			case 1:
				instruction_textView.setText(help_string[1]);
				break;
			case 2:
				instruction_textView.setText(help_string[2]);
				break;
			case 3:
				instruction_textView.setText(help_string[3]);
				break;
			default:
				break;
			}
		} else {
		// Each pair of HELP values maps to one entry: index = (n - 1) / 2. For example, 5 and 6
		// both select index 2.
		switch(help_number){
		case 1:
		case 2:
			instruction_textView.setText(help_string[0]);
		break;
		case 3:
		case 4:
			instruction_textView.setText(help_string[1]);
			break;
		case 5:
		case 6:
			instruction_textView.setText(help_string[2]);
			break;
		case 7:
		case 8:
			instruction_textView.setText(help_string[3]);
			break;
		
		// This also covers the default HELP value of 0, which leaves the layout's own text in
		// place.
		default:
			break;
		}
	}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
}

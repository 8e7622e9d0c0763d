/*
 * Settings screen that lets the user clear the saved day checkmarks, pick a daily reminder time,
 * and cancel that reminder. onCreate wires three buttons: the time picker callback works out the
 * next time the chosen hour and minute occur and hands it to setAlarm. setAlarm schedules a
 * repeating broadcast and stores a flag and label text in shared preferences. cancelAlarm rebuilds
 * a matching PendingIntent to cancel the alarm and clears the flag. On the next visit, onCreate
 * uses those stored values to decide whether the cancel button and label are shown.
 */
package com.calrera.buttchallenge2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SettingActivity extends Activity{
	private Context mContext;
	private RelativeLayout rLayout;
	private Calendar mCalendar, mCalendarNow, mCalendarSet;
	/**
	 * One day in milliseconds, used as the repeat period passed to setRepeating.
	 */
	private long interval = AlarmManager.INTERVAL_DAY; // when repeat 24 h this value;
	private Button btn_resetDays, btn_setNotifyTime, btn_cancelAlarm;
	private TextView txt_showAlarmTime;
	private String dB_title, dB_msg, dB_YES , dB_NO, tPicker_title, toast_msg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.setting_layout);
		mContext = getApplicationContext();
		rLayout = (RelativeLayout)findViewById(R.id.rlayout_setting);
		btn_setNotifyTime=(Button)findViewById(R.id.btn_setNotifyTime);
		btn_resetDays = (Button)findViewById(R.id.btn_resetDays);
		btn_cancelAlarm = (Button)findViewById(R.id.btn_cancelNotify);
		txt_showAlarmTime = (TextView)findViewById(R.id.txtV_showAlarmTime);
		// Language support
		Resources resources = getResources();
		dB_title = resources.getString(R.string.dBox_title);
		dB_msg = resources.getString(R.string.dBox_Message);
		dB_YES = resources.getString(R.string.dBox_yes);
		dB_NO = resources.getString(R.string.dBox_no);
		tPicker_title = resources.getString(R.string.tPicker_heading);
		toast_msg = resources.getString(R.string.toast_msg);
		
		// Ad view code for showing Ad in this activity
			AdUtil.createBannerView(this);
			AdUtil.setAdSize(this);
			AdUtil.addLayout(this, rLayout);
		// Ad view code finished for showing Ad in this activity
		
		// Setting Time Picker and alarm notification 
		// read from Share preferances: if the last day is checked, cancel the alarm
        SharedPreferences settings = mContext.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0);
        // Day keys run from CHECKED0 to CHECKED29, so 29 is the last of the 30 days. cancelAlarm
        // commits false to SHW_CANCEL_BTN before the check below reads it, so the views stay
        // hidden.
        if(settings.getBoolean("com.calrera.buttchallenge2.CHECKED29", false)){
        	btn_cancelAlarm.setVisibility(View.GONE);
        	txt_showAlarmTime.setVisibility(View.GONE);
        	cancelAlarm(mContext);
        }
        if(settings.getBoolean("com.calrera.buttchallenge2.SHW_CANCEL_BTN", false)){
        	btn_cancelAlarm.setVisibility(View.VISIBLE);
        	txt_showAlarmTime.setVisibility(View.VISIBLE);
        	// Restores the label text saved by setAlarm, falling back to a single space if none
        	// was stored.
        	txt_showAlarmTime.setText(settings.getString("com.calrera.buttchallenge2.TXTV_MSG", " "));
        }
		// Reset button Clicked - Reset all 30 saved Checkbox clicked values
		btn_resetDays.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	SharedPreferences settings = mContext.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0);
				    	SharedPreferences.Editor editor = settings.edit();
				    	
				        // Only the Yes button writes anything; No and dismissing the dialog leave
				        // every day and the alarm flags untouched.
				        switch (which){
				        case DialogInterface.BUTTON_POSITIVE:
				            //Yes button clicked
				        	// set All values to false for all 30 days
				        	for (int i=0; i<30 ; i++){
				        		// Overwrites CHECKED0 through CHECKED29 with false rather than
				        		// removing them, so readers see the same value as for a key that
				        		// was never set.
				        		editor.putBoolean("com.calrera.buttchallenge2.CHECKED" + i , false);
				        	}
				        	editor.commit();
				            break;

				        case DialogInterface.BUTTON_NEGATIVE:
				            //No button clicked
				            break;
				        }
				    }
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setTitle(dB_title).setMessage(dB_msg).setPositiveButton(dB_YES, dialogClickListener)
				    .setNegativeButton(dB_NO, dialogClickListener).show();

			}
		});
		
		btn_setNotifyTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mCalendar = Calendar.getInstance();
				
				// The picker opens at the current hour and minute, and the final false argument
				// makes it use the 12-hour display.
				TimePickerDialog mTimePickerDialog = new TimePickerDialog(v.getContext(), new TimePickerDialog.OnTimeSetListener() {
					
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						mCalendarNow = Calendar.getInstance();
				        mCalendarSet = (Calendar) mCalendarNow.clone();
				        mCalendarSet.set(Calendar.HOUR_OF_DAY, hourOfDay);
				        mCalendarSet.set(Calendar.MINUTE, minute);
				        mCalendarSet.set(Calendar.SECOND, 0);
				        mCalendarSet.set(Calendar.MILLISECOND, 0);

				        // For example, at 18:30 choosing 07:00 gives today at 07:00, which is not
				        // after now, so one day is added to give tomorrow at 07:00. Choosing the
				        // current minute also rolls to tomorrow, because seconds and milliseconds
				        // were zeroed unless now is exactly at zero seconds.
				        if(mCalendarSet.compareTo(mCalendarNow) <= 0){
				            //Today Set time passed, count to tomorrow
				        	mCalendarSet.add(Calendar.DATE, 1);
				        }
				        setAlarm(mCalendarSet);
				}
				}, mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false);
				mTimePickerDialog.setTitle(tPicker_title);
				mTimePickerDialog.show();
				
			}
		});
		
		btn_cancelAlarm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				cancelAlarm(mContext);
				
				txt_showAlarmTime.setVisibility(View.GONE);
				btn_cancelAlarm.setVisibility(View.GONE);
			}
		});
		
	}

	private void setAlarm(Calendar tCalendar) {
		// Formats as a 12-hour time with an AM/PM marker, such as 07:00 AM, in the device's
		// default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        String strDate = sdf.format(tCalendar.getTime());
        // Language support for toast message at Alarm ser
		Toast.makeText(this , toast_msg + " " + strDate, Toast.LENGTH_LONG).show();
		
		Intent mIntent = new Intent(mContext, AlarmNotifyBroadcast.class);
		// cancelAlarm must build the same target class and request code 1 for its cancel to match
		// this alarm. Setting again with the same PendingIntent replaces the earlier alarm instead
		// of adding a second one.
		PendingIntent mPendingIntent = PendingIntent.getBroadcast(mContext, 1, mIntent, 0);
		AlarmManager mAlarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		// repeat the notification every day at the chosen time
		mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, tCalendar.getTimeInMillis(), interval, mPendingIntent);
		txt_showAlarmTime.setVisibility(View.VISIBLE);
		txt_showAlarmTime.setText(toast_msg + " " + strDate);
		btn_cancelAlarm.setVisibility(View.VISIBLE);
		
		// Persisting the flag and text lets onCreate show the cancel button and label again after
		// the screen is reopened.
		SharedPreferences settings = mContext.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("com.calrera.buttchallenge2.SHW_CANCEL_BTN", true);
    	editor.putString("com.calrera.buttchallenge2.TXTV_MSG", toast_msg + " " + strDate);
		editor.commit();

		
	}
	
	/**
	 * Takes a Context rather than using the activity so it can run with the application context.
	 * It does not touch any views, so callers hide the button and label themselves.
	 */
	public void cancelAlarm (Context cancelContext) {

		  Intent cancelIntent = new Intent(cancelContext, AlarmNotifyBroadcast.class);
		  PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(cancelContext, 1, cancelIntent, 0);
		  AlarmManager alarmManager = (AlarmManager)cancelContext.getSystemService(ALARM_SERVICE);
		  alarmManager.cancel(cancelPendingIntent);
		  SharedPreferences settings = cancelContext.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0);
		  SharedPreferences.Editor editor = settings.edit();
		  // Only the flag is cleared; the stored TXTV_MSG text stays, but onCreate reads it only
		  // while the flag is true.
		  editor.putBoolean("com.calrera.buttchallenge2.SHW_CANCEL_BTN", false);
		  editor.commit();
		 }
}

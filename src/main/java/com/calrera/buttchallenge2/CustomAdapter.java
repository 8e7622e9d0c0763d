package com.calrera.buttchallenge2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

/** CustomAdapter class constructs the custom view for ListView.
 * List view constructor accepts context and list object.
 * It constructs each list view element using context for inflating view
 * and List<> object passed retrieves each list elements.
 * It also consists of ViewHolder static class for holding the row views.
 * */

public class CustomAdapter extends ArrayAdapter<DayList> {

	public final static String PREFS_NAME = "PrefsFile";

	private final Activity context;
	private final List<DayList> list;
	boolean checkAll_flag = false, checkItem_flag = false;


	public CustomAdapter(Activity mContext, List<DayList> mList) {

		super(mContext, R.layout.day_info, mList);
		this.context = mContext;
		this.list = mList;
	}

	static class ViewHolder {
		protected TextView text;
		protected CheckBox checkbox;


	}

	public View getView(int position, View mView, ViewGroup parent) {

		//Use ViewHolder Class for best performance
		ViewHolder viewHolder = null;

		// A view is inflated and a listener attached only when no recycled row is supplied;
		// recycled rows keep their first listener.
		if (mView == null) {

			LayoutInflater mInflater = context.getLayoutInflater();
			mView = mInflater.inflate(R.layout.day_info,	null);

			viewHolder = new ViewHolder();
			viewHolder.text = (TextView) mView.findViewById(R.id.list_textView);
			viewHolder.checkbox = (CheckBox) mView.findViewById(R.id.checkBox_id);
			viewHolder.checkbox
			.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					// The position comes from the tag because the row and its listener are reused
					// for different positions.
					int rowPosition = (Integer) buttonView.getTag();

					list.get(rowPosition).setSelected(buttonView.isChecked()); 

					SharedPreferences settings = context.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0);
					SharedPreferences.Editor editor = settings.edit();


					// The key is the prefix plus the position, e.g. "...CHECKED4" for the fifth
					// row, so state is saved per list position.
					editor.putBoolean("com.calrera.buttchallenge2.CHECKED"  + rowPosition, buttonView.isChecked());


					editor.commit();
				}
			});

			mView.setTag(viewHolder);
			mView.setTag(R.id.list_textView, viewHolder.text);
			mView.setTag(R.id.checkBox_id, viewHolder.checkbox);

		} else {
			viewHolder = (ViewHolder) mView.getTag();

		}

		// The tag must be set before setChecked below. setChecked fires the listener when the
		// state changes, and the listener reads this tag to choose the item and key to write.
		viewHolder.checkbox.setTag(position); 
		viewHolder.text.setText(list.get(position).getDay());

		SharedPreferences settings = context.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0);
		boolean checkboxstatus = settings.getBoolean("com.calrera.buttchallenge2.CHECKED" + position, false);

		// On a recycled row this can fire the listener, which writes the same stored value back.
		viewHolder.checkbox.setChecked(checkboxstatus);

		return mView;

	}
}

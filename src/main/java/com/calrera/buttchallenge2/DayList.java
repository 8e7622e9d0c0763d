package com.calrera.buttchallenge2;

/** DayList class holds one row of the challenge list: the day's label and whether it is checked. */

public class DayList {

	private String day;
	private boolean selected;

	public DayList(String day) {
		this.day = day;
	}

	public String getDay() {
		return day;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

package com.evlalio.tms.adapter;

/**
 * Holds one day number of the month for the spreadsheet rows.
 */
public class Days {

	private int Date;

	public int getDate() {
		return Date;
	}

	/**
	 * Stores any int as given; nothing here limits it to the month's days.
	 */
	public void setDate(int date) {
		Date = date;
	}

}

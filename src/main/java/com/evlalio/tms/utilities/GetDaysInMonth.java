package com.evlalio.tms.utilities;

import java.util.Calendar;

public class GetDaysInMonth {

	/**
	 * Month is zero-based as in Calendar, so 1 means February; a Date past the month's end rolls
	 * forward.
	 */
	public static int noOfDays(int Year,int Month,int Date){
		Calendar mycal = Calendar.getInstance();
		 
		// Set the date for the calendar as per user input
		mycal.set(Year, Month, Date);
		
		// For getting the number of days in month, we are requesting
		// for maximum value of the Day - Get Actual Maximum
		int DaysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
		System.out.println("Number of Days: " + DaysInMonth);		
		return DaysInMonth;
		
	}
}

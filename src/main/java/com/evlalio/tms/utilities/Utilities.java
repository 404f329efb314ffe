package com.evlalio.tms.utilities;

public class Utilities {
	
	/**
	 * Function to convert milliseconds time to Timer Format
	 * Hours:Minutes:Seconds
	 * */
	public static String milliSecondsToTimer(long exeSec) {
		String finalTimerString = "";
		String secondsString = "";
 
		// Convert total duration into time
		int hours = (int) (exeSec / (1000 * 60 * 60));
		// 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05"; hours are never
		// wrapped at 24.
		int minutes = (int) (exeSec % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((exeSec % (1000 * 60 * 60)) % (1000 * 60) / 1000);
		// Add hours if there
		if (hours < 10) {
			finalTimerString = "0" + hours + ":";
		} else {
			finalTimerString = hours + ":";
		}
 
		// Prepending 0 to minutes if it is one digit
		if (minutes < 10) {
			finalTimerString = finalTimerString + "0" + minutes;
		} else {
			finalTimerString = finalTimerString + minutes;
		}
 
		// Prepending 0 to seconds if it is one digit
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}
 
		finalTimerString = finalTimerString + ":" + secondsString;
 
		// return timer string
		return finalTimerString;
	}
 
	/**
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		Double percentage = 0.0;
 
		// Both durations are cut to whole seconds first, so 1500 of 3000 ms reads as 1 of 3,
		// giving 33.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
 
		// calculating percentage
		percentage = (((double) currentSeconds) / totalSeconds) * 100;
 
		// return percentage
		return percentage.intValue();
	}
 
	/**
	 * Function to change progress to timer
	 * @param progress -
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		// The total is cut to whole seconds before scaling, so 50 of 125500 ms gives 62 s,
		// returned as 62000.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double)progress) / 100) * totalDuration);
 
		// return current duration in milliseconds
		return currentDuration * 1000;
	}

}

package com.evlalio.tms;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evlalio.tms.database.DBHelper;
import com.evlalio.tms.database.DataBaseOperation;
import com.evlalio.tms.database.Database;
import com.evlalio.tms.utilities.Utilities;

import java.util.Calendar;

// Countdown timer that shows notifications while a goal session runs
public class MyTimer implements TextToSpeech.OnInitListener, MediaPlayer.OnCompletionListener {
	/**
	 * These fields are static, so all MyTimer instances share one countdown state and one handler.
	 */
	public static boolean _stopTimer = false;
	/**
	 * Given in seconds. startCountdown() turns it into milliseconds, so 900
	 * becomes 900000, a 15-minute countdown.
	 */
	public static int _maxDuration = 900;
	public static boolean timer_status = true;
	public static String _currentTime;
	public static int _exeSec;
	public static boolean _initial = true;
	static Handler handler = new Handler();
	int _goalId;
	String _goalName;
	Cursor _cursor;
	private static MyTimer mytimerInstance = null;
	public Context context;
	TextView text;
	int _index;
	String[] _list;
	Toast toast;
	MediaPlayer mp;
	int prevMnt = 10;
	String[] _list1 = new String[10];
	DataBaseOperation db;
	DBHelper help;
	String _Stop_Time;
	Calendar calendar = Calendar.getInstance();
	
	// Instantiating custom toast object
	public MyTimer(Context _con, String _goal, int GoalId) {
		context = _con;
		_goalId = GoalId;
		_goalName = _goal;
		// Holds seconds here. It is replaced by the millisecond value on the first start while
		// _initial is true. A countdown that is running keeps its time; any other starts afresh.
		if (!page_with_timer._isTimerRunning) {
			_exeSec = _maxDuration;
			_initial = true;
		}
		//Initializing the list
		initialize_list();
		//Creating the DB instances
		db = new DataBaseOperation(context);
		// creating a DB instance
		help = new DBHelper(context, Database.DB_NAME, null, 1);
		
		//Creating toast objects and initializing its values
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast,
				(ViewGroup) ((Activity) context)
						.findViewById(R.id.toast_layout_root));
		text = (TextView) layout.findViewById(R.id.text);
		toast = new Toast(_con.getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);

	}

	// Method to start the Timer
	public void startTimer() {
		Log.e("inside", "start timer");
		// timer_status reads false while the countdown runs and true once it is stopped.
		timer_status = false;
		_stopTimer = false;
		startCountdown();

	}

	// Method to stop the Timer
	public void stopTimer() {
		Log.e("inside", "stop timer");
		timer_status = true;
		try {
			_initial = true;
			_stopTimer = true;
			Log.i("bfr  runTimer.wait();", "MyTimer._stopTimer" + _stopTimer);

			// These reset the display to "15" and "00", matching the 900-second _maxDuration.
			// Change them together.
			page_with_timer.btn_mnt.setText("15");
			page_with_timer.btn_sec.setText("00");
			// Resets to the seconds value. Because _initial is now true, the next start converts
			// it to milliseconds again.
			_exeSec = _maxDuration;
			// The pending tick is dropped, so it cannot run on with the seconds value as its time.
			handler.removeCallbacks(runTimer);
			runTimer.wait();
		} catch (Exception e) {
			Log.e("stop timer exception", "stopt timer exception");
		}
	}

	// Runnable to execute the timer
	public Runnable runTimer = new Runnable() {

		@Override
		public void run() {
			try {

				// Loop stops after the time is over or the stop button on the
				// page is clicked
				if ((_exeSec > 0) && (page_with_timer.paused == false)) {
					// The value is formatted before subtracting, so the first tick shows the full
					// duration.
					_currentTime = Utilities.milliSecondsToTimer(_exeSec);
					_exeSec = _exeSec - 1000;
					// The minute is read from characters 3 and 4 and the seconds from character 6
					// onward, which expects a fixed-width "hh:mm:ss" layout.
					int minute = Integer.parseInt(_currentTime.substring(3, 5));
					int seconds = Integer.parseInt(_currentTime.substring(6,
							_currentTime.length()));
					if (prevMnt != minute) {
						page_with_timer.btn_mnt.setText(minute + "");
					}
					
					// Separate sections for the display of toast message
					// and speech played based on time
					// Notification for 14 Minutes to Reach the Goal
					if (minute == 14 && seconds == 0) {
						text.setText(_list1[_index]);
						toast.show();
					}
					if (minute == 13 && seconds == 58) {
						text.setText(_list1[_index]);
						toast.show();
					}

					// Notification for 7 Minutes to Reach the Goal
					if (minute == 7 && seconds == 0) {
						// Messages offset by 4 need _index + 4 to stay below 9, the count of
						// loaded messages.
						text.setText(_list1[_index + 4]);
						toast.show();
					}
					if (minute == 6 && seconds == 58) {
						text.setText(_list1[_index + 4]);
						toast.show();
					}

					// Notification for 3 Minutes to Reach the Goal
					if (minute == 3 && seconds == 0) {
						Toast.makeText(context,
								"Three More Minutes to Reach the Goal !!!", Toast.LENGTH_SHORT)
								.show();
						if (page_with_timer.flag_min_3) {
							page_with_timer.forSpeech(1, "Three More Minutes");
						}
					}
					// Notification for 2 Minutes to Reach the Goal
					if (minute == 2 && seconds == 0) {
						Toast.makeText(context,"Two More Minutes to Reach the Goal !!!", Toast.LENGTH_SHORT).show();
						if (page_with_timer.flag_min_2) {
							page_with_timer.forSpeech(1, "Two More Minutes");
						}
					}
					
					// Notification for 1 Minute to Reach the Goal & also Playing the timer sound
					if (minute == 1 && seconds==3) {
						mp = MediaPlayer.create(context, R.raw.soft);
						mp.setOnCompletionListener(MyTimer.this);
						mp.start();
					}
					if (minute == 1 && seconds == 0) {
							Toast.makeText(context,"One More Minute to Reach the Goal !!!",Toast.LENGTH_SHORT).show();
							if (page_with_timer.flag_min_1) {
								page_with_timer.forSpeech(1, "One More Minute");
							}					
					}
					
					// Notification for 30 Seconds to Reach the Goal
					if (minute == 0 && seconds == 30) {
						Toast.makeText(context,"Thirty More Seconds to Reach the Goal !!!",Toast.LENGTH_SHORT).show();
						if (page_with_timer.flag_sec_30) {
							page_with_timer.forSpeech(1, "Thirty More Seconds");
						}
					}
					// Notification for 10 Seconds to Reach the Goal
					if (minute == 0 && seconds == 10) {
						Toast.makeText(context,"Ten More Seconds to Reach the Goal !!!",Toast.LENGTH_SHORT).show();
						if (page_with_timer.flag_sec_10) {
							page_with_timer.forSpeech(1, "Ten More Seconds");
						}
					}
				      // Notification for the time is over
                         if (minute == 0 && seconds == 1) {
 					    	text.setText(_list1[8]);
 					        toast.show();
 					        mp=MediaPlayer.create(context, R.raw.hard);

                     	    // start the sound
 					        mp.setOnCompletionListener(MyTimer.this);
 					        mp.start();
                         }
 					page_with_timer.btn_mnt.setText(_currentTime.substring(3, 5));
					page_with_timer.btn_sec.setText(_currentTime.substring(6,_currentTime.length()));
					// A 990 ms delay keeps each tick slightly under a second, so the 1000 ms
					// decrements finish by the time the wall clock does.
					handler.postDelayed(this, 990);

					// This case happens when the time out occurs
				} else if (page_with_timer.paused == false) {
					_stopTimer = true;
					Log.i("bfr  runTimer.wait();", "MyTimer._stopTimer" + _stopTimer);

					// setting the time display to 00:00
					page_with_timer.btn_mnt.setText("00");
					page_with_timer.btn_sec.setText("00");
					
					// finding the system time
					calendar = Calendar.getInstance();
					// HOUR is the 12-hour clock, so AM_PM is appended.
					// HOUR reads 0 in the noon and midnight hours, which a 12-hour clock shows as 12.
					int hr = calendar.get(Calendar.HOUR);
					if (hr == 0)
						hr = 12;
					int mnt = calendar.get(Calendar.MINUTE);
					int sec = calendar.get(Calendar.SECOND);
					int am_pm = calendar.get(Calendar.AM_PM);
					String st = "PM";
					if (am_pm == Calendar.AM)
						st = "AM";	
					_Stop_Time = hr + ":" + mnt + ":" + sec + ":" + st;
				    Log.i("bfr>>>>>>>>>>>", "moveToSpreadSheetPage();");

			
					// Calling the speech method to speak the text
					if (_exeSec<=0){
					page_with_timer.forSpeech(2, " The Time is Over");
					page_with_timer.stop_operation();
					db.open();
					int yr = calendar.get(Calendar.YEAR);
					// Calendar months start at 0, so 1 is added. The stored day reads
					// day-month-year.
					int mon = calendar.get(Calendar.MONTH) + 1;
					int date = calendar.get(Calendar.DATE);
					String day = date + "-" + mon + "-" + yr;
					// The duration is recorded as 15 minutes, matching _maxDuration / 60.
					String duration = "15";
					String status = "completed";

					db.insertSession(_goalId, _goalName, page_with_timer.tms_note, day,
							page_with_timer.startTime, _Stop_Time, duration, status);
					db.close();
					}
					runTimer.wait();

					_exeSec = _maxDuration;
				}

			} catch (Exception e) {
				Log.i("mss", "66666666666666666666");
			}
		}
	};

	// Array initialization
	private void initialize_list() {

		_list1[0] = context.getResources().getString(R.string.msg1);
		_list1[1] = context.getResources().getString(R.string.msg2);
		_list1[2] = context.getResources().getString(R.string.msg3);
		_list1[3] = context.getResources().getString(R.string.msg4);
		_list1[4] = context.getResources().getString(R.string.msg5);
		_list1[5] = context.getResources().getString(R.string.msg6);
		_list1[6] = context.getResources().getString(R.string.msg7);
		_list1[7] = context.getResources().getString(R.string.msg8);
		_list1[8] = context.getResources().getString(R.string.msg9);
	}

	// Method to start or resume the countdown
	public void startCountdown() {
		// Only a fresh start resets the countdown. A start after a pause keeps the remaining time.
		if (_initial == true) {
			_exeSec = _maxDuration * 1000;
			_initial = false;
		}
		// Removing pending callbacks first keeps repeated starts from running two tick chains on
		// the shared handler.
		handler.removeCallbacks(runTimer);
		handler.postDelayed(runTimer, 0);
	}

	@Override
	public void onInit(int status) {

	}

	// Releases a reminder clip's player once the clip has played
	@Override
	public void onCompletion(MediaPlayer player) {
		player.release();
	}
}

/*
 * Runs the timer screen for one goal, whose name and id come from the launching intent's extras
 * and are handed to a MyTimer. The go button alternates between starting and pausing through the
 * static flags _isTimerRunning and paused, and stop_operation lets code outside the instance halt
 * the timer. While the timer runs, the status, note, menu and back actions only show a toast. Each
 * onResume reloads the alert flags, screen-timeout flag and volume from the settings table, then
 * applies the timeout and media volume; onPause and stop_operation put the saved values back.
 * Spoken alerts go through the single static TextToSpeech engine via forSpeech.
 */
package com.evlalio.tms;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlalio.tms.database.DBHelper;
import com.evlalio.tms.database.DataBaseOperation;
import com.evlalio.tms.database.Database;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class page_with_timer extends Activity implements TextToSpeech.OnInitListener {

	// declaring member variables
	public static TextView et_samplenote;
	static Button btn_clear, btn_ok;
	public static Button btn_mnt, btn_sec, btn_hr;
	static Button btn_go, btn_stop;
	Button btn_colon;
	public static Button btn_edit_note;
	static Button btn_status;
	public static Button bt_addnote;
	/**
	 * Created in onCreate; the static handlers stop_operation and the go button both drive this
	 * instance.
	 */
	static MyTimer timer;
	public static String startTime, stopTime;
	/**
	 * True only between a go press that starts timing and the next pause, stop or stop_operation;
	 * every navigation guard in this class checks it.
	 */
	public static boolean _isTimerRunning = false;
	public static boolean paused = false;
	/**
	 * The six flags below are loaded by initialize_settings_flags in row order, each true when its
	 * row's second column is "1".
	 */
	public static boolean flag_min_3 = false;
	public static boolean flag_min_2 = false;
	public static boolean flag_min_1 = false;
	public static boolean flag_sec_30 = false;
	public static boolean flag_sec_10 = false;
	public static boolean flag_screentimeout_on = false;

	public static ImageView iv_mnt;

	public static RelativeLayout toast_place;

	/**
	 * Note text shown in et_samplenote on every resume; initUI clears it, so each new timer screen
	 * starts with no note.
	 */
	public static String tms_note = null;

	public static ScrollView _scroll_view;

	String _goalName;
	static int h;
	TextView tv_goal_name;
	public static int _volume;

	/**
	 * Device screen-off timeout saved in onResume before it is overridden, so onPause and
	 * stop_operation can put it back.
	 */
	public static int _screen_timeout;
	public static ContentResolver _contentResolver;
	/**
	 * Media volume found in onResume, restored in onPause after _volume has been applied.
	 */
	int _systemVolume;

	// MediaPlayer for playing sound when the timer starts
	MediaPlayer mp;
	public static Context _context;
	AudioManager mAudioManager;

	// bundle object
	Bundle _bundle;
	Intent _intent;

	// calendar object
	Calendar calendar = Calendar.getInstance();
	int _goalId;

	// database object
	DataBaseOperation db;
	DBHelper help;

	// class members used for text to speech
	private int MY_DATA_CHECK_CODE = 0;
	private static TextToSpeech tts;

	public boolean _TimerRunning = false;

	// Called when the activity is first created.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_timer);

		// bundle objects for getting data from previous page
		_bundle = getIntent().getExtras();
		// The caller must put "_goalName" and "_goalId" in the extras, because getExtras gives
		// null when there are none and these reads would then fail.
		_goalName = _bundle.getString("_goalName");
		_goalId = _bundle.getInt("_goalId");

		Log.i("gid : " + _goalId, "gname : " + _goalName);

		// declare User interface
		declareUI();
		// Both statics must be set before showToast or stop_operation run, as those static methods
		// have no activity of their own.
		_contentResolver = getContentResolver();
		_context = getApplicationContext();
		// initialzing User Interface
		initUI();
		changeFont();

		// creating timer object

		Log.e("before", "caling timer object");
		// Built after the views exist, so the timer is constructed against a fully set-up screen.
		timer = new MyTimer(page_with_timer.this, _goalName, _goalId);

		// MediaPlayer object is created
		mp = MediaPlayer.create(page_with_timer.this, R.raw.start);

		try {

			// on click listener for button
			btn_go.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// 1800000 ms keeps the screen on for up to 30 minutes while timing; onResume
					// has already saved the previous value.
					if (flag_screentimeout_on) {
						Settings.System.putInt(
								page_with_timer.this.getContentResolver(),
								Settings.System.SCREEN_OFF_TIMEOUT,
								1800000);
					}

					// A press while running acts as pause: both flags flip first, so startTimer
					// sees paused true and _isTimerRunning false.
					if (_isTimerRunning) {
						// for handling when user turns on and off
						Log.e("@#before", "before caling start timer");

						_isTimerRunning = false;

						paused = true;
						// change button properties

						btn_go.setBackgroundResource(R.drawable.start_btn);

						Log.e("timer runing case",
								"---->inside \tif (_isTimerRunning)<-----");
						// calling start timer method of MyTimer class
						timer.startTimer();

						Log.e("MyTimer.stopTimer();" + _isTimerRunning,
								"_isTimerRunning:" + _isTimerRunning);
					}

					else
					{
						Log.i("@#before", "before caling start timer--else");
						// Otherwise this press starts or resumes: flags are set before startTimer,
						// and the stop button is enabled only from now on.
						_isTimerRunning = true;
						paused = false;
						btn_stop.setEnabled(true);

						// set start time before starting timer
						calendar = Calendar.getInstance();
						int st_hr = calendar.get(Calendar.HOUR);
						// HOUR reads 0 in the noon and midnight hours, which a 12-hour clock shows as 12
						if (st_hr == 0)
							st_hr = 12;
						int st_mnt = calendar.get(Calendar.MINUTE);
						int st_sec = calendar.get(Calendar.SECOND);
						int am_pm = calendar.get(Calendar.AM_PM);
						String st = "";
						if (am_pm == Calendar.AM)
							st = "AM";
						else
							st = "PM";

						Log.i("mss", "8");
						// Fields are not zero-padded: 12:05:09 in the afternoon gives HOUR 0,
						// corrected to 12, so startTime becomes "12:5:9:PM".
						startTime = st_hr + ":" + st_mnt + ":" + st_sec + ":" + st;

						// change icon on button
						btn_go.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.pause_btn));

						// calling start timer method of MyTimer class
						timer.startTimer();

						Log.i("MyTimer.startTimer();" + _isTimerRunning,
								"_isTimerRunning:" + _isTimerRunning);

						// play the sound when timer starts
						Log.i("mss", "9");
						try {
							// Any failure from prepare is only printed, and start is still called
							// on the player that MediaPlayer.create returned.
							mp.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						mp.start();
					}

				}
			});

			// on click listener for stop button
			btn_stop.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// change button properties
					btn_go.setBackgroundResource(R.drawable.start_btn);
					// Stop returns the go button to its start image and leaves the flags in the
					// same paused state that a pause press sets.
					_isTimerRunning = false;
					paused = true;

					timer.stopTimer();

				}
			});

			// when click on status button to view spread sheet
			btn_status.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (_isTimerRunning) {
						showToast(getResources().getString(
								R.string.pause_stop_timer));
					}

					else {
						// Passes the goal under the keys "goalName" and "goalId", which differ
						// from the keys this screen itself reads.
						Intent i = new Intent(getBaseContext(),
								SpreadSheetViewActivity.class);
						Bundle bd = new Bundle();

						bd.putString("goalName", _goalName);
						bd.putInt("goalId", _goalId);
						i.putExtras(bd);

						startActivity(i);
					}

				}
			});

			// on click listener for add note button
			bt_addnote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (_isTimerRunning) {
						showToast(getResources().getString(
								R.string.pause_stop_timer));
					}

					else {
						// The add-note and edit-notes buttons open the same add_note screen, and
						// both are blocked while the timer runs.
						Intent to_addnote = new Intent(page_with_timer.this,
								add_note.class);

						startActivity(to_addnote);
					}

				}
			});

			// on click listener for edit notes button
			btn_edit_note.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (_isTimerRunning) {
						showToast(getResources().getString(
								R.string.pause_stop_timer));
					}

					else {
						Intent to_addnote = new Intent(page_with_timer.this,
								add_note.class);

						startActivity(to_addnote);
					}

				}
			});

		} catch (NullPointerException e) {

			// If any view lookup gave null, listeners after the failing one stay unattached and
			// only the log records it.
			Log.i("mss exception", "" + e.getStackTrace());
			Log.i("mss 1111", "" + e.getMessage());

		}

		// Text to speech coding
		try {
			// Only the newest engine is kept: the one it replaces is shut down
			if (tts != null)
				tts.shutdown();
			tts = new TextToSpeech(page_with_timer.this, page_with_timer.this);

		} catch (Exception e) {
			// If building the engine throws, the device is asked to check its voice data, and
			// onActivityResult handles the reply under MY_DATA_CHECK_CODE.
			Intent checkIntent = new Intent();
			checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, MY_DATA_CHECK_CODE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean flag = true;
		// While timing, every menu item is passed to the default handler after the toast, so home
		// and settings cannot open.
		if (_isTimerRunning) {
			showToast(getResources().getString(R.string.pause_stop_timer));
			flag = super.onOptionsItemSelected(item);
		}

		else {

			switch (item.getItemId()) {
			case R.id.menu_home:
				Intent _intent = new Intent(page_with_timer.this,
						main_goal_page.class);
				startActivity(_intent);

				break;
			case R.id.menu_settings:
				Intent _intents = new Intent(page_with_timer.this,
						settings_activity.class);
				startActivity(_intents);
				break;
			default:
				flag = super.onOptionsItemSelected(item);
			}

		}
		return flag;

	}

	@Override
	protected void onResume() {

		// Must run first: the screen-timeout and volume steps below depend on the flags and
		// _volume it reloads.
		initialize_settings_flags();

		et_samplenote.setSelected(true);
		et_samplenote.setText(tms_note);

		if (flag_screentimeout_on) {
			try {
				// If the setting is not found, _screen_timeout keeps whatever it held before, and
				// that value is restored later.
				_screen_timeout = Settings.System.getInt(getContentResolver(),
						Settings.System.SCREEN_OFF_TIMEOUT);
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, 1800000);
		}

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// The current music volume is saved before the stored setting replaces it; a _volume of 5,
		// for example, sets the stream to 5 until onPause.
		_systemVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, _volume,
				AudioManager.FLAG_PLAY_SOUND);

		super.onResume();

	}

	@Override
	protected void onPause() {

		if (flag_screentimeout_on) {
			// Only a timeout that onResume overrode is put back, because the same flag guards both
			// places.
			Settings.System.putInt(getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, _screen_timeout);
		}

		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, _systemVolume,
				AudioManager.FLAG_PLAY_SOUND);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The start clip's player belongs to this screen alone
		mp.release();
		super.onDestroy();
	}

	private void declareUI() {
		btn_mnt = (Button) findViewById(R.id.btn_mnt);
		btn_sec = (Button) findViewById(R.id.btn_sec);
		btn_go = (Button) findViewById(R.id.btn_go);
		btn_stop = (Button) findViewById(R.id.btn_stop);
		btn_status = (Button) findViewById(R.id.btn_status);
		btn_edit_note = (Button) findViewById(R.id.btn_edit_notes);
		bt_addnote = (Button) findViewById(R.id.btn_add_note);
		btn_colon = (Button) findViewById(R.id.button3);
		et_samplenote = (TextView) findViewById(R.id.et_samplenote);
		_scroll_view = (ScrollView) findViewById(R.id.layout_scroll);

		tv_goal_name = (TextView) findViewById(R.id.tv_goal_name);

	}

	private void initUI() {

		// The field is static, so this keeps a note from an earlier timer screen from reappearing
		// here.
		tms_note = null;
		tv_goal_name.setText(_goalName);

		et_samplenote.setSelected(true);

	}

	public static void showToast(String s) {
		// Uses the application context, so toasts work from the static methods when no activity
		// reference is at hand.
		Toast.makeText(_context, s, Toast.LENGTH_SHORT).show();
	}

	// static method for stop_operation

	public static void stop_operation() {
		// Needs onCreate to have run, since btn_go, _context and timer are all set there.
		btn_go.setBackgroundDrawable(_context.getResources().getDrawable(
				R.drawable.start_btn));

		_isTimerRunning = false;

		paused = true;

		timer.stopTimer();

		// restore only a timeout that was saved in onResume
		if (flag_screentimeout_on) {
			Settings.System.putInt(_contentResolver,
					Settings.System.SCREEN_OFF_TIMEOUT, _screen_timeout);
		}
	}

	// method to move to spread sheet activity

	public void moveToSpreadSheetPage(Context c) {
		Log.i("in<<<<<<", " moveToSpreadSheetPage()");
		// The spreadsheet screen is opened without goal extras, unlike the status button's intent.
		finish();
		Intent i1 = new Intent(c, SpreadSheetViewActivity.class);
		startActivity(i1);
		Log.i("out<<<<<<", "moveToSpreadSheetPage()");

	}

	// to implement method onActivityresult for text to speech
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MY_DATA_CHECK_CODE) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

				// the user has the necessary data - create the TTS
				Log.e("onactivityresult", "tts creation");

				// Builds the engine only after the data check passes; otherwise the install screen
				// is opened and no engine is created.
				tts = new TextToSpeech(page_with_timer.this,
						page_with_timer.this);
			} else {
				Log.e("inside ttsonactivtyresult else",
						"<----------@nu------>");
				// no data - install it now
				Intent installIntent = new Intent();
				installIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);
			}
		}
	}

	// method for text to speech
	public static void forSpeech(int flag, String s) {
		try {
			// Language, pitch and rate are set again before each utterance, and QUEUE_ADD speaks
			// it after anything already queued.
			tts.setLanguage(Locale.UK);

			tts.setPitch(1.1f);
			tts.setSpeechRate(1.0f);

			// Flag 1 adds a suffix: forSpeech(1, "3 minutes") speaks "3 minutes to reach goal",
			// while any other flag speaks s unchanged.
			if (flag == 1)
			{
				tts.speak(s + " to reach goal",
						TextToSpeech.QUEUE_ADD, null);
			}

			else
				tts.speak(s, TextToSpeech.QUEUE_ADD, null);
		} catch (Exception e) {
		}
	}

	@Override
	public void onInit(int status) {
		// Only failure is reported; a successful status needs no action because forSpeech uses tts
		// directly.
		if (status == TextToSpeech.ERROR) {
			Toast.makeText(getApplicationContext(),
					"Error occurred while initializing Text-To-Speech engine",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Leaving the screen is refused while timing, so the timer must be paused or stopped
		// first.
		if (_isTimerRunning) {
			showToast(getResources().getString(R.string.pause_stop_timer));
		}

		else {
			super.onBackPressed();
		}

	}

	// method for changing font of text

	private void changeFont() {

		// The minute and second buttons use the timer font; the goal name and colon use the text
		// font.
		String fontPath = "fonts/caviar_for_timer.ttf";

		// Loading Font Face
		Typeface _typeFace = Typeface.createFromAsset(getAssets(), fontPath);

		btn_mnt.setTypeface(_typeFace);

		btn_sec.setTypeface(_typeFace);

		// font 2
		fontPath = "fonts/for_text.ttf";

		// Loading Font Face
		_typeFace = Typeface.createFromAsset(getAssets(), fontPath);

		tv_goal_name.setTypeface(_typeFace);

		btn_colon.setTypeface(_typeFace);

	}

	// //////////DATABASE AND OTHERS//////////////

	Cursor _cursor;

	// initialise all flags from database
	private void initialize_settings_flags() {
		db = new DataBaseOperation(getApplicationContext());
		help = new DBHelper(getApplicationContext(), Database.DB_NAME, null, 1);
		db.open();
		db.read();
		_cursor = db.get_settings();
		// Rows are read in a fixed order with no name check, so the table must keep this order:
		// five alerts, screen timeout, then volume.
		_cursor.moveToFirst();

		flag_min_3 = _cursor.getString(1).equals("1");
		_cursor.moveToNext();

		flag_min_2 = _cursor.getString(1).equals("1");
		_cursor.moveToNext();

		flag_min_1 = _cursor.getString(1).equals("1");
		_cursor.moveToNext();

		flag_sec_30 = _cursor.getString(1).equals("1");
		_cursor.moveToNext();

		flag_sec_10 = _cursor.getString(1).equals("1");
		_cursor.moveToNext();

		flag_screentimeout_on = _cursor.getString(1).equals("1");
		_cursor.moveToNext();

		Log.e(_cursor.getString(0), _cursor.getString(1));
		// The seventh row must hold an integer string, because parseInt throws on anything else
		// and the lifecycle call would fail.
		_volume = Integer.parseInt(_cursor.getString(1));

		_cursor.close();
		db.close();

	}

	////////// For google Analytics //////////////


	@Override
	protected void onStart() {
		super.onStart();
		// Analytics tracking starts and stops with the activity's visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

/*
 * Lets the user switch five timer alerts and a screen-timeout option, and set a volume from 0 to
 * 15. At creation the seven settings rows are read in order to set the flags, button images and
 * seekbar. Every toggle press writes "0" or "1" under its key at once, while the volume is written
 * only when apply is pressed, which also closes the screen. page_with_timer reads the same rows in
 * the same order on its next resume.
 */
package com.evlalio.tms;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evlalio.tms.database.DataBaseOperation;
import com.google.analytics.tracking.android.EasyTracker;

public class settings_activity extends Activity implements View.OnClickListener {

	Button btn_3, btn_2, btn_1, btn_30, btn_10, btn_apply, btn_on_off;
	SeekBar _seekbar;

	/**
	 * Each flag starts false and is set true only for rows stored as "1", so the layout's own
	 * images stand for the off state.
	 */
	boolean flag_min_3 = false;
	boolean flag_min_2 = false;
	boolean flag_min_1 = false;
	boolean flag_sec_30 = false;
	boolean flag_sec_10 = false;
	boolean flag_on = false;
	/**
	 * Volume starts at 0 and is replaced from the seventh row in initializeUI; it is saved only on
	 * apply.
	 */
	int volume = 0;

	
	TextView tv1,tv2,tv3;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_screen);
		declareUI();
		initializeUI();
		changeFont();
	}

	private void declareUI() {

		btn_3 = (Button) findViewById(R.id.btn_3);
		btn_2 = (Button) findViewById(R.id.btn_2);
		btn_1 = (Button) findViewById(R.id.btn_1);
		btn_30 = (Button) findViewById(R.id.btn_30);
		btn_10 = (Button) findViewById(R.id.btn_10);
		btn_apply = (Button) findViewById(R.id.btn_apply);
		btn_on_off = (Button) findViewById(R.id.btn_on_off);
		_seekbar = (SeekBar) findViewById(R.id.seekBar1);

		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.textView3);
		
		
		btn_3.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_1.setOnClickListener(this);
		btn_30.setOnClickListener(this);
		btn_10.setOnClickListener(this);
		btn_apply.setOnClickListener(this);
		btn_on_off.setOnClickListener(this);

	}

	private void initializeUI() {
		// The maximum is set before setProgress, so a stored volume up to 15 is shown; larger
		// values are clamped by the SeekBar.
		_seekbar.setMax(15);

		// db is created here and reused by onClick, so initializeUI must run before any button can
		// be pressed.
		db = new DataBaseOperation(getApplicationContext());

		db.read();
		db.open();
		_cursor = db.get_settings();
		_cursor.moveToFirst();

		Log.i(_cursor.getString(0), _cursor.getString(1));
		// Row order must match page_with_timer's read: three, two and one minute, thirty and ten
		// seconds, screen timeout, then volume.
		if (_cursor.getString(1).equals("1")) {
			flag_min_3 = true;
			btn_3.setBackgroundResource(R.drawable.min_3_pressed);
		}
		_cursor.moveToNext();

		Log.i(_cursor.getString(0), _cursor.getString(1));
		if (_cursor.getString(1).equals("1")) {
			flag_min_2 = true;
			btn_2.setBackgroundResource(R.drawable.min_2_pressed);
		}
		_cursor.moveToNext();

		Log.i(_cursor.getString(0), _cursor.getString(1));
		if (_cursor.getString(1).equals("1")) {
			flag_min_1 = true;
			btn_1.setBackgroundResource(R.drawable.min_1_pressed);
		}
		_cursor.moveToNext();

		Log.i(_cursor.getString(0), _cursor.getString(1));
		if (_cursor.getString(1).equals("1")) {
			flag_sec_30 = true;
			btn_30.setBackgroundResource(R.drawable.sec_30_pressed);
		}
		_cursor.moveToNext();

		Log.i(_cursor.getString(0), _cursor.getString(1));
		if (_cursor.getString(1).equals("1")) {
			flag_sec_10 = true;
			btn_10.setBackgroundResource(R.drawable.sec_10_pressed);
		}
		_cursor.moveToNext();

		Log.i(_cursor.getString(0), _cursor.getString(1));
		if (_cursor.getString(1).equals("1")) {
			flag_on = true;
			btn_on_off.setBackgroundResource(R.drawable.on_bg);
		}
		// The sixth row holds the screen-timeout option that btn_on_off shows and stores under
		// "light".
		_cursor.moveToNext();

		Log.e(_cursor.getString(0), _cursor.getString(1));
		volume = Integer.parseInt(_cursor.getString(1));

		_seekbar.setProgress(volume);

		_cursor.close();
		db.close();

	}

	@Override
	public void onClick(View v) {

		// The database is opened for each click and closed at the end, whichever branch runs.
		db.read();
		db.open();

		switch (v.getId()) {
		case R.id.btn_3:
			// Each toggle flips its flag, swaps the image and writes the new state at once, with
			// no need for apply.
			if (flag_min_3) {
				btn_3.setBackgroundResource(R.drawable.min_3);
				flag_min_3 = false;
				db.update_settings("three", "0");
			} else {
				btn_3.setBackgroundResource(R.drawable.min_3_pressed);
				flag_min_3 = true;
				db.update_settings("three", "1");
			}

			break;

		case R.id.btn_2:
			if (flag_min_2) {
				btn_2.setBackgroundResource(R.drawable.min_2);
				flag_min_2 = false;
				db.update_settings("two", "0");
			} else {
				btn_2.setBackgroundResource(R.drawable.min_2_pressed);
				flag_min_2 = true;
				db.update_settings("two", "1");
			}

			break;

		case R.id.btn_1:
			if (flag_min_1) {
				btn_1.setBackgroundResource(R.drawable.min_1);
				flag_min_1 = false;
				db.update_settings("one", "0");
			} else {
				btn_1.setBackgroundResource(R.drawable.min_1_pressed);
				flag_min_1 = true;
				db.update_settings("one", "1");
			}

			break;

		case R.id.btn_30:
			if (flag_sec_30) {
				btn_30.setBackgroundResource(R.drawable.sec_30);
				flag_sec_30 = false;
				db.update_settings("thirty", "0");
			} else {
				btn_30.setBackgroundResource(R.drawable.sec_30_pressed);
				flag_sec_30 = true;
				db.update_settings("thirty", "1");
			}
			break;

		case R.id.btn_10:
			if (flag_sec_10) {
				btn_10.setBackgroundResource(R.drawable.sec_10);
				flag_sec_10 = false;
				db.update_settings("ten", "0");
			} else {
				btn_10.setBackgroundResource(R.drawable.sec_10_pressed);
				flag_sec_10 = true;
				db.update_settings("ten", "1");
			}
			break;

		case R.id.btn_apply:
			// Only apply saves the seekbar; leaving by back discards volume changes, while toggles
			// are already stored.
			volume = _seekbar.getProgress();
			Log.i("volume  : ", volume + "");
			db.update_settings("volume", volume + "");
			// Closing here returns to the previous screen, which then reloads the settings in its
			// onResume.
			finish();
			break;

		case R.id.btn_on_off:
			if (flag_on) {
				btn_on_off.setBackgroundResource(R.drawable.off_bg);
				flag_on = false;
				db.update_settings("light", "0");
			} else {
				btn_on_off.setBackgroundResource(R.drawable.on_bg);
				flag_on = true;
				db.update_settings("light", "1");
			}
			break;

		default:
			break;
		}

		db.close();

	}

	/////////////////// DATABASE //////////////////////////

	DataBaseOperation db;
	Cursor _cursor;

	
	private void changeFont() 
	{
		String fontPath = "fonts/for_text.ttf";

		// Loading Font Face
		Typeface _typeFace = Typeface.createFromAsset(getAssets(), fontPath);
		tv1.setTypeface(_typeFace);
		tv2.setTypeface(_typeFace);
		tv3.setTypeface(_typeFace);
		
	}

	
	

	////////// For google Analytics //////////////


	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

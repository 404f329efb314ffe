/*
 * Shows a one-row-per-day list of the current month for a single goal, and tapping a row toggles a
 * "completed" session record for that date. onCreate reads the goal name and id from the launching
 * intent, loads the month's recorded dates from DataBaseOperation, builds the day rows, and binds
 * both to SpreadSheetBaseAdapter. Each tap writes to the database, reloads the dates and rows,
 * rebuilds the adapter and restores the scroll position. A static visibility flag on
 * WelcomePageActivity and analytics tracking follow the activity lifecycle.
 */
package com.evlalio.tms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalio.tms.adapter.Days;
import com.evlalio.tms.adapter.SpreadSheetBaseAdapter;
import com.evlalio.tms.database.DataBaseOperation;
import com.evlalio.tms.utilities.GetDaysInMonth;
import com.evlalio.tms.utilities.theme;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Calendar;

public class SpreadSheetViewActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();

		// Shared static flag read elsewhere; it is true only between onResume and onPause of this
		// screen.
		WelcomePageActivity.activity_visibility = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		WelcomePageActivity.activity_visibility = false;
	}

	DataBaseOperation db;

	ArrayList<String> dates;

	TextView btn_days, btn_status;

	int _month;

	SpreadSheetBaseAdapter _adapter;

	ArrayList<Days> _days;

	String _goalName;

	int _goalId, _year;

	ListView lv_spreadSheet;

	Button btn_next;

	Context _context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Application context kept here so the click listener below can build its adapter without
		// referring to the activity.
		_context = getApplicationContext();
		setContentView(R.layout.ms_spreadsheet_activity);

		// Views must be looked up before changeFont uses btn_days and btn_status, and extras must
		// be read before the title is built from _goalId and _goalName.
		declareUI();

		getIntentExtras();

		initUI();
		changeFont();
		this.setTitle(Html.fromHtml(theme.setColorCode(_goalId, _goalName)));

		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so March gives 2; this zero-based value is what getdate is
		// queried with, while date strings written on tap add 1.
		_month = cal.get(Calendar.MONTH);
		_year = cal.get(Calendar.YEAR);

		Log.e("hai month and year", _month + ":::" + _year);
		db = new DataBaseOperation(getApplicationContext());
		// The connection is opened for reading only long enough to fetch the dates, then closed;
		// the tap handler reopens it itself.
		db.read();

		dates = db.getdate(_goalId, "" + _month, "" + _year);
		db.close();
		_days = getDays();

		Log.i("hai", "" + _days.size());

		lv_spreadSheet.setVisibility(View.VISIBLE);
		lv_spreadSheet.setDivider(null);
		_adapter = new SpreadSheetBaseAdapter(this, _days, dates);
		lv_spreadSheet.setAdapter(_adapter);

		// Tapping a day toggles a completed session for that date
		lv_spreadSheet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			String createdDate;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// List positions are zero-based, so the fourth row in March builds "4-3-" followed
				// by the year.
				createdDate = "" + (position + 1) + "-" + (_month + 1) + "-"
						+ _year;
				db.open();
				db.read();

				Log.e(" anu goalid geting", "" + _goalId);
				// A count of zero inserts a completed session with fixed values; any other count
				// deletes the sessions for that date, so repeated taps toggle the day on and off.
				int _count = db.isSession_exists(_goalId, createdDate);
				Log.e("anucount getting", "" + _count);
				if (_count == 0) {
					db.insertSession(_goalId, _goalName, " ", createdDate,
							"0.0", "0.0", "15", "completed");
				} else {
					db.deleteSession(_goalId, createdDate);
				}
				// Setting a new adapter scrolls the list back to the top, so the first visible row
				// is saved here and restored with setSelection afterwards.
				int top_position = lv_spreadSheet.getFirstVisiblePosition();
				createdDate = "" + (position + 1) + "-" + (_month + 1) + "-"
						+ _year;
				Log.d("inse details : ", createdDate + "   " + top_position);
				dates = db.getdate(_goalId, "" + _month, "" + _year);
				_days = getDays();

				lv_spreadSheet.setVisibility(View.VISIBLE);
				lv_spreadSheet.setDivider(null);
				_adapter = new SpreadSheetBaseAdapter(
						_context, _days, dates);
				lv_spreadSheet.setAdapter(_adapter);
				lv_spreadSheet.setSelection(top_position);
				db.close();

			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(SpreadSheetViewActivity.this,
						HowIamDoingActivity.class);
				startActivity(in);
				// Finishing keeps this screen off the back stack once the user moves on.
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true; anything else is left to the superclass.
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.menu_home:
			Intent _intent = new Intent(SpreadSheetViewActivity.this,
					main_goal_page.class);
			startActivity(_intent);
			break;
		case R.id.menu_settings:
			Intent _intents = new Intent(SpreadSheetViewActivity.this,
					settings_activity.class);
			startActivity(_intents);

			break;

		default:
			result = super.onOptionsItemSelected(item);

		}
		return result;

	}

	/**
	 * Builds one Days entry per day numbered from 1, using its own current calendar rather than
	 * _month and _year, with the count taken from GetDaysInMonth.noOfDays.
	 */
	private ArrayList<Days> getDays() {
		ArrayList<Days> result = new ArrayList<Days>();

		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int date = calendar.get(Calendar.DATE);
		for (int j = 0; j < GetDaysInMonth.noOfDays(year, month, date); j++) {

			Days days = new Days();
			days.setDate(j + 1);
			Log.e("Anu@@@@", "" + days);
			result.add(days);
		}

		return result;
	}

	private void initUI() {

	}

	private void getIntentExtras() {
		Intent i = getIntent();
		Bundle bd = i.getExtras();
		// Requires a launching intent with extras; getInt yields 0 if goalId is absent.
		_goalName = bd.getString("goalName");

		_goalId = bd.getInt("goalId");

		Log.i("out" + _goalId, "getIntentExtras()" + _goalName);
	}

	private void declareUI() {

		lv_spreadSheet = (ListView) findViewById(R.id.lv_spread_sheet);
		btn_next = (Button) findViewById(R.id.next_btn);
		btn_days = (TextView) findViewById(R.id.btn_days);
		btn_status = (TextView) findViewById(R.id.btn_status);

	}

	private void changeFont() {

		String fontPath = "fonts/for_text.ttf";

		// Loads a custom font from the app's assets and applies it to both header labels.
		Typeface _typeFace = Typeface.createFromAsset(getAssets(), fontPath);
		btn_days.setTypeface(_typeFace);
		btn_status.setTypeface(_typeFace);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Analytics start and stop calls are paired with onStart and onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}

package com.evlalio.tms;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalio.tms.adapter.HowIamBaseAdapter;
import com.evlalio.tms.adapter.ItemDetails;
import com.evlalio.tms.database.DBHelper;
import com.evlalio.tms.database.DataBaseOperation;
import com.evlalio.tms.database.Database;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

public class HowIamDoingActivity extends Activity {
	// Initializing a list to store the number of sessions of each goal..
	ArrayList<Integer> _sessions = new ArrayList<Integer>();
	public HowIamBaseAdapter adapter;
	ArrayList<ItemDetails> _goals;
	String[] GOAL_NAME;
	Cursor curs;
	Cursor curs1;
	ListView lv_how;
	TextView tv_message;
	Button btn_back;
	int count = 0;
	DataBaseOperation db;
	DBHelper help;

	@Override
	protected void onResume() {
		super.onResume();
		WelcomePageActivity.activity_visibility = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		WelcomePageActivity.activity_visibility = false;
	}

	/**
	 * Step order matters: initUI() must run before GetGoals() because GetGoals() needs help and
	 * db, and declareUI() must run before changeFont() because changeFont() needs tv_message.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("hai", "jordan");
		setContentView(R.layout.how_i_am_doing);

		// calling initUI()
		initUI();

		// calling declareUI()
		declareUI();

		// changing font style
		changeFont();

		// calling getIntentExtras()
		getIntentExtras();
		_goals = GetGoals();

		// Creating a colour drawable to divide each row item of the list view
		ColorDrawable divider = new ColorDrawable(getResources().getColor(
				R.color.Black));
		lv_how.setVisibility(View.VISIBLE);

		// Setting the dividers
		lv_how.setDivider(divider);

		// Setting the height of the dividers
		lv_how.setDividerHeight(15);
		Log.e("sam how i am doing oncreate sessions list length", "" + _sessions.size());

		// _goals and _sessions are filled in the same loop in GetGoals(), so position i in one
		// list matches position i in the other for the adapter.
		adapter = new HowIamBaseAdapter(this, _goals, _sessions);
		lv_how.setAdapter(adapter);
		Log.e("hai session:" + _sessions.size(), "Goals" + _goals.size());
	}

	@Override
	// Controls the menu systems here
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	// Handles the logic after menu has been selected
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean _ret = true;
		Intent _intent;
		switch (item.getItemId()) {
		case R.id.menu_home:
			_intent = new Intent(this, main_goal_page.class);
			startActivity(_intent);
			break;
		case R.id.menu_settings:
			Intent _intents = new Intent(this, settings_activity.class);
			startActivity(_intents);
			break;
		default:
			_ret = super.onOptionsItemSelected(item);
		}
		return _ret;
	}

	private void getIntentExtras() {

	}

	// Getting all UI components from xml file
	private void declareUI() {
		lv_how = (ListView) findViewById(R.id.lv_how);
		tv_message = (TextView) findViewById(R.id.TV);
	}

	// Initializing the database
	private void initUI() {
		help = new DBHelper(getApplicationContext(), Database.DB_NAME, null, 1);
		db = new DataBaseOperation(getApplicationContext());
	}

	/**
	 * Adds one entry per call, so it must be called exactly once per goal and in goal order to
	 * keep _sessions aligned with _goals.
	 */
	private void showSessions(Cursor curs1) {
		Log.i("in session", "database");
		int count = curs1.getCount();
		_sessions.add(count);
	}

	/**
	 * Counts every session of the goal, several on one day included. The loop only logs rows and
	 * leaves the cursor past the last row.
	 */
	private Cursor getSessions(String name) {
		Log.i("in getGoal", "database");
		SQLiteDatabase db = help.getReadableDatabase();
		String[] _name = { name };
		// Within the session table selecting only the created date column
		String[] columns = { Database.TBL_NAME_SESSION_CREATED_DATE };
		Cursor cursor = db.query(false, Database.TBL_NAME_SESSION, columns,
				Database.TBL_NAME_SESSION_GOAL_NAME + "=?", _name, null, null,
				null, null);
		Log.e("sam session count", ":" + cursor.getCount());
		this.startManagingCursor(cursor);
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			do {
				Log.e("value getting", cursor.getString(cursor
						.getColumnIndex("date")));
			} while (cursor.moveToNext());
		}
		System.out.println("getEvent returned");
		System.out.println("11");
		return cursor;
	}

	/**
	 * A fresh cursor sits before the first row, so moveToNext() visits every row from the first.
	 * GOAL_NAME is sized from getCount() so every row has a slot. An empty table gives a
	 * zero-length array.
	 */
	private void showGoals(Cursor cursor) {
		int i = 0;
		Log.i("in showGoal", "database");
		count = cursor.getCount();
		GOAL_NAME = new String[count];
		Log.i("in showGoal", "database" + count);
		while (cursor.moveToNext()) {
			String name = cursor.getString((cursor
					.getColumnIndex(Database.TBL_NAME_GOAL_NAME)));
			GOAL_NAME[i] = name;
			Log.i("in showGoal/while loop" + i + GOAL_NAME[i], "database"
					+ count);
			i++;
		}
		Log.i("in showGoal/while loop  out", "database" + count);
	}

	/**
	 * Passing null columns and no selection returns every column of every row in the goals table.
	 */
	private Cursor getGoals() {
		Log.i("in getGoal", "database");
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = db.query("goals", null, null, null, null, null, null);
		this.startManagingCursor(cursor);
		System.out.println("getEvent returned");
		System.out.println("11");
		return cursor;
	}

	/**
	 * count is reset from the same cursor that filled GOAL_NAME, so the loop index never passes
	 * the array length. With no goals, both lists stay empty.
	 */
	private ArrayList<ItemDetails> GetGoals() {
		db.open();
		this.curs = getGoals();
		Log.e("hasjhs", "coubt" + curs.getCount());
		showGoals(curs);
		count = curs.getCount();
		Log.e("COUBT", "R" + count);
		ArrayList<ItemDetails> results = new ArrayList<ItemDetails>();
		for (int i = 0; i < count; i++) {
			Log.i("getGoals()", "" + GOAL_NAME[i]);
			ItemDetails item_details = new ItemDetails();
			item_details.setGoal(GOAL_NAME[i]);
			results.add(item_details);
			this.curs1 = getSessions( GOAL_NAME[i]);
			showSessions(curs1);

		}

		db.close();
		return results;
	}

	// Changing the font style
	private void changeFont() {
		String fontPath = "fonts/for_text.ttf";

		// text view label
		Typeface _typeFace = Typeface.createFromAsset(getAssets(), fontPath);
		tv_message.setTypeface(_typeFace);
	}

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

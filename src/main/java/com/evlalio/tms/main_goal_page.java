/*
 * Lists four goals read from the database and lets the user rename each one in place or open it.
 * Each slot pairs a TextView for display, an EditText for editing and an edit button. onClick
 * routes by view id either to _callIntent, which starts page_with_timer with the goal's id and
 * name, or to renameOperation, which switches the slot between view and edit mode and saves the
 * name when editing ends. A banner ad is loaded on creation and destroyed with the activity, and
 * the options menu and a progress button lead to settings and HowIamDoingActivity.
 */
package com.evlalio.tms;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlalio.tms.database.DBHelper;
import com.evlalio.tms.database.DataBaseOperation;
import com.evlalio.tms.database.Database;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class main_goal_page extends Activity implements View.OnClickListener
{
	RelativeLayout lay_goal_1;
	EditText et_goal_1, et_goal_2, et_goal_3, et_goal_4;
	TextView tv_goal_1, tv_goal_2, tv_goal_3, tv_goal_4;
	DataBaseOperation db;
	Button btn_edit_goal_1, btn_edit_goal_2, btn_edit_goal_3, btn_edit_goal_4,btn_how_doing;
	DBHelper help;
	/**
	 * goal_1 holds the most recently saved name from any slot, not only slot 1.
	 */
	String goal_1, goal_2, goal_3, goal_4;
	TextView mAdStatus;
	private AdView mAdView;
	
	private static final String TEST_DEVICE_ID = "YOUR_TEST_DEVICE_ID";

	@Override
	protected void onResume()
	{
		super.onResume();
		WelcomePageActivity.activity_visibility = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		WelcomePageActivity.activity_visibility = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_goal_page);

		mAdView = (AdView) this.findViewById(R.id.ad);
		mAdView.setAdListener(new MyAdListener());

		AdRequest adRequest = new AdRequest();
		// The ad request is built with no extra settings, and MyAdListener ignores every callback.
		mAdView.loadAd(adRequest);

		// declareUI must come first, because the three calls after it dereference the views and db
		// that it assigns.
		declareUI();
		initUI();
		changeFont();
		initialize_GoalName();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mainscreen, menu);
        return true;
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();   
        mAdView.destroy();
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here, returning true; any other item gets the
        // superclass result.
        boolean _result=true;
    	switch (item.getItemId()) {
    		case R.id.menu_settings:
	        	Intent _intents= new Intent(this,settings_activity.class);
	        	startActivity(_intents);
	        	break;
	        default:
	        	_result = super.onOptionsItemSelected(item);
        }
        return _result;
    }

	@Override
	public void onClick(View _view)
	{
		switch (_view.getId())
		{

		// Tapping a goal's title opens it with the name as currently displayed, which already
		// reflects any rename saved in this session.
		case R.id.tv_goal_1:
			_callIntent(1, tv_goal_1.getText().toString());
			break;
		case R.id.btn_edit_goal_1:
			renameOperation(1, et_goal_1, tv_goal_1, btn_edit_goal_1);
			break;
		case R.id.tv_goal_2:
			_callIntent(2, tv_goal_2.getText().toString());
			break;
		case R.id.btn_edit_goal_2:
			renameOperation(2, et_goal_2, tv_goal_2, btn_edit_goal_2);
			break;
		case R.id.tv_goal_3:
			_callIntent(3, tv_goal_3.getText().toString());
			break;
		case R.id.btn_edit_goal_3:
			renameOperation(3, et_goal_3, tv_goal_3, btn_edit_goal_3);
			break;
		case R.id.tv_goal_4:
			_callIntent(4, tv_goal_4.getText().toString());
			break;
		case R.id.btn_edit_goal_4:
			renameOperation(4, et_goal_4, tv_goal_4, btn_edit_goal_4);
			break;
		
		case R.id.btn_how_doing:
			Intent in=new Intent(this,HowIamDoingActivity.class);
			startActivity(in);
			break;

		}

	}
	
	private void declareUI()
	{
		et_goal_1 = (EditText) findViewById(R.id.et_goal_1);
		et_goal_2 = (EditText) findViewById(R.id.et_goal_2);
		et_goal_3 = (EditText) findViewById(R.id.et_goal_3);
		et_goal_4 = (EditText) findViewById(R.id.et_goal_4);

		tv_goal_1 = (TextView) findViewById(R.id.tv_goal_1);
		tv_goal_2 = (TextView) findViewById(R.id.tv_goal_2);
		tv_goal_3 = (TextView) findViewById(R.id.tv_goal_3);
		tv_goal_4 = (TextView) findViewById(R.id.tv_goal_4);

		btn_edit_goal_1 = (Button) findViewById(R.id.btn_edit_goal_1);
		btn_edit_goal_2 = (Button) findViewById(R.id.btn_edit_goal_2);
		btn_edit_goal_3 = (Button) findViewById(R.id.btn_edit_goal_3);
		btn_edit_goal_4 = (Button) findViewById(R.id.btn_edit_goal_4);
		
		btn_how_doing = (Button) findViewById(R.id.btn_how_doing);

		db = new DataBaseOperation(this);
		help = new DBHelper(getApplicationContext(), Database.DB_NAME, null, 1);
	}

	private void initUI()
	{
		tv_goal_1.setOnClickListener(this);
		tv_goal_2.setOnClickListener(this);
		tv_goal_3.setOnClickListener(this);
		tv_goal_4.setOnClickListener(this);

		btn_edit_goal_1.setOnClickListener(this);
		btn_edit_goal_2.setOnClickListener(this);
		btn_edit_goal_3.setOnClickListener(this);
		btn_edit_goal_4.setOnClickListener(this);

		btn_how_doing.setOnClickListener(this);
	}

	/**
	 * goal_id is the slot number 1 to 4, the same number renameOperation passes to
	 * update_Goalname; the receiving activity has to read the same "_goalId" and "_goalName" keys.
	 */
	private void _callIntent(int goal_id, String goal_name)
	{
		Intent _intent = new Intent(this, page_with_timer.class);
		Bundle _bundle = new Bundle();
		_bundle.putInt("_goalId", goal_id);
		_bundle.putString("_goalName", goal_name);
		_intent.putExtras(_bundle);
		startActivity(_intent);
	}

	private void renameOperation(int _goalid, EditText _edittext,
			TextView _textView, Button btn_edit)
	{
		// The EditText's visibility acts as the mode flag: hidden means the slot is in view mode
		// and this tap enters editing, while visible means this tap saves.
		if (!(_edittext.getVisibility() == View.VISIBLE))
		{
			_textView.setVisibility(-1);
			_edittext.setVisibility(View.VISIBLE);
			_edittext.requestFocus();
			btn_edit.setBackgroundResource(R.drawable.ms_editing);
		} else
		{
			btn_edit.setBackgroundResource(R.drawable.ms_edit);
			// Example: in slot 3, typing "Run" and tapping the edit button again sets tv_goal_3 to
			// "Run", restores the plain edit icon and updates goal 3 in the database; the update
			// result is only logged.
			goal_1 = _edittext.getText().toString();
			_textView.setText(goal_1);
			_textView.setVisibility(View.VISIBLE);
			_edittext.setVisibility(-1);
			
			db.open();
			boolean b = db.update_Goalname(_goalid, goal_1);
			Log.i("update value : ", b + "");
			db.close();
		}
	}
	
	/**
	 * Reads the four goals in cursor order, taking column index 1 of each row for slots 1, 2, 3
	 * and 4 in turn; it needs at least four rows, since reading a row past the end throws.
	 */
	private void initialize_GoalName()
	{
		db.open();
		Cursor _cursor = db.get_goalName();
		_cursor.moveToFirst();
		
		et_goal_1.setText(_cursor.getString(1));
		tv_goal_1.setText(_cursor.getString(1));
		_cursor.moveToNext();
		
		et_goal_2.setText(_cursor.getString(1));
		tv_goal_2.setText(_cursor.getString(1));
		_cursor.moveToNext();
		
		et_goal_3.setText(_cursor.getString(1));
		tv_goal_3.setText(_cursor.getString(1));
		_cursor.moveToNext();
		
		et_goal_4.setText(_cursor.getString(1));
		tv_goal_4.setText(_cursor.getString(1));
		_cursor.moveToNext();
		
		_cursor.close();
		db.close();
	}
	
	private void changeFont()
	{
		String fontPath = "fonts/for_text.ttf";

		// text view label
		Typeface _typeFace = Typeface.createFromAsset(getAssets(),
				fontPath);

		// The edit and display views of each slot get the same asset font, so switching modes
		// keeps the same look.
		et_goal_1.setTypeface(_typeFace);
		et_goal_2.setTypeface(_typeFace);
		et_goal_3.setTypeface(_typeFace);
		et_goal_4.setTypeface(_typeFace);

		tv_goal_1.setTypeface(_typeFace);
		tv_goal_2.setTypeface(_typeFace);
		tv_goal_3.setTypeface(_typeFace);
		tv_goal_4.setTypeface(_typeFace);
		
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

	/**
	 * Every callback is empty, so ad events have no effect on the screen.
	 */
	private class MyAdListener implements AdListener {
		@Override
		public void onDismissScreen(Ad ad) {
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		}

		@Override
		public void onLeaveApplication(Ad ad) {
		}

		@Override
		public void onPresentScreen(Ad ad) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
		}
	}
}

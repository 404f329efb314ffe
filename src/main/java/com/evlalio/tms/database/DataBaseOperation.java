/*
 * Wraps one SQLiteDatabase handle from DBHelper with the queries the app runs on goals, sessions
 * and settings. Callers must call open or read first, since every query method uses the db field
 * those set; both swallow failures and leave db unchanged. Seeding methods fill the goal and
 * settings tables only when they are empty. The methods that return a cursor hand it over open,
 * and the caller must close it.
 */
package com.evlalio.tms.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evlalio.tms.R;

import java.util.ArrayList;
import java.util.Calendar;

public class DataBaseOperation {
	private final Context context;
	private final DBHelper helper;
	private SQLiteDatabase db;
	
	
	/**
	 * Default item and value pairs written by insert_settings_First; the values are strings,
	 * matching the text column.
	 */
	String [][] settings={
			{"three","1"},
			{"two","0"},
			{"one","1"},
			{"thirty","0"},
			{"ten","1"},
			{"light","1"},
			{"volume","7"}
			};

	public DataBaseOperation(Context c) {
		this.context = c;
		helper = new DBHelper(c, Database.DB_NAME, null, 1);
	}

	/**
	 * Requires a prior open or read; db is null until one succeeds.
	 */
	public void close() {
		db.close();
	}

	public void read() {
		try {
			db = helper.getReadableDatabase();
		} catch (Exception e) {

		}

	}

	public void open() {
		try {
			db = helper.getWritableDatabase();
		} catch (Exception e) {

		}

	}

	public void insertGoalFirst() {
		// The date is built as day-month-year without zero padding, with the month shifted from
		// Calendar's zero-based value; the LIKE pattern in getdate depends on this format.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);
		String createdDate = date + "-" + month + "-" + year;
		String selectQuery = "SELECT  * FROM  " + Database.TBL_NAME_GOAL;
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ct = cursor.getCount();
		cursor.close();
		// Seeds goals 1 to 4 from string resources only when the goal table has no rows, so
		// repeated calls add nothing.
		if (ct == 0) {
			insert_goal(1, context.getResources().getString(R.string.goal1),
					createdDate);

			insert_goal(2, context.getResources().getString(R.string.goal2),
					createdDate);

			insert_goal(3, context.getResources().getString(R.string.goal3),
					createdDate);

			insert_goal(4, context.getResources().getString(R.string.goal4),
					createdDate);
		} else
			Log.i("db count ", ct + "");

	}
	
	public long insert_settings_First() {
		String selectQuery = "SELECT  * FROM  " + Database.TBL_NAME_SETTINGS;
		Cursor cursor = db.rawQuery(selectQuery, null);
		int ct = cursor.getCount();
		cursor.close();
		// All seven defaults go in only when the table is empty; an exception on any row stops the
		// loop and keeps the rows already inserted. The result is -1 on every path.
		if (ct == 0) {
			for(int i=0;i<settings.length;i++){
			try {
				ContentValues values = new ContentValues();
				values.put(Database.TBL_NAME_SETTINGS_ITEM, settings[i][0]);
				values.put(Database.TBL_NAME_SETTINGS_VALUE, settings[i][1]);
				db.insert(Database.TBL_NAME_SETTINGS, null, values);
			} catch (Exception e) {
				return -1;
			}
			}
		} else
			Log.i("db count ", ct + "");
		return -1;

	}
	
	public Cursor get_settings(){
		String selectQuery = "SELECT  * FROM  " + Database.TBL_NAME_SETTINGS;
		 Cursor cursor = db.rawQuery(selectQuery, null);
		 return cursor;
	}

	public long insert_goal(int _goalId, String _goalName, String _createDate) {
		try {
			ContentValues values = new ContentValues();
			values.put(Database.TBL_NAME_GOAL_ID, _goalId);
			values.put(Database.TBL_NAME_GOAL_NAME, _goalName);
			values.put(Database.TBL_NAME_GOAL_CREATED_DATE, _createDate);
			Log.e("Saved !!!!!!!" + context.getResources().getString(R.string.goal1), "Databse");
			// Returns the new row id, or -1 either from insert itself or from the catch.
			return db.insert(Database.TBL_NAME_GOAL, null, values);
		} catch (Exception e) {
			Log.i("Exception insert goals", "" + e);
			return -1;
		}
	}
	
	public boolean update_settings(String item,String value){
		ContentValues args = new ContentValues();
		args.put(Database.TBL_NAME_SETTINGS_VALUE, value);
		// True when at least one row with that item name was updated; an unknown item changes
		// nothing and gives false.
		return db.update(Database.TBL_NAME_SETTINGS, args, Database.TBL_NAME_SETTINGS_ITEM
	                + "=?", new String[] { item }) > 0;	
	}
	
	public boolean update_Goalname(int _goalId,String _goalName){
		
		ContentValues args = new ContentValues();
		args.put(Database.TBL_NAME_GOAL_NAME, _goalName);
		// Updates every row whose goal_id matches, since the column has no key.
		return db.update(Database.TBL_NAME_GOAL, args, Database.TBL_NAME_GOAL_ID
	                + "=" + _goalId, null) > 0;	
	} 

	public Cursor get_goalName() {
		Log.e("inside goal_name", "Databse");
		String selectQuery = "SELECT  * FROM  " + Database.TBL_NAME_GOAL;
		 Cursor cursor = db.rawQuery(selectQuery, null);
		 return cursor;
	}

	public int isSession_exists(int _goalId, String _date) {
		Log.e("inside goal_name", "Databse");
		// Counts the sessions for the goal on that date; the date is bound as a parameter while
		// the integer id is concatenated.
		String selectQuery = "SELECT  * FROM  " + Database.TBL_NAME_SESSION
				+ " WHERE " + Database.TBL_NAME_SESSION_GOAL_ID + "=" + _goalId
				+ " AND " + Database.TBL_NAME_SESSION_CREATED_DATE + "= ?";
		Log.e("anu select query in exists  ", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[] { _date });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public void deleteSession(int _goalId, String _date) {
		String deleteQuery = "DELETE FROM  " + Database.TBL_NAME_SESSION
				+ " WHERE " + Database.TBL_NAME_SESSION_GOAL_ID + "=" + _goalId
				+ " AND " + Database.TBL_NAME_SESSION_CREATED_DATE + "= ?";
		// Removes every session row for that goal and date, not just one.
		db.execSQL(deleteQuery, new Object[] { _date });
	}

	public long insertSession(int goalId, String goalName, String notes,
			String date, String startTime, String stopTime,
			String consumedTime, String status) {
		try {
			ContentValues values = new ContentValues();
			values.put(Database.TBL_NAME_SESSION_GOAL_ID, goalId);
			values.put(Database.TBL_NAME_SESSION_GOAL_NAME, goalName);
			values.put(Database.TBL_NAME_SESSION_CREATED_DATE, date);
			values.put(Database.TBL_NAME_SESSION_START_TIME, startTime);
			values.put(Database.TBL_NAME_SESSION_STOP_TIME, stopTime);
			values.put(Database.TBL_NAME_SESSION_CONSUMED_TIME, consumedTime);
			values.put(Database.TBL_NAME_SESSION_STATUS, status);
			values.put(Database.TBL_NAME_SESSION_NOTE, notes);
			Log.e("Saved !!!!!!!session", "Databse");
			return db.insert(Database.TBL_NAME_SESSION, null, values);
		} catch (Exception e) {
			return -1;
		}
	}

	public ArrayList<String> getdate(int goalid, String month, String year) {

		Log.e("anu", "inside getdate method");
		// The month is incremented before matching, so a zero-based month such as Calendar's fits
		// the stored format: month "2" becomes "3", and the LIKE pattern then matches any date
		// ending in "-3-" plus the year, such as day 5 or day 15.
		month = (Integer.parseInt(month) + 1) + "";

		ArrayList<String> dates = new ArrayList<String>();
		dates.add("1-1-2013");

		try {

			Log.e("idd", "ms gid : " + goalid + "  month  : " + month
					+ "  year  :  " + year);

			String selectquery = "SELECT "
					+ Database.TBL_NAME_GOAL_CREATED_DATE + " FROM "
					+ Database.TBL_NAME_SESSION + " WHERE "
					+ Database.TBL_NAME_SESSION_GOAL_ID + " = '" + goalid
					+ "' AND " + Database.TBL_NAME_SESSION_CREATED_DATE
					+ " LIKE ?";
			Log.e("Query  :  ", selectquery);
			Cursor c = db.rawQuery(selectquery, new String[] { "%-" + month + "-" + year });
			Log.e("anu", "cursor length-->" + c.getCount());

			c.moveToFirst();

			if (c.moveToFirst()) {
				do {
					String temp = c.getString(0);
					// Only the day part before the first dash is collected, so the list holds day
					// numbers as strings.
					String[] separated = temp.split("-");
					dates.add(separated[0]);

				} while (c.moveToNext());
			}
			c.close();
		} catch (SQLException e1) {
			System.out.println("err in Db : " + e1);
		}
		return dates;
	}
}

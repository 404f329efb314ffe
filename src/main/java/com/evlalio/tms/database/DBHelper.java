/*
 * Creates the goals, sessions and settings tables through SQLiteOpenHelper, building each CREATE
 * statement from the Database name constants. The schema version comes from the static vers field,
 * not from the version argument.
 */
package com.evlalio.tms.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
	public static int vers = 1;

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, vers);
	}

	// query for creating table
	public static final String create_goal_table = "create table "
			+ Database.TBL_NAME_GOAL + "(" + Database.TBL_NAME_GOAL_ID
			+ " integer," + Database.TBL_NAME_GOAL_NAME + " text,"
			+ Database.TBL_NAME_GOAL_CREATED_DATE + " text)";

	public static final String create_session_table = "create table "
			+ Database.TBL_NAME_SESSION + "("
			+ Database.TBL_NAME_SESSION_ID + " integer autoincremnt,"
			+ Database.TBL_NAME_SESSION_GOAL_ID + " integer,"
			+ Database.TBL_NAME_SESSION_GOAL_NAME + " text,"
			+ Database.TBL_NAME_SESSION_NOTE + " text,"
			+ Database.TBL_NAME_SESSION_START_TIME + " text,"
			+ Database.TBL_NAME_SESSION_STOP_TIME + " text,"
			+ Database.TBL_NAME_SESSION_CREATED_DATE + " text,"
			+ Database.TBL_NAME_SESSION_CONSUMED_TIME + " text,"
			+ Database.TBL_NAME_SESSION_STATUS + " text)";
	
	public static final String create_settings = "create table "
			+ Database.TBL_NAME_SETTINGS + "("
			+ Database.TBL_NAME_SETTINGS_ITEM + " text,"
			+ Database.TBL_NAME_SETTINGS_VALUE + " text)";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Any failure is logged and swallowed, so a statement that throws leaves the tables after
		// it uncreated.
		try {
			Log.i("created", "database");
			db.execSQL(create_goal_table);
			db.execSQL(create_session_table);
			db.execSQL(create_settings);
			Log.i("created sucessfully", "database");
		} catch (Exception e) {
			Log.e("error while creating table", "database");

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Goals and sessions are dropped and rebuilt, losing their rows; settings is kept, so its
		// create statement in onCreate throws and is swallowed after the other two tables are
		// made.
		db.execSQL("drop table if exists " + Database.TBL_NAME_SESSION);
		db.execSQL("drop table if exists " + Database.TBL_NAME_GOAL);
		
		onCreate(db);

	}

}

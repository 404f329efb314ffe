/*
 * Holds the database file name and the table and column names that DBHelper and DataBaseOperation
 * splice into SQL.
 */
package com.evlalio.tms.database;

public class Database {
	public static String DB_NAME = "TMS";

	public static String TBL_NAME_GOAL = "goals";
	public static String TBL_NAME_GOAL_ID = "goal_id";
	public static String TBL_NAME_GOAL_NAME = "goal_name";
	public static String TBL_NAME_GOAL_CREATED_DATE = "date";

	public static String TBL_NAME_SESSION = "sessions";
	public static String TBL_NAME_SESSION_ID = "session_id";
	/**
	 * goal_id, goal_name and date are shared by the goals and sessions tables, which is why
	 * getdate can select the goal date constant from sessions.
	 */
	public static String TBL_NAME_SESSION_GOAL_ID = "goal_id";
	public static String TBL_NAME_SESSION_GOAL_NAME = "goal_name";
	public static String TBL_NAME_SESSION_CREATED_DATE = "date";
	public static String TBL_NAME_SESSION_NOTE = "notes";
	public static String TBL_NAME_SESSION_START_TIME = "start_time";
	public static String TBL_NAME_SESSION_STOP_TIME = "stop_time";
	public static String TBL_NAME_SESSION_CONSUMED_TIME = "consumed_time";
	public static String TBL_NAME_SESSION_STATUS = "status";
	
	public static String TBL_NAME_SETTINGS = "settings";
	public static String TBL_NAME_SETTINGS_ITEM = "item";
	public static String TBL_NAME_SETTINGS_VALUE = "value";

}

/*
 * Creates and versions a local SQLite database file with one User table: an integer primary key
 * plus seven text columns. SQLiteOpenHelper calls onCreate when the file is first opened. It calls
 * onUpgrade when DATABASE_VERSION is higher than the stored version, and that drops and recreates
 * the table, discarding all rows.
 */
package com.evreren.urducolumns;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySqliteHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "UsersDb.db";
	/**
	 * Raising this number makes the next open run onUpgrade, which wipes the User table.
	 */
	private static final int DATABASE_VERSION = 1;

	// user table
	public static final String TABLE_USER = "User";
	/**
	 * An integer primary key aliases SQLite's rowid, so inserts that omit it get an id assigned.
	 */
	public static final String COLUMN_UserID = "UserPrimarykey";
	public static final String COLUMN_UserFullName = "FullName";
	public static final String COLUMN_UserImage = "Image";
	public static final String COLUMN_UserEmail = "Email";
	public static final String COLUMN_UserMoblie = "mobile";
	public static final String COLUMN_UserGender = "gender";
	public static final String COLUMN_UserLogined = "login";
	public static final String COLUMN_UserServerid = "UserServerId";

	/**
	 * The table's column order is id, name, email, image, mobile, gender, login, server id, so
	 * email comes before image here.
	 */
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_USER + "("

			+ COLUMN_UserID + " integer primary key " + " , "
			+ COLUMN_UserFullName + " text" + " , " + COLUMN_UserEmail + " text"
			+ " , " + COLUMN_UserImage + " text" + " , " + COLUMN_UserMoblie
			+ " text" + " , " + COLUMN_UserGender + " text" + " , "
			+ COLUMN_UserLogined + " text" + " , " + COLUMN_UserServerid
			+ " text" + " );";

	public MySqliteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		try {

			database.execSQL(DATABASE_CREATE);
		} catch (SQLiteException e) {

			// A failed create is only logged; the exception does not propagate.
			Log.i("SQLiteException", "" + e);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySqliteHelper.class.getName(), "Upgrading database from version "
				+ oldVersion + " to " + newVersion
				+ ", which will destroy all old data");
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
		// Reuses onCreate so the recreated table has exactly the current schema.
		onCreate(db);

	}
}

/*
 * Stores and looks up user profiles in the SQLite user table that MySqliteHelper defines. Call
 * open before any insert or lookup, since database stays null until then; close releases the
 * helper's connection. Every lookup runs through the private query, which maps rows to Profile
 * objects in user-id order, and the single-user lookups return the first match or null.
 */
package com.evreren.urducolumns;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ProfileDataSource {

	private SQLiteDatabase database;
	private MySqliteHelper dbHelper;

	public ProfileDataSource(Context context) {
		dbHelper = new MySqliteHelper(context);
	}

	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Inserts one row per call and does no duplicate check here. Mobile, gender and the login
	 * value are stored, but Profile never reads them back.
	 */
	public void createProfile(String fullName, String email, String image,
			String mobile, String gender, String login, String serverId) {
		ContentValues values = new ContentValues();
		values.put(MySqliteHelper.COLUMN_UserFullName, fullName);
		values.put(MySqliteHelper.COLUMN_UserEmail, email);
		values.put(MySqliteHelper.COLUMN_UserImage, image);
		values.put(MySqliteHelper.COLUMN_UserMoblie, mobile);
		values.put(MySqliteHelper.COLUMN_UserGender, gender);
		values.put(MySqliteHelper.COLUMN_UserLogined, login);
		values.put(MySqliteHelper.COLUMN_UserServerid, serverId);
		database.insert(MySqliteHelper.TABLE_USER, null, values);
	}

	public ArrayList<Profile> getAllProfiles() {
		return query(null, null);
	}

	public Profile getProfilebyEmail(String email) {
		ArrayList<Profile> profiles = query(MySqliteHelper.COLUMN_UserEmail, email);
		return profiles.isEmpty() ? null : profiles.get(0);
	}

	public Profile getUserbyServerId(String serverId) {
		ArrayList<Profile> profiles = query(MySqliteHelper.COLUMN_UserServerid, serverId);
		return profiles.isEmpty() ? null : profiles.get(0);
	}

	private ArrayList<Profile> query(String column, String value) {
		ArrayList<Profile> profiles = new ArrayList<Profile>();
		Cursor cursor = database.query(MySqliteHelper.TABLE_USER, null,
				column == null ? null : column + " = ?",
				column == null ? null : new String[] { value }, null, null,
				MySqliteHelper.COLUMN_UserID);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list comes back.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Profile profile = new Profile();
			profile.UserId = cursor.getString(cursor.getColumnIndex(MySqliteHelper.COLUMN_UserID));
			profile.FullName = cursor.getString(cursor.getColumnIndex(MySqliteHelper.COLUMN_UserFullName));
			profile.Email = cursor.getString(cursor.getColumnIndex(MySqliteHelper.COLUMN_UserEmail));
			profile.Image = cursor.getString(cursor.getColumnIndex(MySqliteHelper.COLUMN_UserImage));
			profile.ServerId = cursor.getString(cursor.getColumnIndex(MySqliteHelper.COLUMN_UserServerid));
			profiles.add(profile);
			cursor.moveToNext();
		}
		cursor.close();
		return profiles;
	}
}

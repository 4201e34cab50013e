/*
 * Defines the local SQLite schema for columns, their extra images, sources and writers, and
 * creates or rebuilds it through SQLiteOpenHelper. Android calls onCreate when the database file
 * is new and onUpgrade when the stored version is below DBversion. onUpgrade first records its
 * newVersion in a static field and drops a set of tables chosen by that number. It then calls
 * onCreate, which reads the same field to recreate only those tables, so the two switches must
 * list matching table sets. Tables outside the chosen set keep their rows.
 */
package com.evreren.urducolumns.columns;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ColDatabase extends SQLiteOpenHelper {

	// Database Attributes
	public static String DatabaseName = "ColumnsDatabase.db";
	/**
	 * Raising this makes Android call onUpgrade with the new value, which picks the tables to
	 * rebuild; while it stays at 1, onUpgrade only ever receives 1.
	 */
	private static int DBversion = 1;

	// Columns Table
	public static String TableName = "Columns";
	public static String Col_id = "ColId";
	public static String Col_WId = "WId";
	public static String Col_Title = "Title";
	public static String Col_Heading = "Heading";
	public static String Col_Detail = "Detail";
	public static String Col_PublishDate = "Date";
	public static String Col_SourceName = "SourceName";
	public static String Col_images = "images";
	public static String Col_IsUrdu = "IsUrdu";
	public static String Col_Likes = "Likes";
	public static String Col_Comments = "comments";
	public static String Col_IsLike = "IsLike";

	/**
	 * ColId is required and unique, so inserting a column id that already exists fails rather than
	 * adding a second row.
	 */
	private static final String Create_ColTable = "create table " + TableName
			+ "(" + Col_id + " text not null unique , " + Col_WId + " text ,  "
			+ Col_Title + " text ,  " + Col_Heading + " text ,  " + Col_Detail
			+ " text ,  " + Col_PublishDate + " date ,  " + Col_SourceName
			+ " text ,  " + Col_images + " text , " + Col_IsUrdu
			+ " text ,  " + Col_Likes + " text ,  " + Col_Comments + " text ,"
			+ Col_IsLike + " text " + ");";

	// Source Table
	public static String TableSource = "Source";
	public static String Source_id = "Id";
	public static String Source_Name = "Name";

	private String Create_SourceTable = "create table " + TableSource + "("
			+ Source_id + " text not null unique , " + Source_Name + " text  "
			+ ");";

	// Writer Table
	public static String TableWriter = "Writer";
	public static String Writer_id = "Id";
	public static String Writer_Name = "Name";
	public static String Writer_SourceId = "SourceId";
	public static String Writer_SourceName = "SourceName";
	public static String Writer_Image_path = "ImagePath";
	public static String Writer_Title = "Title";
	public static String Writer_IsUrdu = "IsUrdu";
	public static String Writer_IsLoaded = "IsLoaded";

	/**
	 * Unlike the other tables, the writer id is an integer column.
	 */
	private String Create_WriterTable = "create table " + TableWriter + "("
			+ Writer_id + " integer not null unique , " + Writer_Name
			+ " varchar(255) , " + Writer_SourceId + " text , "
			+ Writer_SourceName + " text , " + Writer_Image_path + " text , "
			+ Writer_Title + " text , " + Writer_IsUrdu + " text ,"
			+ Writer_IsLoaded + " text " + ");";

	public static String MoreImageTable = "MoreImage";
	public static String MoreImageColId = "ColId";
	public static String MoreImagePath = "MoreImage";
	/**
	 * Uniqueness sits on the image path, not on ColId, so one column can have many images but each
	 * path can be stored only once.
	 */
	private static final String Create_MoreImagesTable = "create table "
			+ MoreImageTable + " ( " + MoreImageColId + " text , "
			+ MoreImagePath + " text not null unique);";

	public ColDatabase(Context context) {
		super(context, DatabaseName, null, DBversion);
	}

	// Selects which tables onCreate builds; set by onUpgrade
	static int newVersion = 0;


	@Override
	public void onCreate(SQLiteDatabase db) {

		// 0 is the field's starting value, so a first-time create in a fresh process builds all
		// four tables; once onUpgrade has set the field, it keeps that value for the rest of the
		// process.
		if (newVersion == 0) {

			db.execSQL(Create_ColTable);
			db.execSQL(Create_SourceTable);
			db.execSQL(Create_WriterTable);
			db.execSQL(Create_MoreImagesTable);
		} else if (newVersion == 1) {
			db.execSQL(Create_ColTable);
			db.execSQL(Create_MoreImagesTable);
			Log.i("Create Table", "Columns & MoreImage");
		} else if (newVersion == 2) {
			db.execSQL(Create_SourceTable);
			Log.i("Create Table", "Source");

		} else if (newVersion == 3) {
			db.execSQL(Create_WriterTable);
			Log.i("Create Table", "Writer");
		} else if (newVersion == 4) {

			db.execSQL(Create_WriterTable);
			db.execSQL(Create_SourceTable);
			Log.i("Create Table", "Writer");
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.e("newversio", "" + newVersion);
		// Must be set before onCreate runs below, since onCreate decides what to build from this
		// field rather than from a parameter.
		ColDatabase.newVersion = newVersion;
		if (newVersion == 0) {
			// Only this branch catches SQLException, logging it; in the other branches an error
			// propagates to whatever opened the database.
			try {
				db.execSQL("DROP TABLE IF EXISTS " + TableName);
				db.execSQL("DROP TABLE IF EXISTS " + TableSource);
				db.execSQL("DROP TABLE IF EXISTS " + TableWriter);
				db.execSQL("DROP TABLE IF EXISTS " + MoreImageTable);
				onCreate(db);
			} catch (SQLException e) {
				Log.e("asdf", "" + e.toString());
			}
		} else if (newVersion == 1) {

			// For example, upgrading to version 1 drops Columns and MoreImage and recreates them
			// empty, while Source and Writer keep their rows.
			db.execSQL("DROP TABLE IF EXISTS " + TableName);
			db.execSQL("DROP TABLE IF EXISTS " + MoreImageTable);
			Log.e("Drop Table", "Columns and moreimages");
			onCreate(db);
		} else if (newVersion == 2) {

			db.execSQL("DROP TABLE IF EXISTS " + TableSource);
			Log.e("Drop Table", "Source");
			onCreate(db);
		} else if (newVersion == 3) {

			db.execSQL("DROP TABLE IF EXISTS " + TableWriter);
			Log.e("Drop Table", "Writer");
			onCreate(db);

		} else if (newVersion == 4) {
			// Version 4 rebuilds Writer and Source together, where versions 2 and 3 each rebuild
			// one of them alone.
			db.execSQL("DROP TABLE IF EXISTS " + TableWriter);
			db.execSQL("DROP TABLE IF EXISTS " + TableSource);
			Log.e("Drop Table", "Writer And Source");
			onCreate(db);

		}

	}


}

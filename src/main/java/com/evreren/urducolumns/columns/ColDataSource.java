/*
 * Wraps one SQLite database, reached through the ColDatabase helper, as a store for writers,
 * sources, columns and extra image paths of columns, and maps its rows to ColWriter, ColSource and
 * Columns objects. open must run before any other method, since each one reads the shared Col_DB
 * handle, and close releases it through the helper. Publish dates are turned into a sortable
 * year-month-day form on insert and back into day, month name and year when rows are mapped, so
 * queries can order columns by date. Inserting a column also trims the column table to at most 150
 * rows. Likes, comments and the like flag of a stored column are read and updated one column id at
 * a time.
 */
package com.evreren.urducolumns.columns;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ColDataSource {

	/**
	 * Handle shared by every query; it stays null until open is called, so calling any data method
	 * before open fails with a NullPointerException.
	 */
	private SQLiteDatabase Col_DB;
	private ColDatabase DBHelper;
	/**
	 * Projection for column rows; cursorToColumn looks up each of these names, so any query that
	 * feeds it must select all of them.
	 */
	private static String[] all_ColumnsOfCol = {

	ColDatabase.Col_id, ColDatabase.Col_WId, ColDatabase.Col_Title, ColDatabase.Col_Heading,
			ColDatabase.Col_Detail, ColDatabase.Col_PublishDate, ColDatabase.Col_SourceName,
			ColDatabase.Col_images, ColDatabase.Col_IsUrdu, ColDatabase.Col_Likes, ColDatabase.Col_Comments, ColDatabase.Col_IsLike };

	private static String[] all_ColumnsOfSource = {

	ColDatabase.Source_id, ColDatabase.Source_Name };

	/**
	 * Projection used to read a writer back right after insert_Writer stores it.
	 */
	private static String[] all_ColumnsOfWriter = {

	ColDatabase.Writer_id, ColDatabase.Writer_Name, ColDatabase.Writer_SourceId,
			ColDatabase.Writer_SourceName, ColDatabase.Writer_Image_path, ColDatabase.Writer_Title,
			ColDatabase.Writer_IsUrdu, ColDatabase.Writer_IsLoaded };

	public ColDataSource(Context context) {
		DBHelper = new ColDatabase(context);
	}

	public void open() throws SQLException

	{
		// Stores the writable handle that all later reads and writes use; call this once before
		// any other method.
		Col_DB = DBHelper.getWritableDatabase();
	}

	public void close() {
		DBHelper.close();
	}



	public void DeleteTables(int Operation) {
		// Operation must lie in 0 to 4; any other value, such as 7 or -1, is replaced by 0 before
		// the call.
		if(Operation < 0 || Operation > 4)
		{
			Operation = 0;
		}
		// Passes 0 as the old version and Operation as the new one, so what happens depends only
		// on how the helper's onUpgrade treats that number.
		DBHelper.onUpgrade(Col_DB, 0, Operation);

	}

	/**Insertion of the Writers; a writer that is already stored only gets its loaded flag updated.
	 * @return the inserted writer, or null if nothing was inserted
	 */
	public ColWriter insert_Writer(String Writer_id, String writer_Name, String Writer_SourceId,
			String writer_SourceName, String writer_Image_path, String writer_Title,
			String writer_IsUrdu, String IsLoaded) {
		String TableWriter = ColDatabase.TableWriter;

		// Counts existing rows for this writer id to choose between update and insert; the id is
		// bound as a parameter, not joined into the SQL.
		Cursor cursor1 = Col_DB.rawQuery("SELECT count(*) FROM " + TableWriter + " where "
				+ ColDatabase.Writer_id + " = ?", new String[] {String.valueOf(Writer_id)});
		// -1 marks that no count was read; in that case neither branch below runs and the method
		// returns null.
		int preRecord = -1;
		if (cursor1 != null) {
			cursor1.moveToFirst();
			preRecord = (int) cursor1.getLong(0);

			Log.e("Pre Record Count", " " + preRecord);
			cursor1.close();
		}

		// An already stored writer keeps its name, source, image and other fields; only its loaded
		// flag changes, and the method then returns null.
		if (preRecord >= 1) {
			Log.e("sql", "update " + TableWriter + " set " + ColDatabase.Writer_IsLoaded + " = "
					+ IsLoaded + " where " + ColDatabase.Writer_id + " = " + Writer_id);

			ContentValues values = new ContentValues();

			values.put(ColDatabase.Writer_IsLoaded, IsLoaded);

			int updated = Col_DB.update(TableWriter, values, ColDatabase.Writer_id + " = ?",
					new String[] {Writer_id});
			Log.e("updated", "Update result = " + updated);
		}

		// Exactly zero matches means a new writer: all eight fields are stored, then the row is
		// read back so the returned object reflects what the table holds.
		if (preRecord == 0) {

			ContentValues values1 = new ContentValues();
			values1.put(ColDatabase.Writer_id, Writer_id);
			values1.put(ColDatabase.Writer_Name, writer_Name);
			values1.put(ColDatabase.Writer_SourceId, Writer_SourceId);
			values1.put(ColDatabase.Writer_SourceName, writer_SourceName);
			values1.put(ColDatabase.Writer_Image_path, writer_Image_path);
			values1.put(ColDatabase.Writer_Title, writer_Title);
			values1.put(ColDatabase.Writer_IsUrdu, writer_IsUrdu);
			values1.put(ColDatabase.Writer_IsLoaded, IsLoaded);

			Col_DB.insert(TableWriter, null, values1);

			Cursor cursor = Col_DB.query(TableWriter, all_ColumnsOfWriter, ColDatabase.Writer_id
					+ " = ?", new String[] {String.valueOf(Writer_id)}, null, null, null);

			// The returned object gets the seven descriptive fields only; the loaded flag is not
			// copied into it.
			ColWriter Writer = new ColWriter();

			if (cursor != null) {
				cursor.moveToFirst();

				Writer.setWriter_id(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_id)));
				Writer.setWriter_Image_path(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_Image_path)));
				Writer.setWriter_IsUrdu(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_IsUrdu)));
				Writer.setWriter_Name(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_Name)));
				Writer.setWriter_SourceId(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_SourceId)));
				Writer.setWriter_SourceName(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_SourceName)));
				Writer.setWriter_Title(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_Title)));
			}

			cursor.close();

			return Writer;
		} else
			return null;

	}


	public ArrayList<ColWriter> GetAllLoadedWriters() {

		ArrayList<ColWriter> listWriter = new ArrayList<ColWriter>();

		// Filters on the text 'true', so the flag must be stored as that exact lowercase string; a
		// value such as 'TRUE' or '1' is never listed.
		String sqlLoaded = "Select * from " + ColDatabase.TableWriter + " where "
				+ ColDatabase.Writer_IsLoaded + " = 'true'  order by " + ColDatabase.Writer_id;
		Cursor cursorLoaded = Col_DB.rawQuery(sqlLoaded, null);

		cursorLoaded.moveToFirst();

		if (cursorLoaded != null) {

			while (!cursorLoaded.isAfterLast())

			{
				ColWriter Writer = new ColWriter();

				Writer.setWriter_id(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_id)));
				Writer.setWriter_Image_path(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Image_path)));
				Writer.setWriter_IsUrdu(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_IsUrdu)));
				Writer.setWriter_Name(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Name)));
				Writer.setWriter_SourceId(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_SourceId)));
				Writer.setWriter_SourceName(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_SourceName)));
				Writer.setWriter_Title(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Title)));
				String IsLoaded = cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_IsLoaded));
				// Repeats the SQL condition in Java, so only rows whose flag reads exactly "true"
				// are added; the SQL filter already ensures this for the rows returned.
				if (IsLoaded.equals("true")) {
					listWriter.add(Writer);
				}
				cursorLoaded.moveToNext();
			}
			cursorLoaded.close();

			return listWriter;
		} else

			return listWriter;

	}

	public ArrayList<ColWriter> GetAllWritersUrduSorted() {

		ArrayList<ColWriter> listWriter = new ArrayList<ColWriter>();

		// Only writers whose Urdu flag is the exact text 'true', ordered by name; a writer whose
		// flag is neither 'true' nor 'false' appears in neither this list nor the English one.
		String sqlLoaded = "Select * from " + ColDatabase.TableWriter + " where "
				+ ColDatabase.Writer_IsUrdu + " = 'true'  order by " + ColDatabase.Writer_Name;
		Cursor cursorLoaded = Col_DB.rawQuery(sqlLoaded, null);

		cursorLoaded.moveToFirst();

		if (cursorLoaded != null) {

			while (!cursorLoaded.isAfterLast())

			{
				ColWriter Writer = new ColWriter();

				Writer.setWriter_id(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_id)));
				Writer.setWriter_Image_path(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Image_path)));
				Writer.setWriter_IsUrdu(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_IsUrdu)));
				Writer.setWriter_Name(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Name)));
				Writer.setWriter_SourceId(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_SourceId)));
				Writer.setWriter_SourceName(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_SourceName)));
				Writer.setWriter_Title(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Title)));
				listWriter.add(Writer);
				cursorLoaded.moveToNext();
			}

		}
		cursorLoaded.close();

		return listWriter;

	}


	public ArrayList<ColWriter> GetAllWritersEnglishSorted() {

		ArrayList<ColWriter> listWriter = new ArrayList<ColWriter>();

		// Counterpart of the Urdu list: only rows whose flag is exactly 'false', also ordered by
		// name.
		String sqlLoaded = "Select * from " + ColDatabase.TableWriter + " where "
				+ ColDatabase.Writer_IsUrdu + " = 'false'  order by " + ColDatabase.Writer_Name;
		Cursor cursorLoaded = Col_DB.rawQuery(sqlLoaded, null);

		cursorLoaded.moveToFirst();

		if (cursorLoaded != null) {

			while (!cursorLoaded.isAfterLast())

			{
				ColWriter Writer = new ColWriter();

				Writer.setWriter_id(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_id)));
				Writer.setWriter_Image_path(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Image_path)));
				Writer.setWriter_IsUrdu(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_IsUrdu)));
				Writer.setWriter_Name(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Name)));
				Writer.setWriter_SourceId(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_SourceId)));
				Writer.setWriter_SourceName(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_SourceName)));
				Writer.setWriter_Title(cursorLoaded.getString(cursorLoaded
						.getColumnIndex(ColDatabase.Writer_Title)));
				listWriter.add(Writer);
				cursorLoaded.moveToNext();
			}

		}
		cursorLoaded.close();

		return listWriter;

	}

	public ArrayList<ColWriter> GetAllUnLoadedWriters() {

		ArrayList<ColWriter> listWriter = new ArrayList<ColWriter>();

		// Writers whose loaded flag is the exact text 'false', ordered by id; the Java check below
		// repeats that condition.
		String sql = "Select * from " + ColDatabase.TableWriter + " where "
				+ ColDatabase.Writer_IsLoaded + " = 'false'  order by " + ColDatabase.Writer_id;
		Cursor cursor = Col_DB.rawQuery(sql, null);

		cursor.moveToFirst();

		if (cursor != null) {

			while (!cursor.isAfterLast())
			{
				ColWriter Writer = new ColWriter();

				Writer.setWriter_id(cursor.getString(cursor.getColumnIndex(ColDatabase.Writer_id)));
				Writer.setWriter_Image_path(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_Image_path)));
				Writer.setWriter_IsUrdu(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_IsUrdu)));
				Writer.setWriter_Name(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_Name)));
				Writer.setWriter_SourceId(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_SourceId)));
				Writer.setWriter_SourceName(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_SourceName)));
				Writer.setWriter_Title(cursor.getString(cursor
						.getColumnIndex(ColDatabase.Writer_Title)));

				String IsLoaded = cursor.getString(cursor.getColumnIndex(ColDatabase.Writer_IsLoaded));
				if (IsLoaded.equals("false")) {
					listWriter.add(Writer);
				}
				cursor.moveToNext();
			}
			cursor.close();
			return listWriter;
		} else

			return listWriter;

	}

	public ColWriter GetWriterByWriterID(int WriterId) {

		ColWriter Writer = new ColWriter();
		// WriterId is an int, so the quoted value holds only digits and an optional minus sign,
		// compared as text against the id column.
		String sql = " select * from " + ColDatabase.TableWriter + " where "
				+ ColDatabase.Writer_id + " = '" + String.valueOf(WriterId) + "'";

		Cursor cursor = Col_DB.rawQuery(sql, null);

		// null when the writer is not stored (yet)
		if (!cursor.moveToFirst()) {
			Writer = null;
		} else {

			Writer.setWriter_id(cursor.getString(cursor.getColumnIndex(ColDatabase.Writer_id)));
			Writer.setWriter_Image_path(cursor.getString(cursor
					.getColumnIndex(ColDatabase.Writer_Image_path)));
			Writer.setWriter_IsUrdu(cursor.getString(cursor
					.getColumnIndex(ColDatabase.Writer_IsUrdu)));
			Writer.setWriter_Name(cursor.getString(cursor.getColumnIndex(ColDatabase.Writer_Name)));
			Writer.setWriter_SourceId(cursor.getString(cursor
					.getColumnIndex(ColDatabase.Writer_SourceId)));
			Writer.setWriter_SourceName(cursor.getString(cursor
					.getColumnIndex(ColDatabase.Writer_SourceName)));
			Writer.setWriter_Title(cursor.getString(cursor
					.getColumnIndex(ColDatabase.Writer_Title)));

		}
		cursor.close();

		return Writer;
	}


	public Boolean IsWriterExist(String WriterId) {
		// An aggregate count with no GROUP BY yields one row even when nothing matches, so column
		// 1 holds the count, 0 for an unknown id, which gives false.
		String sql = " select " + ColDatabase.Writer_id + " , count(*) from "
				+ ColDatabase.TableWriter + " where " + ColDatabase.Writer_id + " = ?";

		Cursor cursor = Col_DB.rawQuery(sql, new String[] {String.valueOf(WriterId)});

		if (cursor != null) {
			cursor.moveToFirst();

			int responce = (int) cursor.getLong(1);

			cursor.close();

			if (responce > 0)

				return true;

		}
		return false;

	}



	public ColSource InsertSource(String Source_id, String source_Name) {

		ContentValues values = new ContentValues();
		values.put(ColDatabase.Source_id, Source_id);
		values.put(ColDatabase.Source_Name, source_Name);

		// Inserts without a prior count, then reads back the first row with this id and maps it
		// through cursorToSource.
		Col_DB.insert(ColDatabase.TableSource, null, values);

		ColSource Source = new ColSource();

		Cursor cursor = Col_DB.query(ColDatabase.TableSource, all_ColumnsOfSource,
				ColDatabase.Source_id + " = ?", new String[] {String.valueOf(Source_id)}, null, null, null);
		cursor.moveToFirst();
		Source = cursorToSource(cursor);

		cursor.close();

		return Source;

	}


	public int ColCountBySourceName(String TableName, String SourceName) {

		int count = -1;

		// TableName is joined into the SQL text while SourceName is bound; the filter column is
		// the literal name SourceName, so the table passed in must have a column of that name.
		Cursor cursor1 = Col_DB.rawQuery("SELECT count(*) as count FROM " + TableName
				+ " where SourceName = ? ", new String[] {String.valueOf(SourceName)});
		if (cursor1 != null) {
			cursor1.moveToFirst(); // moves to 1st record
			count = (int) cursor1.getLong(cursor1.getColumnIndex("count"));
			cursor1.close();
		}

		// -1 only when no cursor came back; otherwise the count, which is 0 when nothing matches.
		return count;
	}


	public Boolean InsertColLikes(String ColId, String CurrentLikes) {

		Log.e("CurrentLikes", "" + CurrentLikes);

		ContentValues updValues = new ContentValues();
		updValues.put(ColDatabase.Col_Likes, "" + CurrentLikes);

		// Overwrites the stored like count with the given text; it does not add to the old value.
		int recAffected = Col_DB.update(ColDatabase.TableName, updValues,
				ColDatabase.Col_id + " = ?", new String[] {String.valueOf(ColId)});
		Log.w("recAffected", "" + recAffected);
		// true when at least one row with this column id was changed, false when the id is not
		// stored.
		return recAffected > 0;

	}


	public void InsertColComments(String ColId, String CurrentComments) {

		Log.e("CurrentLikes", "" + CurrentComments);

		ContentValues updValues = new ContentValues();
		updValues.put(ColDatabase.Col_Comments, "" + CurrentComments);

		// Same single-field update as for likes, but the affected-row count is only logged, so
		// callers cannot tell whether the id existed.
		int recAffected = Col_DB.update(ColDatabase.TableName, updValues,
				ColDatabase.Col_id + " = ?", new String[] {String.valueOf(ColId)});
		Log.w("recAffected", "" + recAffected);

	}
	
	
	
	public void SetColIsLikes(String ColId, String IsLike) {

		Log.e("CurrentLikes", "" + IsLike);

		ContentValues updValues = new ContentValues();
		updValues.put(ColDatabase.Col_IsLike, "" + IsLike);

		// Stores the like flag as the given text for this column id, without checking its value.
		int recAffected = Col_DB.update(ColDatabase.TableName, updValues,
				ColDatabase.Col_id + " = ?", new String[] {String.valueOf(ColId)});
		Log.w("recAffected", "" + recAffected);

	}

	public String GetColIsLikes(String ColId) {
		String IsLike = null;


		Cursor ind = Col_DB.rawQuery("Select " + ColDatabase.Col_IsLike + " from "
				+ ColDatabase.TableName + " where " + ColDatabase.Col_id + " = ? ",
				new String[] {String.valueOf(ColId)});

		if (ind != null) {
			// Left null when no row has this id, so callers must tell null apart from a stored
			// value.
			if (ind.moveToFirst())
				IsLike =  ind.getString(0);
			ind.close();
		}

		Log.e("ColId", "" + ColId);

		return IsLike;
	}



	/**
	 * Same lookup as GetColIsLikes, returning the stored comment count as text, or null for an
	 * unknown id.
	 */
	public String GetColCommentsNumber(String ColId) {
		String Comments = null;


		Cursor ind = Col_DB.rawQuery("Select " + ColDatabase.Col_Comments + " from "
				+ ColDatabase.TableName + " where " + ColDatabase.Col_id + " = ? ",
				new String[] {String.valueOf(ColId)});

		if (ind != null) {
			if (ind.moveToFirst())
				Comments =  ind.getString(0);
			ind.close();
		}

		Log.e("ColId", "" + ColId);

		return Comments;
	}	

	/**
	 * Returns the like count as stored text, as last written by InsertCol or InsertColLikes, or
	 * null for an unknown id.
	 */
	public String GetColLikes(String ColId) {

		String Likes = null;

		Cursor ind = Col_DB.rawQuery("Select " + ColDatabase.Col_Likes + " from "
				+ ColDatabase.TableName + " where " + ColDatabase.Col_id + " = ? ",
				new String[] {String.valueOf(ColId)});

		if (ind != null) {
			if (ind.moveToFirst())
				Likes = ind.getString(0);
			ind.close();
		}

		Log.e("ColId", "" + ColId);

		return Likes;

	}

	public String GetLastColumnIdBySourceName(String SourceName) {

		int Id = -1;

		// Orders ids by integer value ascending and takes the first row, so the result is the
		// smallest id for the source, for example "3" among 3, 12 and 40, and "-1" when the source
		// has no columns.
		String sql = "Select " + ColDatabase.Col_id + " from " + ColDatabase.TableName
				+ " where " + ColDatabase.Col_SourceName + " = ? order by cast("
				+ ColDatabase.Col_id + " as integer)";
		Cursor cursor1 = Col_DB.rawQuery(sql, new String[] {String.valueOf(SourceName)});

		if (cursor1 != null) {
			if (cursor1.moveToFirst())
				Id = cursor1.getInt(0);
			cursor1.close();
		}

		return String.valueOf(Id);

	}


	public int GetColTopIndex() {

		int TopIndex = 0;
		ArrayList<Integer> arr_CId = new ArrayList<Integer>();
		// Reads every id as text and parses it, so a non-numeric id throws NumberFormatException
		// while filling the list, before the try block below.
		String sql = "SELECT " + ColDatabase.Col_id + " from " + ColDatabase.TableName;
		Cursor cursor = Col_DB.rawQuery(sql, null);
		if (cursor != null) {
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				arr_CId.add(Integer
						.valueOf(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_id))));

				cursor.moveToNext();
			}
			cursor.close();
		}

		try {
			// Compares as integers, so ids 3, 12 and 7 give 12 where text order would give 7; an
			// empty table makes max throw, which is caught and leaves 0.
			TopIndex = Collections.max(arr_CId);
		} 

		catch (Exception e) {
		}

		Log.e("TopIndex", "" + TopIndex);
		return TopIndex;
	}

	public int GetSourceTopIndex() {

		// Starts at -1 instead of 0, so an empty source table yields -1 here.
		int TopIndex = -1;
		ArrayList<Integer> arr_CId = new ArrayList<Integer>();
		String sql = "SELECT " + ColDatabase.Source_id + " from " + ColDatabase.TableSource;
		Cursor cursor1 = Col_DB.rawQuery(sql, null);
		if (cursor1 != null) {
			cursor1.moveToFirst();

			while (!cursor1.isAfterLast()) {
				arr_CId.add(Integer.valueOf(cursor1.getString(cursor1
						.getColumnIndex(ColDatabase.Source_id))));

				cursor1.moveToNext();
			}
			cursor1.close();
		}

		try {
			TopIndex = Collections.max(arr_CId);
		} 

		catch (Exception e) {
		}

		return TopIndex;
	}

	public ArrayList<ColSource> GetAllSources() {

		ArrayList<ColSource> listSource = new ArrayList<ColSource>();

		// No ORDER BY, so sources come back in whatever order the database returns them.
		String sql = "Select * from " + ColDatabase.TableSource;
		Cursor cursor = Col_DB.rawQuery(sql, null);

		cursor.moveToFirst();

		Log.e("cursor", cursor.toString());

		if (cursor != null) {

			while (!cursor.isAfterLast())

			{
				ColSource source = new ColSource();

				source.setId(cursor.getString(cursor.getColumnIndex(ColDatabase.Source_id)));

				source.setName(cursor.getString(cursor.getColumnIndex(ColDatabase.Source_Name)));

				listSource.add(source);

				cursor.moveToNext();
			}
			cursor.close();

			return listSource;
		} else

			return listSource;

	}

	public String GetSourceIdBySourceName(String SourceName) {

		// Empty string, not null, when no source has this name; with several matches the first
		// returned row wins.
		String Source_id = "";

		Cursor cursor = Col_DB.query(ColDatabase.TableSource,
				new String[] {ColDatabase.Source_id}, ColDatabase.Source_Name + " = ?",
				new String[] {String.valueOf(SourceName)}, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst())
				Source_id = cursor.getString(cursor.getColumnIndex(ColDatabase.Source_id));
			cursor.close();
		}

		return Source_id;
	}

	public ArrayList<Columns> GetAllColumns() {

		ArrayList<Columns> listColumns = new ArrayList<Columns>();

		// Dates are stored as year-month-day text, so descending text order is newest first; the
		// display form with month names would not sort this way.
		String sql = "Select * from " + ColDatabase.TableName + " order by "
				+ ColDatabase.Col_PublishDate + " desc ";
		Cursor cursor = Col_DB.rawQuery(sql, null);

		cursor.moveToFirst();

		Log.e("cursor", cursor.toString());

		if (cursor != null) {

			while (!cursor.isAfterLast())

			{
				Columns col = cursorToColumn(cursor);

				listColumns.add(col);

				cursor.moveToNext();

			}
			cursor.close();

			return listColumns;
		} else
			return listColumns;

	}

	/**
	 * Stores one column with all twelve fields, returns it as read back from the table, then trims
	 * the table.
	 */
	public Columns InsertCol(String Col_id,String Col_WId, String Col_Title, String Col_Heading, String Detail,
			String Col_PublishDate, String Col_Sourcename, String Col_images, String Col_IsUrdu,
			String Col_Likes, String Col_Comments, String Col_IsLike) {
		String TableName = ColDatabase.TableName;

		Log.e("Columns ", "insertion ");

		// Converts the display date to the stored form before insert; an unparseable date is
		// stored as the current day.
		String s = convertIntoDbDate(Col_PublishDate);

		ContentValues values = new ContentValues();

		values.put(ColDatabase.Col_id, Col_id);
		values.put(ColDatabase.Col_WId, Col_WId);
		values.put(ColDatabase.Col_Title, Col_Title);
		values.put(ColDatabase.Col_Heading, Col_Heading);
		values.put(ColDatabase.Col_Detail, Detail);
		values.put(ColDatabase.Col_PublishDate, s);
		values.put(ColDatabase.Col_SourceName, Col_Sourcename);
		values.put(ColDatabase.Col_images, Col_images);
		values.put(ColDatabase.Col_IsUrdu, Col_IsUrdu);
		values.put(ColDatabase.Col_Likes, Col_Likes);
		values.put(ColDatabase.Col_Comments, Col_Comments);
		values.put(ColDatabase.Col_IsLike, Col_IsLike);

		// index is the new row id, or -1 if the insert failed; it is only logged, and the method
		// still reads back by Col_id.
		long index = Col_DB.insert(TableName, null, values);

		Log.e("index", index + " ");

		Cursor cursor = Col_DB.query(TableName, all_ColumnsOfCol, ColDatabase.Col_id + " = ?",
				new String[] {String.valueOf(Col_id)}, null, null, null);

		Columns column = null;

		// column stays null only if no cursor is returned.
		if (cursor != null) {
			cursor.moveToFirst();

			column = cursorToColumn(cursor);

			cursor.close();
		}

		{// deletes the oldest row if there are more than 150 rows
			Cursor cur = Col_DB.rawQuery("Select count (*) from " + TableName, null);
			cur.moveToFirst();
			int numberOfRows = Integer.valueOf(cur.getString(0));
			cur.close();

			// deleting a row...

			String[] columnRows = {ColDatabase.Col_id};

			// At most one row is removed per insert: the 151st row brings the count to 151 and one
			// delete brings it back to 150, while a table already above that shrinks by only one
			// per insert.
			if (numberOfRows > 150) {
				// The row removed is the first by ascending Col_id with a limit of 1, not the one
				// with the earliest publish date; how ids compare depends on the type they are
				// stored with.
				Cursor curs = Col_DB.query(TableName, columnRows, null, null, null, null,
						ColDatabase.Col_id + " ASC", "1");
				curs.moveToFirst();
				String oldId_asString = curs
						.getString(curs.getColumnIndex(ColDatabase.Col_id));
				curs.close();

				// The id text goes into the where clause without quotes or a bound argument.
				Col_DB.delete(TableName, ColDatabase.Col_id + "=" + oldId_asString, null);
				Log.e("Column Deletion", "True " + oldId_asString);
			}
		}

		return column;

	}

	public String convertIntoDbDate(String Col_PublishDate) {
		// Input is a day, a full English month name and a year; Locale.ENGLISH makes parsing
		// independent of the device language.
		String inputPattern = "dd MMMM yyyy";
		String outputPattern = "yyyy-MM-dd";
		DateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
		// Output holds only digits and dashes with fixed widths, so it sorts correctly as text.
		DateFormat outputFormat = new SimpleDateFormat(outputPattern);

		// Starts as now, so a ParseException leaves the current date, which is then formatted
		// instead of failing.
		Date date = new Date();
		try {
			date = inputFormat.parse(Col_PublishDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String outputText = outputFormat.format(date);
		return outputText;
	}

	public String convertIntoNormalDate(String Col_PublishDateDB) {
		String inputPattern = "yyyy-MM-dd";
		// Reverses convertIntoDbDate; the output uses the default locale, so month names follow
		// the device language rather than the English names parsed on insert.
		String outputPattern = "dd MMMM yyyy";
		DateFormat inputFormat = new SimpleDateFormat(inputPattern);
		DateFormat outputFormat = new SimpleDateFormat(outputPattern);

		// As in convertIntoDbDate, a malformed stored date yields the current date rather than an
		// error.
		Date date = new Date();
		try {
			date = inputFormat.parse(Col_PublishDateDB);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String outputText = outputFormat.format(date);
		return outputText;
	}

	public long InsertMoreImage(String Col_id, String Path) throws SQLException {

		String TableName = ColDatabase.MoreImageTable;

		// Counts rows with this exact column id and path pair, both bound, so the same image is
		// not stored twice for one column.
		Cursor cursor1 = Col_DB.rawQuery("Select count(*) from " + TableName + " where "
				+ ColDatabase.MoreImageColId + " = ? and "
				+ ColDatabase.MoreImagePath + " = ?",
				new String[] {String.valueOf(Col_id), String.valueOf(Path)});

		int preRecord = -1;

		if (cursor1 != null) {
			cursor1.moveToFirst();
			// Set to 0 before reading, so a cursor whose count cannot be read still lets the
			// insert go ahead; -1 remains only when there is no cursor.
			preRecord = 0;
			try {
				preRecord = (int) cursor1.getLong(0);
			} catch (Exception e) {
			}

			cursor1.close();
		}

			// -1 means the pair is already stored or was never counted; otherwise the insert's row
			// id is returned, which is itself -1 if the insert fails.
			if (preRecord != 0) {
				return -1;
			}

			ContentValues values1 = new ContentValues();

			values1.put(ColDatabase.MoreImageColId, Col_id);
			values1.put(ColDatabase.MoreImagePath, Path);

			long index = Col_DB.insert(TableName, null, values1);
			return index;

		} 

	public ArrayList<Columns> GetColByWriterID(int WriterId) {

		ArrayList<Columns> ListColumns = new ArrayList<Columns>();
		// WriterId is an int quoted into the SQL and matched against each column's writer id,
		// newest publish date first.
		String sql = " select * from " + ColDatabase.TableName + " where " + ColDatabase.Col_WId
				+ " = '" + String.valueOf(WriterId) + "' order by " + ColDatabase.Col_PublishDate
				+ " desc ";

		Cursor cursor = Col_DB.rawQuery(sql, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast())
		{

			Columns col = cursorToColumn(cursor);
			ListColumns.add(col);
			cursor.moveToNext();

		}

		cursor.close();
		return ListColumns;
	}

	public ArrayList<Columns> GetColBySourceName(String SourceName,
			ArrayList<Columns> ListColumns) throws SQLException {

		// The caller's list is cleared and refilled, and the same object is returned, so any other
		// reference to it sees the new contents.
		if (!(ListColumns.isEmpty())) {
			ListColumns.clear();
		}

		// SourceName is trimmed before binding, so a name with surrounding spaces still matches; a
		// null SourceName throws here.
		Cursor cursor = Col_DB.query(ColDatabase.TableName, all_ColumnsOfCol,
				ColDatabase.Col_SourceName + " = ?", new String[] {SourceName.trim()}, null, null,
				ColDatabase.Col_PublishDate + " desc ");

		// walk the newest-first result backwards, so the list ends up oldest first
		cursor.moveToLast();

		// An empty result leaves the cursor before the first row, so the loop does not run and the
		// list stays empty.
		while (!cursor.isBeforeFirst())
		{

			Columns col = cursorToColumn(cursor);
			ListColumns.add(col);
			cursor.moveToPrevious();
			Log.e("col id", "" + col.getCol_id());
		}

		cursor.close();
		return ListColumns;
	}

	/**
	 * Lists every extra image path stored for one column id, in database order, empty when there
	 * are none.
	 */
	public ArrayList<String> GetMoreImagesByColumnId(String Col_id) {

		Cursor cursor = Col_DB.rawQuery("select * from " + ColDatabase.MoreImageTable + " where "
				+ ColDatabase.MoreImageColId + " = ?", new String[] {String.valueOf(Col_id)});

		ArrayList<String> arrString = new ArrayList<String>();

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Takes column index 1 of each row by position, so it depends on the table's column
			// order rather than on the MoreImagePath name.
			arrString.add(cursor.getString(1));

			cursor.moveToNext();
		}
		cursor.close();
		return arrString;

	}

	/**
	 * Maps the row the cursor currently points at; the caller must place it on a valid row and
	 * select every name in all_ColumnsOfCol.
	 */
	private Columns cursorToColumn(Cursor cursor) {

		Columns col = new Columns();
		col.setCol_Comments(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_Comments)));
		col.setCol_Heading(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_Heading)));
		col.setCol_Detail(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_Detail)));
		// The id is read as a number and turned back into text, so the returned id is its integer
		// form.
		col.setCol_id(String.valueOf(cursor.getLong(cursor.getColumnIndex(ColDatabase.Col_id))));
		col.setCol_images(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_images)));
		col.setCol_IsUrdu(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_IsUrdu)));
		col.setCol_Likes(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_Likes)));

		String cDate = cursor.getString(cursor.getColumnIndex(ColDatabase.Col_PublishDate));

		// Turns the stored year-month-day back into day, month name and year for display.
		col.setCol_PublishDate(convertIntoNormalDate(cDate));

		col.setCol_SourceName(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_SourceName)));
		col.setCol_Title(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_Title)));
		col.setCol_WId(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_WId)));
		col.setCol_IsLike(cursor.getString(cursor.getColumnIndex(ColDatabase.Col_IsLike)));

		return col;
	}

	/**
	 * Maps the current row to a source using only the id and name columns; the cursor must already
	 * sit on a row.
	 */
	private ColSource cursorToSource(Cursor cursor) {

		ColSource Source = new ColSource();

		Source.setId(cursor.getString(cursor.getColumnIndex(ColDatabase.Source_id)));

		Source.setName(cursor.getString(cursor.getColumnIndex(ColDatabase.Source_Name)));

		return Source;
	}

}

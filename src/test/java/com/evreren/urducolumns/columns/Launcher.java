/*
 * Launches the app as the tests do, then prints each columnist row's name and each column row's
 * title with its publish date, and asserts nothing.
 */
package com.evreren.urducolumns.columns;

import android.widget.TextView;

import com.evreren.urducolumns.App;
import com.evreren.urducolumns.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command (see README): runs the app against the web service replacement and prints its last screen. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		App.reset();
		ColumnsActivity columns = (ColumnsActivity) App.launch();
		System.out.println("== Columnists");
		for (int i = 0; i < columns.WritterAdapter.getCount(); i++)
			System.out.println(text(columns.WritterAdapter.getView(i, null, columns.Writers), R.id.writerName));
		System.out.println("== Columns");
		for (int i = 0; i < ColumnsActivity.ColumnsAdapter.getCount(); i++) {
			TextView row = (TextView) ColumnsActivity.ColumnsAdapter.getView(i, null, columns.ColumnsList)
					.findViewById(R.id.Title);
			// The date is read from the same index in Arr_Columns, since adapter row i is list
			// entry i.
			System.out.println(row.getText() + "  (" + ColumnsActivity.Arr_Columns.get(i).getCol_PublishDate() + ")");
		}
	}

	static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}

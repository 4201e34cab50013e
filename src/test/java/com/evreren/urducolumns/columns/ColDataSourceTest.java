/*
 * Queries the local column database after a launch has filled it with the latest page of 15
 * columns and 26 columnists, and no sources yet. The tests write likes, sources and a columnist,
 * then drop tables by code. Each test gets a fresh launch, so the writes do not carry over.
 */
package com.evreren.urducolumns.columns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evreren.urducolumns.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColDataSourceTest {
	ColDataSource data;

	@Before
	public void launch() throws Exception {
		App.reset();
		App.launch();
		data = ColumnsActivity.ColDataS;
	}

	@Test
	public void storedColumnsAnswerByIndexSourceLikesAndWriters() {
		// 140 is the newest id on the latest page. Of the stored columns, Jung has three, the last
		// of them 130. An unknown source gives the string "-1".
		assertEquals(140, data.GetColTopIndex());
		assertEquals("130", data.GetLastColumnIdBySourceName("Jung"));
		assertEquals("-1", data.GetLastColumnIdBySourceName("Unknown"));
		assertEquals(3, data.ColCountBySourceName(ColDatabase.TableName, "Jung"));
		data.InsertColLikes("140", "7");
		data.SetColIsLikes("140", "true");
		assertEquals("7", data.GetColLikes("140"));
		assertEquals("true", data.GetColIsLikes("140"));

		// The sources table starts empty, so the top index is -1. After sources 2 and 26 are
		// inserted, it becomes 26.
		assertEquals(-1, data.GetSourceTopIndex());
		assertEquals("Jung", data.InsertSource("2", "Jung").Source_Name);
		data.InsertSource("26", "Nawaiwaqt");
		assertEquals(26, data.GetSourceTopIndex());
		assertEquals("26", data.GetSourceIdBySourceName("Nawaiwaqt"));
		assertEquals("Nawaiwaqt", data.GetAllSources().get(1).Source_Name);

		assertTrue(data.GetAllUnLoadedWriters().isEmpty());
		// A columnist inserted with the flag "false" goes to the unloaded list, which makes 26
		// loaded plus 1 unloaded, 27 in all.
		data.insert_Writer("99", "Guest Writer", "8", "The Nation", "", "", "false", "false");
		assertEquals("99", data.GetAllUnLoadedWriters().get(0).getWriter_id());
		assertEquals(27, data.GetAllLoadedWriters().size() + data.GetAllUnLoadedWriters().size());
	}

	@Test
	public void deleteTablesDropsTheChosenTablesOrAllOfThem() {
		// Code 1 empties only the columns and keeps the 26 columnists. Code 9 also empties the
		// columnists and leaves ColDatabase.newVersion at 0.
		data.DeleteTables(1);
		assertTrue(data.GetAllColumns().isEmpty());
		assertEquals(26, data.GetAllLoadedWriters().size());
		data.DeleteTables(9);
		assertTrue(data.GetAllLoadedWriters().isEmpty());
		assertEquals(0, ColDatabase.newVersion);
	}
}

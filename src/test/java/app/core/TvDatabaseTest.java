/*
 * Checks the ORM directly against SQLite. TvDatabase's tables are built from the item annotations,
 * and a subclass whose table set is a private final field still gets its table. Records move
 * through statuses as they are added, refreshed, updated and removed. rows() runs raw SQL on the
 * schema's readable database and joins each row's columns with "|", giving strings like
 * "ID|INTEGER|0|1".
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ORM's rules that the lists rest on: the schema from the annotations, saving by status. */
@RunWith(RobolectricTestRunner.class)
public class TvDatabaseTest {

	private static List<String> rows(TvDatabase database, String sql) {
		List<String> rows = new ArrayList<String>();
		Cursor cursor = database.schema.getReadableDatabase().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			StringBuilder row = new StringBuilder();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// A NULL column comes back from getString as null and is appended as "null".
				row.append(i > 0 ? "|" : "").append(cursor.getString(i));
			}
			rows.add(row.toString());
		}
		cursor.close();
		return rows;
	}

	@Test
	public void tablesComeFromTheAnnotations() {
		TvDatabase database = new TvDatabase(RuntimeEnvironment.getApplication());

		// name, type, not null, primary key
		assertEquals("[ID|INTEGER|0|1, name|TEXT|1|0, uri|TEXT|1|0, classname|TEXT|1|0]",
				rows(database, "SELECT name, type, \"notnull\", pk FROM pragma_table_info('tFavoritesNew')").toString());
		assertEquals("[ID|INTEGER|0|1, name|TEXT|1|0, uri|TEXT|1|0]",
				rows(database, "SELECT name, type, \"notnull\", pk FROM pragma_table_info('tEPG')").toString());
		// uri and classname are unique together
		assertEquals("[uri, classname]", rows(database,
				"SELECT name FROM pragma_index_info((SELECT name FROM pragma_index_list('tFavoritesNew') WHERE \"unique\" = 1))")
				.toString());
	}

	/** A database whose table set is private and final, read through its getter. */
	static final class GuideDatabase extends DatabaseHelper {
		/**
		 * The field is assigned after the DatabaseHelper constructor returns; the test checks that
		 * tEPG exists anyway.
		 */
		private final ItemListAdapter<EpgItem> guides = new ItemListAdapter<EpgItem>(EpgItem.class, this);

		GuideDatabase() {
			super(RuntimeEnvironment.getApplication());
		}

		public ItemListAdapter<EpgItem> getGuides() {
			return guides;
		}
	}

	@Test
	public void aPrivateFinalTableSetGetsItsTable() {
		GuideDatabase database = new GuideDatabase();
		Cursor cursor = database.schema.getReadableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE name = 'tEPG'", null);
		assertEquals(1, cursor.getCount());
		cursor.close();
	}

	@Test
	public void savingFollowsTheStatus() throws Exception {
		TvDatabase database = new TvDatabase(RuntimeEnvironment.getApplication());
		EpgItem guide = new EpgItem();
		guide.name = "Guide";
		guide.uri = "http://127.0.0.1/guide.xml";
		// add() only marks the item STATUS_NEW; nothing is written yet.
		database.epgTable.add(guide);
		assertEquals(DataRecord.STATUS_NEW, guide.status);

		// refresh() writes the new row and gives the item its record id.
		database.epgTable.refresh();
		assertEquals(DataRecord.STATUS_NOTHING, guide.status);
		assertNotNull(guide.getRecordId());

		guide.name = "Renamed";
		guide.setStatus(DataRecord.STATUS_UPDATED);
		// update() writes the renamed item and resets its status.
		database.epgTable.update(guide);
		assertEquals(DataRecord.STATUS_NOTHING, guide.status);
		// SELECT * returns ID, name, uri in schema order.
		assertEquals("[" + guide.getRecordId() + "|Renamed|http://127.0.0.1/guide.xml]", rows(database, "SELECT * FROM tEPG").toString());

		// Another opening of the database loads the saved row.
		TvDatabase again = new TvDatabase(RuntimeEnvironment.getApplication());
		// fill() loads the saved rows into the new instance's set.
		again.epgTable.fill();
		assertEquals("Renamed", again.epgTable.get(0).name);

		// A removed row stays in the set until refresh() deletes it.
		database.epgTable.remove(guide);
		assertEquals(DataRecord.STATUS_DELETED, guide.status);
		assertEquals(1, database.epgTable.size());
		// refresh() deletes the row and drops the item from the set.
		database.epgTable.refresh();
		assertTrue(database.epgTable.isEmpty());
		assertTrue(rows(database, "SELECT * FROM tEPG").isEmpty());
	}

}

package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the ORM library's schema writer: the CREATE TABLE statement of a table from its
 * class's DbField annotations, and on an upgrade the columns that the stored tables lack.
 */
final class SqlBuilder {

	final SQLiteDatabase db;
	private final List<ItemListAdapter<DataRecord>> tables = new ArrayList<ItemListAdapter<DataRecord>>();

	SqlBuilder(SQLiteDatabase db) {
		this.db = db;
	}

	String[] getSchemaStatements(ItemListAdapter<DataRecord> table) {
		tables.add(table);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.tableName).append(" (");
		List<String> unique = new ArrayList<String>();
		for (ColumnInfo column : table.tableInfo) {
			sql.append(column.name).append(' ').append(column.sqlType());
			if (column.annotation.primaryKey()) {
				sql.append(" PRIMARY KEY AUTOINCREMENT");
			} else if (column.annotation.notNull()) {
				sql.append(" NOT NULL");
			}
			sql.append(", ");
			if (column.annotation.uniqueCombo()) {
				unique.add(column.name);
			}
		}
		if (!unique.isEmpty()) {
			sql.append("UNIQUE (").append(String.join(", ", unique)).append("), ");
		}
		sql.setLength(sql.length() - 2);
		return new String[] { sql.append(')').toString() };
	}

	/** ALTER TABLE statements for the columns that the stored tables lack. */
	String[] getUpdateStatements() {
		List<String> statements = new ArrayList<String>();
		for (ItemListAdapter<DataRecord> table : tables) {
			Set<String> stored = new HashSet<String>();
			Cursor cursor = db.rawQuery("PRAGMA table_info(" + table.tableName + ")", null);
			while (cursor.moveToNext()) {
				stored.add(cursor.getString(cursor.getColumnIndex("name")));
			}
			cursor.close();
			for (ColumnInfo column : table.tableInfo) {
				if (!stored.contains(column.name)) {
					statements.add("ALTER TABLE " + table.tableName + " ADD COLUMN " + column.name + " " + column.sqlType());
				}
			}
		}
		return statements.toArray(new String[0]);
	}

}

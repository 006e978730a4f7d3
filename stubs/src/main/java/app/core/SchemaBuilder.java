package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the ORM library's database opener: opens its DatabaseHelper's database file and
 * has the helper create the schema on first open or merge it when the version grows.
 */
final class SchemaBuilder extends SQLiteOpenHelper {

	final DatabaseHelper owner;

	SchemaBuilder(DatabaseHelper owner) {
		super(owner.context, owner.databaseName, null, owner.version);
		this.owner = owner;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		owner.applySchema(db, DatabaseHelper.ACTION_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		owner.applySchema(db, DatabaseHelper.ACTION_UPDATE);
	}

}

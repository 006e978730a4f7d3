package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ORM library's table set (the library's core is not in this tree): the rows of
 * one table, whose class is a DataRecord with a DbTable and DbField annotations. fill() loads the
 * rows; add, update and remove mark them new, updated or deleted, update saves one and refresh()
 * saves all that are marked. A registered ArrayAdapter follows the set on the UI thread.
 */
public class ItemListAdapter<T extends DataRecord> extends ArrayList<T> {

	final Class<T> type;
	final DatabaseHelper host;
	public String tableName;
	public List<ColumnInfo> tableInfo = new ArrayList<ColumnInfo>();
	DataRecord owner;
	boolean excluded = false;
	boolean addAtEnd = true;
	List<ItemListAdapter<DataRecord>> children;
	List<String> relations;
	String[] extras;
	CallbackMarker callback;
	/** The registered list adapter, refreshed while isActive. */
	ArrayAdapter<T> adapter;
	boolean isActive = false;

	public ItemListAdapter(Class<T> type, DatabaseHelper host) {
		this.type = type;
		this.host = host;
		this.tableName = type.getAnnotation(DbTable.class).tableName();
		// The columns of the base classes (the ID of DataRecord) come first.
		for (Class<?> level = type; level != null; level = level.getSuperclass()) {
			List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
			for (Field field : level.getDeclaredFields()) {
				if (field.getAnnotation(DbField.class) != null) {
					columns.add(new ColumnInfo(field, field.getAnnotation(DbField.class)));
				}
			}
			tableInfo.addAll(0, columns);
		}
	}

	public final void configure(DataRecord owner, List<ColumnInfo> tableInfo, String tableName, Boolean excluded,
			List<ItemListAdapter<DataRecord>> children, List<String> relations, String[] extras, CallbackMarker callback,
			Boolean addAtEnd) {
		this.owner = owner;
		this.tableInfo = tableInfo;
		this.tableName = tableName;
		this.excluded = excluded;
		this.children = children;
		this.relations = relations;
		this.extras = extras;
		this.callback = callback;
		if (addAtEnd != null) {
			this.addAtEnd = addAtEnd;
		}
	}

	final List<String> getRelationScripts() {
		return buildRelationScripts(relations);
	}

	final String[] getExtraScripts() {
		return buildExtraScripts(extras);
	}

	final List<String> buildRelationScripts(List<String> relations) {
		return relations != null ? relations : new ArrayList<String>();
	}

	final String[] buildExtraScripts(String[] extras) {
		return extras;
	}

	/** Loads the table's rows into the set and the registered adapter. */
	public final void fill() {
		try {
			Cursor cursor = host.schema.getReadableDatabase().query(tableName, null, null, null, null, null, key().name);
			clear();
			while (cursor.moveToNext()) {
				T item = type.getDeclaredConstructor().newInstance();
				for (ColumnInfo column : tableInfo) {
					int index = cursor.getColumnIndex(column.name);
					if (index >= 0 && !cursor.isNull(index)) {
						column.field.set(item, read(cursor, index, column.dataType));
					}
				}
				item.setParent(owner);
				item.setStatus(DataRecord.STATUS_NOTHING);
				super.add(item);
			}
			cursor.close();
		} catch (Exception e) {
			ErrorDispatcher.dispatchError(this, e);
		}
		if (adapter != null) {
			adapter.clear();
			adapter.addAll(this);
		}
	}

	/** Sets the adapter that shows the set and loads the rows into it. */
	public final void register(ArrayAdapter<T> adapter) {
		this.adapter = adapter;
		this.isActive = true;
		fill();
	}

	/** Adds a new record, saved by the next refresh(). */
	@Override
	public final boolean add(T item) {
		super.add(item);
		post(new DeferredItemAdd(this, item));
		return true;
	}

	/** Marks a record deleted; the next refresh() deletes its row. */
	@Override
	public final boolean remove(Object item) {
		if (!contains(item)) {
			return false;
		}
		((DataRecord) item).setStatus(DataRecord.STATUS_DELETED);
		post(new RemoveItemRunnable(this, (DataRecord) item));
		return true;
	}

	/** Saves one record as its status says. */
	public final void update(T item) throws StopException {
		save(item);
		post(new DataSetRefresher(this));
	}

	/** Saves every new, updated or deleted record. */
	public final void refresh() throws StopException {
		for (T item : new ArrayList<T>(this)) {
			if (item.status != DataRecord.STATUS_NOTHING) {
				save(item);
			}
		}
		post(new AdapterRefreshTask(this));
	}

	private void save(T item) throws StopException {
		try {
			SQLiteDatabase db = host.schema.getWritableDatabase();
			String[] id = { String.valueOf(item.recordId) };
			if (item.status == DataRecord.STATUS_NEW) {
				item.setRecordId(db.insertOrThrow(tableName, null, values(item)));
			} else if (item.status == DataRecord.STATUS_UPDATED) {
				db.update(tableName, values(item), key().name + " = ?", id);
			} else if (item.status == DataRecord.STATUS_DELETED) {
				db.delete(tableName, key().name + " = ?", id);
				super.remove(item);
			}
			item.setStatus(DataRecord.STATUS_NOTHING);
		} catch (Exception e) {
			// A row that the table refuses (a unique key) leaves the set.
			if (item.status == DataRecord.STATUS_NEW) {
				super.remove(item);
				post(new RemoveItemRunnable(this, item));
			}
			ErrorDispatcher.dispatchError(this, e);
		}
	}

	private ContentValues values(T item) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (ColumnInfo column : tableInfo) {
			if (!column.annotation.primaryKey()) {
				Object value = column.field.get(item);
				values.put(column.name, value == null ? null : host.formatValue(value, column));
			}
		}
		return values;
	}

	private static Object read(Cursor cursor, int index, int dataType) {
		switch (dataType) {
		case DataRecord.DATATYPE_BOOLEAN:
			return cursor.getInt(index) != 0;
		case DataRecord.DATATYPE_INTEGER:
			return cursor.getInt(index);
		case DataRecord.DATATYPE_LONG:
			return cursor.getLong(index);
		case DataRecord.DATATYPE_DOUBLE:
		case DataRecord.DATATYPE_REAL:
			return cursor.getDouble(index);
		case DataRecord.DATATYPE_DATE:
			return DatabaseHelper.parseDate(cursor.getString(index));
		default:
			return cursor.getString(index);
		}
	}

	private ColumnInfo key() {
		for (ColumnInfo column : tableInfo) {
			if (column.annotation.primaryKey()) {
				return column;
			}
		}
		return null;
	}

	/** Runs an adapter task on the UI thread, when an adapter is registered. */
	private void post(Runnable task) {
		if (adapter == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			new Handler(Looper.getMainLooper()).post(task);
		}
	}

}

package app.core;

import java.lang.reflect.Field;

/**
 * Stand-in for the ORM library's column metadata: one DbField of a table's class.
 */
final class ColumnInfo {

	final Field field;
	final String name;
	final int dataType;
	final DbField annotation;
	/** No column of this app is encrypted or limited in length. */
	boolean encrypted = false;
	int length = 0;

	ColumnInfo(Field field, DbField annotation) {
		this.field = field;
		this.annotation = annotation;
		this.name = annotation.columnName().isEmpty() ? field.getName() : annotation.columnName();
		this.dataType = annotation.dataType();
		field.setAccessible(true);
	}

	/** The SQLite type of the column. */
	String sqlType() {
		switch (dataType) {
		case DataRecord.DATATYPE_BOOLEAN:
		case DataRecord.DATATYPE_INTEGER:
		case DataRecord.DATATYPE_LONG:
			return "INTEGER";
		case DataRecord.DATATYPE_DOUBLE:
		case DataRecord.DATATYPE_REAL:
			return "REAL";
		case DataRecord.DATATYPE_BLOB:
			return "BLOB";
		default:
			return "TEXT";
		}
	}

}

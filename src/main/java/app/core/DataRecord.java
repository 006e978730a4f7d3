/*
 * Base for records kept in a database table: type codes for columns, index directions and record
 * states, plus the per-record status, parent link and primary key. New instances start with status
 * STATUS_NEW, valid true and no parent or id; the package sets the parent and id, while status
 * changes go through setStatus.
 */
package app.core;

import java.util.List;

public abstract class DataRecord {
    /**
     * These codes match the dataType argument of DbField, as the recordId annotation shows with
     * DATATYPE_LONG.
     */
    static final int DATATYPE_EMPTY = 0;
    public static final int DATATYPE_BOOLEAN = 1;
    public static final int DATATYPE_INTEGER = 2;
    public static final int DATATYPE_LONG = 3;
    public static final int DATATYPE_DOUBLE = 4;
    public static final int DATATYPE_REAL = 5;
    public static final int DATATYPE_TEXT = 6;
    public static final int DATATYPE_STRING = 7;
    @Deprecated
    public static final int DATATYPE_DATE = 8;
    public static final int DATATYPE_BLOB = 9;
    public static final int DATATYPE_ENTITY = 10;
    @Deprecated
    public static final int DATATYPE_ENTITY_REFERENCE = 11;
    public static final int DATATYPE_GEOLOCATION = 12;
    public static final int DATATYPE_ENTITY_LINK = 13;
    public static final int DATATYPE_DATE_BINARY = 14;
    public static final int INDEX_DIRECTION_EMPTY = 0;
    public static final int INDEX_DIRECTION_ASC = 1;
    public static final int INDEX_DIRECTION_DESC = 2;
    public static final int STATUS_NOTHING = 0;
    public static final int STATUS_NEW = 1;
    public static final int STATUS_UPDATED = 2;
    public static final int STATUS_DELETED = 3;
    int status = STATUS_NEW;
    /**
     * Marked transient, so Java serialization leaves these out.
     */
    private transient List<Object> addedObjects = null;
    private transient List<Object> updatedObjects = null;
    private transient List<Object> deletedObjects = null;
    Boolean valid = true;
    protected DataRecord parent = null;
    /**
     * Marked through DbField as the primary key, of type DATATYPE_LONG, in column ID; it stays
     * null until setRecordId is called.
     */
    @DbField(primaryKey = true, dataType = DATATYPE_LONG, columnName = "ID")
    protected Long recordId = null;

    public final void setStatus(Integer status) {
        // Values outside 0 to 3 are ignored: setStatus(5) leaves status as it was. A null argument
        // throws NullPointerException when it is unboxed for the first comparison.
        if (status == STATUS_NOTHING || status == STATUS_NEW || status == STATUS_UPDATED || status == STATUS_DELETED) {
            this.status = status;
        }
    }

    final void setParent(DataRecord parent) {
        this.parent = parent;
    }

    public final Long getRecordId() {
        return this.recordId;
    }

    final void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

}

package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the ORM library's column annotation: a field stored in its class's table. The
 * column is named columnName (or the field's name), typed by dataType (DataRecord.DATATYPE_*);
 * the uniqueCombo fields of a class are unique together.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DbField {

	String columnName() default "";

	int dataType() default DataRecord.DATATYPE_STRING;

	boolean primaryKey() default false;

	boolean notNull() default false;

	boolean uniqueCombo() default false;

}

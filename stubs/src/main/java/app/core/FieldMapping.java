package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the ORM library's annotation of one field mapping, the entries of FieldMappings.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMapping {
}

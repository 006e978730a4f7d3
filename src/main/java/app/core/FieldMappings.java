/*
 * Annotation kept at runtime that attaches an array of FieldMapping entries to a field.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldMappings {
    FieldMapping[] entries();
}

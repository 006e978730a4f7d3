/*
 * Runtime-retained field annotation whose values can be read by reflection and describe bitmap
 * storage options: disk and memory flags, read-only, compression format (PNG by default) and
 * quality (7 by default), file name, directory, key prefix, size limit and preload.
 */
package app.core;

import android.graphics.Bitmap;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Placed on fields to describe how a bitmap is compressed and stored.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PersistedBitmap {
	
	boolean persistToDisk() default false;
	
	boolean readOnly() default false;
	
	boolean keepInMemory() default false;

	Bitmap.CompressFormat compressFormat() default Bitmap.CompressFormat.PNG;

	int quality() default 7;

	String fileName() default "";

	String directory() default "";

	@Deprecated
	boolean legacyFlag() default false;

	String keyPrefix() default "";

	int sizeLimit() default 0;

	boolean preload() default false;
	
}

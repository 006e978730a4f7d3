/*
 * Declares an abstract comparable time value whose subclasses supply validity and zero checks,
 * timebase, milliseconds, scaling and offsetting.
 */
package app.core;

import org.joda.time.DurationFieldType;

public abstract class Timestamp implements Comparable<Timestamp> {

	public abstract boolean isValid();
	public abstract boolean isZero();
	public abstract DurationFieldType getTimebase();

	public abstract long getMillis();
	public abstract long scale(long num, long den);

	public abstract long offsetBy(long offset, int timebase);
}

/*
 * Joda's getMonthOfYear counts from the start of the year it is passed; this one ignores that year
 * and reads the instant alone, in ISO UTC.
 */
package app.core;

import org.joda.time.Chronology;
import org.joda.time.DurationField;
import org.joda.time.chrono.ISOChronology;

/**
 * Stand-in for the members of joda-time's package-private BasicChronology that GJDayOfMonthField
 * calls, answered by joda's public ISO chronology in UTC.
 */
class GJChronology {
	private static final Chronology ISO = ISOChronology.getInstanceUTC();

	final DurationField monthsDuration = ISO.months();

	int getYear(long instant) {
		return ISO.year().get(instant);
	}

	int getMonthOfYear(long instant, int year) {
		return ISO.monthOfYear().get(instant);
	}

	YearInfo getYearInfo(int year) {
		return new YearInfo(ISO.getDateTimeMillis(year, 1, 1, 0));
	}

	long getMonthStartOffset(int year, int month) {
		return ISO.getDateTimeMillis(year, month, 1, 0) - ISO.getDateTimeMillis(year, 1, 1, 0);
	}

	int getDaysInMonthMax(int year, int month) {
		return ISO.dayOfMonth().getMaximumValue(ISO.getDateTimeMillis(year, month, 1, 0));
	}

	int getMaxDayOfMonth(long instant, int value) {
		return value > 28 ? ISO.dayOfMonth().getMaximumValue(instant) : 28;
	}

	boolean isLeapYear(long instant) {
		return ISO.year().isLeap(instant);
	}

	static final class YearInfo {
		final long firstDayMillis;

		YearInfo(long firstDayMillis) {
			this.firstDayMillis = firstDayMillis;
		}
	}
}

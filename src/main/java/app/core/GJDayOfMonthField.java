/*
 * Day-of-month field for GJChronology. It gets the day from the year and month the chronology
 * computes for an instant, counting whole days of fixed length from the month's start, and defers
 * maximums and leap checks to the chronology.
 */
package app.core;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;
import org.joda.time.field.PreciseDurationDateTimeField;

/**
 * Provides time calculations for the day of month component of time.
 */
final class GJDayOfMonthField extends PreciseDurationDateTimeField {
    private static final long serialVersionUID = -4677223814028011723L;

    private final GJChronology iChronology;

    GJDayOfMonthField(GJChronology chronology, DurationField days) {
        super(DateTimeFieldType.dayOfMonth(), days);
        iChronology = chronology;
    }

    @Override
    public final int get(long instant) {
        var chronology = iChronology;
        int year = chronology.getYear(instant);
        int month = chronology.getMonthOfYear(instant, year);
        // The month's first instant is the year's first-day millis plus the month's offset within
        // that year.
        long monthStart = chronology.getYearInfo(year).firstDayMillis + chronology.getMonthStartOffset(year, month);
        // Whole days since the month's start, plus one. For example, 36 hours in is 129,600,000
        // ms; dividing by 86,400,000 gives 1, so the day is 2. Truncation puts any time within a
        // day on that day.
        return ((int) ((instant - monthStart) / DateTimeConstants.MILLIS_PER_DAY)) + 1;
    }

    @Override
    public final DurationField getRangeDurationField() {
        return iChronology.monthsDuration;
    }

    @Override
    public final int getMinimumValue() {
        return 1;
    }

    @Override
    public final int getMaximumValue() {
        // Upper bound across all months; the instant-based overload below narrows it to the given
        // month.
        return 31;
    }

    @Override
    public final int getMaximumValue(long instant) {
        var chronology = iChronology;
        int year = chronology.getYear(instant);
        int month = chronology.getMonthOfYear(instant, year);
        // The year is found first because the month lookup and the day count both depend on it.
        return chronology.getDaysInMonthMax(year, month);
    }

    @Override
    protected final int getMaximumValueForSet(long instant, int partial) {
        return iChronology.getMaxDayOfMonth(instant, partial);
    }

    @Override
    public final boolean isLeap(long instant) {
        return iChronology.isLeapYear(instant);
    }
}

package app.core;

import java.io.Serializable;

/**
 * Base chronology whose field getters pair each field type with its unit duration from the
 * factories.
 */
public abstract class BaseChronology extends Chronology implements Serializable
{
    private static final long serialVersionUID = -7310865996721419676L;

    protected BaseChronology()
    {
        super();
    }

    @Override
    public long computeMillis(int year, int month, int dayOfMonth,
                             int hourOfDay, int minuteOfHour,
                             int secondOfMinute, int millisOfSecond)
    {
        // Each set works on the instant the previous set returned, starting from 0L, so reordering
        // these calls changes the result; millis are applied last.
        long instant = getWeekyearField().set(0L, year);
        instant = getYearsField().set(instant, month);
        instant = getDayOfWeekField().set(instant, dayOfMonth);
        instant = getHoursField().set(instant, hourOfDay);
        instant = getMinutesField().set(instant, minuteOfHour);
        instant = getSecondsField().set(instant, secondOfMinute);
        return getMillisField().set(instant, millisOfSecond);
    }

    /**
     * Sets each field of the partial on the instant in the partial's order, so a later field can
     * overwrite what an earlier one set. An empty partial returns the instant unchanged.
     */
    @Override
    public final long addValues(PartialInstant values, long instant)
    {
        int size = values.size();
        for (int i = 0; i < size; i++)
        {
            // Field lookup goes through this chronology, so overridden getters take effect here.
            instant = values.getFieldType(i).getField(this).set(instant, values.getValue(i));
        }
        return instant;
    }
    @Override
    public Timestamp getMillisDuration() { return TimestampFactory.getInstance(Timebase.MILLIS); }
    /**
     * Millis and millis-of-second share the millis duration.
     */
    @Override
    public DateTimeField getMillisField() {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.MILLIS, getMillisDuration());
    }
    @Override
    public DateTimeField getMillisOfSecondField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.MILLIS_OF_SECOND, getMillisDuration());
    }

    @Override
    public Timestamp getSecondsDuration() { return TimestampFactory.getInstance(Timebase.SECONDS); }
    @Override
    public DateTimeField getSecondsField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.SECONDS, getSecondsDuration());
    }
    @Override
    public DateTimeField getSecondOfMinuteField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.SECOND_OF_MINUTE, getSecondsDuration());
    }

    @Override
    public Timestamp getMinutesDuration() { return TimestampFactory.getInstance(Timebase.MINUTES); }
    @Override
    public DateTimeField getMinutesField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.MINUTES, getMinutesDuration());
    }
    @Override
    public DateTimeField getMinuteOfHourField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.MINUTE_OF_HOUR, getMinutesDuration());
    }

    @Override
    public Timestamp getHoursDuration()
    {
        return TimestampFactory.getInstance(Timebase.HOURS);
    }
    @Override
    public DateTimeField getHoursField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.HOURS, getHoursDuration());
    }
    /**
     * Hour-of-day, clock-hour-of-day and hour-of-half-day all use the hours duration, not the
     * half-days one.
     */
    @Override
    public DateTimeField getHourOfDayField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.HOUR_OF_DAY, getHoursDuration());
    }

    @Override
    public Timestamp getHalfDaysDuration() { return TimestampFactory.getInstance(Timebase.HALF_DAYS); }
    /**
     * Only this field uses the half-days duration.
     */
    @Override
    public DateTimeField getHalfDaysField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.HALF_DAYS, getHalfDaysDuration());
    }
    @Override
    public DateTimeField getClockHourOfDayField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.CLOCK_HOUR_OF_DAY, getHoursDuration());
    }
    @Override
    public DateTimeField getHourOfHalfDayField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.HOUR_OF_HALF_DAY, getHoursDuration());
    }

    @Override
    public Timestamp getDaysDuration()
    {
        return TimestampFactory.getInstance(Timebase.DAYS);
    }
    @Override
    public DateTimeField getDaysField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.DAYS, getDaysDuration());
    }
    /**
     * Day-of-week and day-of-month share the days duration.
     */
    @Override
    public DateTimeField getDayOfWeekField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.DAY_OF_WEEK, getDaysDuration());
    }
    @Override
    public DateTimeField getDayOfMonthField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.DAY_OF_MONTH, getDaysDuration());
    }

    @Override
    public Timestamp getWeeksDuration()
    {
        return TimestampFactory.getInstance(Timebase.WEEKS);
    }
    @Override
    public DateTimeField getWeekOfWeekyearField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.WEEK_OF_WEEKYEAR, getWeeksDuration());
    }

    @Override
    public Timestamp getMonthsDuration()
    {
        return TimestampFactory.getInstance(Timebase.MONTHS);
    }
    @Override
    public DateTimeField getMonthsField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.MONTHS, getMonthsDuration());
    }
    @Override
    public DateTimeField getMonthOfYearField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.MONTH_OF_YEAR, getMonthsDuration());
    }

    @Override
    public Timestamp getYearsDuration()
    {
        return TimestampFactory.getInstance(Timebase.YEARS);
    }
    @Override
    public DateTimeField getYearsField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.YEARS, getYearsDuration());
    }

    @Override
    public Timestamp getWeekyearsDuration()
    {
        return TimestampFactory.getInstance(Timebase.WEEKYEARS);
    }
    /**
     * Weekyear, weekyear-of-era and weekyear-of-century share the weekyears duration.
     */
    @Override
    public DateTimeField getWeekyearField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.WEEKYEAR, getWeekyearsDuration());
    }
    @Override
    public DateTimeField getWeekyearOfEraField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.WEEKYEAR_OF_ERA, getWeekyearsDuration());
    }
    @Override
    public DateTimeField getWeekyearOfCenturyField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.WEEKYEAR_OF_CENTURY, getWeekyearsDuration());
    }

    @Override
    public Timestamp getCenturiesDuration() { return TimestampFactory.getInstance(Timebase.CENTURIES); }
    @Override
    public DateTimeField getCenturiesField()
    {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.CENTURIES, getCenturiesDuration());
    }

    @Override
    public Timestamp getErasDuration() { return TimestampFactory.getInstance(Timebase.ERAS); }
    @Override
    public DateTimeField getEraField() {
        return DateTimeFieldFactory.getInstance(DateTimeFieldType.ERA, getErasDuration());
    }
}

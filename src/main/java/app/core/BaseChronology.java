/*
 * A Joda-Time Chronology base in which every duration and date-time field is unsupported, so a
 * subclass overrides only the fields its calendar really has. The two setters are built on those
 * field getters, so they pick up whatever a subclass supplies. Using any field that is not
 * overridden throws UnsupportedOperationException, as Joda's unsupported fields do.
 */
package app.core;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DurationField;
import org.joda.time.DurationFieldType;
import org.joda.time.ReadablePartial;
import org.joda.time.field.UnsupportedDateTimeField;
import org.joda.time.field.UnsupportedDurationField;

import java.io.Serializable;

public abstract class BaseChronology extends Chronology implements Serializable
{
    private static final long serialVersionUID = -7310865996721419676L;

    protected BaseChronology()
    {
        super();
    }

    @Override
    public long getDateTimeMillis(int year, int month, int dayOfMonth,
                             int hourOfDay, int minuteOfHour,
                             int secondOfMinute, int millisOfSecond)
    {
        // Starts from instant 0 and sets fields from largest to smallest, so each one is applied
        // on top of the larger fields already in place. If a subclass checks the day against the
        // month in the instant, setting month 2 first means day 29 is judged against February, not
        // against the month of instant 0.
        long instant = year().set(0L, year);
        instant = monthOfYear().set(instant, month);
        instant = dayOfMonth().set(instant, dayOfMonth);
        instant = hourOfDay().set(instant, hourOfDay);
        instant = minuteOfHour().set(instant, minuteOfHour);
        instant = secondOfMinute().set(instant, secondOfMinute);
        // With none of the seven getters overridden, the first call, year().set, already throws,
        // so this method works only in a subclass.
        return millisOfSecond().set(instant, millisOfSecond);
    }

    @Override
    public final long set(ReadablePartial values, long instant)
    {
        // Fields are applied in the partial's own index order. Each type is resolved through
        // getField(this), so subclass overrides are used here as well.
        int size = values.size();
        for (int i = 0; i < size; i++)
        {
            instant = values.getFieldType(i).getField(this).set(instant, values.getValue(i));
        }
        return instant;
    }
    @Override
    public DurationField millis() { return UnsupportedDurationField.getInstance(DurationFieldType.millis()); }
    @Override
    public DateTimeField millisOfSecond() {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.millisOfSecond(), millis());
    }
    @Override
    public DateTimeField millisOfDay()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.millisOfDay(), millis());
    }

    @Override
    public DurationField seconds() { return UnsupportedDurationField.getInstance(DurationFieldType.seconds()); }
    @Override
    public DateTimeField secondOfMinute()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.secondOfMinute(), seconds());
    }
    @Override
    public DateTimeField secondOfDay()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.secondOfDay(), seconds());
    }

    @Override
    public DurationField minutes() { return UnsupportedDurationField.getInstance(DurationFieldType.minutes()); }
    @Override
    public DateTimeField minuteOfHour()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.minuteOfHour(), minutes());
    }
    @Override
    public DateTimeField minuteOfDay()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.minuteOfDay(), minutes());
    }

    @Override
    public DurationField hours()
    {
        // Shared by hourOfDay, clockhourOfDay, hourOfHalfday and clockhourOfHalfday; only
        // halfdayOfDay uses halfdays().
        return UnsupportedDurationField.getInstance(DurationFieldType.hours());
    }
    @Override
    public DateTimeField hourOfDay()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.hourOfDay(), hours());
    }
    @Override
    public DateTimeField clockhourOfDay()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.clockhourOfDay(), hours());
    }

    @Override
    public DurationField halfdays() { return UnsupportedDurationField.getInstance(DurationFieldType.halfdays()); }
    @Override
    public DateTimeField halfdayOfDay()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.halfdayOfDay(), halfdays());
    }
    @Override
    public DateTimeField hourOfHalfday()
    {
        // hourOfHalfday counts in hours, not in halfdays, even though it sits inside a halfday.
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.hourOfHalfday(), hours());
    }
    @Override
    public DateTimeField clockhourOfHalfday()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.clockhourOfHalfday(), hours());
    }

    @Override
    public DurationField days()
    {
        // dayOfWeek, dayOfMonth and dayOfYear all measure in days.
        return UnsupportedDurationField.getInstance(DurationFieldType.days());
    }
    @Override
    public DateTimeField dayOfWeek()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.dayOfWeek(), days());
    }
    @Override
    public DateTimeField dayOfMonth()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.dayOfMonth(), days());
    }
    @Override
    public DateTimeField dayOfYear()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.dayOfYear(), days());
    }

    @Override
    public DurationField weeks()
    {
        return UnsupportedDurationField.getInstance(DurationFieldType.weeks());
    }
    @Override
    public DateTimeField weekOfWeekyear()
    {
        // weekOfWeekyear uses weeks(); weekyear and weekyearOfCentury use weekyears(), not
        // years().
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.weekOfWeekyear(), weeks());
    }

    @Override
    public DurationField weekyears()
    {
        return UnsupportedDurationField.getInstance(DurationFieldType.weekyears());
    }
    @Override
    public DateTimeField weekyear()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.weekyear(), weekyears());
    }
    @Override
    public DateTimeField weekyearOfCentury()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.weekyearOfCentury(), weekyears());
    }

    @Override
    public DurationField months()
    {
        return UnsupportedDurationField.getInstance(DurationFieldType.months());
    }
    @Override
    public DateTimeField monthOfYear()
    {
        // monthOfYear is the only field paired with months().
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.monthOfYear(), months());
    }

    @Override
    public DurationField years()
    {
        return UnsupportedDurationField.getInstance(DurationFieldType.years());
    }
    @Override
    public DateTimeField year()
    {
        // year, yearOfEra and yearOfCentury share years(), while centuryOfEra uses centuries().
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.year(), years());
    }
    @Override
    public DateTimeField yearOfEra()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.yearOfEra(), years());
    }
    @Override
    public DateTimeField yearOfCentury()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.yearOfCentury(), years());
    }

    @Override
    public DurationField centuries() { return UnsupportedDurationField.getInstance(DurationFieldType.centuries()); }
    @Override
    public DateTimeField centuryOfEra()
    {
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.centuryOfEra(), centuries());
    }

    @Override
    public DurationField eras() { return UnsupportedDurationField.getInstance(DurationFieldType.eras()); }
    @Override
    public DateTimeField era() {
        // era is the largest unit here and uses eras() as its duration.
        return UnsupportedDateTimeField.getInstance(DateTimeFieldType.era(), eras());
    }
}

/*
 * Builds a chronology's full set of duration and date-time fields once and serves them from final
 * accessors. setFields creates a Fields holder and copies in every supported field of the optional
 * base chronology. It then lets the subclass's assemble overwrite or add entries, and stores each
 * entry or, where one is still null, the superclass's own field. It also records in fieldFlags
 * whether the time-of-day and year/month/day fields are the base's own instances, so
 * getDateTimeMillis can hand the whole computation to the base. The slots are transient and are
 * rebuilt by readObject.
 */
package app.core;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationField;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Abstract chronology that assembles its fields and durations during
 * construction. Supported fields of the base chronology, if there is one,
 * are copied first, then the subclass fills in the rest in the assemble
 * method. Anything left unset falls back to the superclass implementation.
 */
@SuppressWarnings("all")
public abstract class AssembledChronology extends BaseChronology {
    private static final long serialVersionUID = -6728465968995518215L;

    /** Base chronology, possibly null. */
    final Chronology iBase;
    /** Extra constructor parameter. */
    final Object iParam;

    /** The field set */
    private transient DurationField millisDuration;
    /**
     * Each slot is tied to the accessor that returns it, not to its name. For example,
     * millisOfDay() returns millisOfSecondField, which setFields fills from the base's or
     * superclass's millisOfDay(). Each slot is returned by exactly one accessor.
     */
    private transient DateTimeField millisField;
    private transient DurationField secondsDuration;
    private transient DateTimeField secondsField;
    private transient DurationField minutesDuration;
    private transient DateTimeField minutesField;
    private transient DurationField hoursDuration;
    private transient DateTimeField hoursField;
    private transient DurationField halfDaysDuration;
    private transient DateTimeField halfDaysField;
    /**
     * These slots are package-private so code in app.core can read them directly. Each still holds
     * what its accessor returns: monthsDuration is what weekyears() returns, and dayOfWeekField is
     * what dayOfMonth() returns.
     */
    transient DurationField daysDuration;
    transient DateTimeField daysField;
    transient DurationField weeksDuration;
    transient DurationField monthsDuration;
    private transient DateTimeField monthsField;
    transient DurationField weekyearsDuration;
    transient DateTimeField weekyearField;
    transient DurationField yearsDuration;
    transient DateTimeField yearsField;
    private transient DurationField centuriesDuration;
    private transient DateTimeField centuriesField;
    transient DurationField erasDuration;
    private transient DateTimeField eraField;
    private transient DateTimeField millisOfSecondField;
    private transient DateTimeField secondOfMinuteField;
    private transient DateTimeField minuteOfHourField;
    private transient DateTimeField hourOfDayField;
    private transient DateTimeField clockHourOfDayField;
    private transient DateTimeField hourOfHalfDayField;
    transient DateTimeField dayOfWeekField;
    private transient DateTimeField dayOfMonthField;
    transient DateTimeField weekOfWeekyearField;
    private transient DateTimeField monthOfYearField;
    private transient DateTimeField weekyearOfCenturyField;
    private transient DateTimeField weekyearOfEraField;
    /** Bit flags telling which groups of fields are the base chronology's own. */
    private transient int fieldFlags;

    /**
     * Stores the base chronology and the parameter, then assembles the fields.
     *
     * @param base  the base chronology to use
     * @param param an extra parameter controlled by the subclass
     */
    protected AssembledChronology(Chronology base, DateTimeZone param) {
        // The base must be stored before setFields runs, because copying from the base and the
        // fieldFlags checks both read iBase.
        super();
        iBase = base;
        iParam = param;
        // assemble runs from inside this constructor, before any subclass field initializer or
        // constructor body. It can therefore only rely on iBase, iParam and static state.
        setFields();
    }

    /**
     * Gets the zone of the base chronology.
     *
     * @return the time zone, or null if there is no base chronology
     */
    @Override
    public DateTimeZone getZone() {
        Chronology base;
        if ((base = iBase) != null) {
            return base.getZone();
        }
        return null;
    }

    /**
     * Computes the milliseconds from the given values, delegating to the base
     * chronology when its millis, seconds, minutes, hours, years, weekyear and
     * day of week fields are used unchanged.
     */
    @Override
    public long getDateTimeMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond) {
        var base = iBase;
        // Bits 1 and 4 must both be set. With flags 7 (1|2|4), 7 & 5 = 5 and the base computes the
        // result. With flags 3, 3 & 5 = 1 and the superclass does.
        if (base != null && (fieldFlags & 5) == 5) {
            return base.getDateTimeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
        }
        // Also reached when there is no base, since fieldFlags is then 0.
        return super.getDateTimeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
    }

    /**
     * Every accessor is final and only returns its slot, so the only way a subclass can change a
     * field is by setting it in assemble.
     */
    @Override
    public final DurationField millis() {
        return millisDuration;
    }

    @Override
    public final DateTimeField millisOfSecond() {
        return millisField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField seconds() {
        return secondsDuration;
    }

    /**
     * millisOfSecondField is the slot that millisOfDay() returns, as filled by setFields.
     */
    @Override
    public final DateTimeField millisOfDay() {
        return millisOfSecondField;
    }

    @Override
    public final DateTimeField secondOfMinute() {
        // secondsField is the slot that secondOfMinute() returns.
        return secondsField;
    }

    @Override
    public final DateTimeField secondOfDay() {
        return secondOfMinuteField;
    }

    @Override
    public final DurationField minutes() {
        return minutesDuration;
    }

    @Override
    public final DateTimeField minuteOfHour() {
        return minutesField;
    }

    @Override
    public final DateTimeField minuteOfDay() {
        return minuteOfHourField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField hours() {
        return hoursDuration;
    }

    @Override
    public final DateTimeField hourOfDay() {
        return hoursField;
    }

    @Override
    public final DateTimeField clockhourOfDay() {
        // The four hour-of-day and hour-of-halfday accessors return slots whose names are shifted
        // by one. Each slot is still filled from the matching base or superclass method of the
        // same accessor name.
        return hourOfDayField;
    }

    @Override
    public final DateTimeField hourOfHalfday() {
        return clockHourOfDayField;
    }

    @Override
    public final DateTimeField clockhourOfHalfday() {
        return hourOfHalfDayField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField halfdays() {
        return halfDaysDuration;
    }

    @Override
    public final DateTimeField halfdayOfDay() {
        return halfDaysField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField days() {
        return daysDuration;
    }

    @Override
    public final DateTimeField dayOfMonth() {
        // dayOfMonth() returns dayOfWeekField, and dayOfWeek() below returns daysField.
        return dayOfWeekField;
    }

    @Override
    public final DateTimeField dayOfWeek() {
        return daysField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField weeks() {
        return weeksDuration;
    }

    @Override
    public final DateTimeField weekOfWeekyear() {
        return weekOfWeekyearField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField weekyears() {
        // weekyears() returns monthsDuration, months() returns yearsDuration, and years() returns
        // weekyearsDuration. Keep these pairings when editing setFields or copyFieldsFrom.
        return monthsDuration;
    }

    @Override
    public final DateTimeField dayOfYear() {
        return dayOfMonthField;
    }

    @Override
    public final DateTimeField weekyear() {
        // weekyear() returns monthsField, and weekyearOfCentury() returns monthOfYearField.
        return monthsField;
    }

    @Override
    public final DateTimeField weekyearOfCentury() {
        return monthOfYearField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField months() {
        return yearsDuration;
    }

    @Override
    public final DateTimeField monthOfYear() {
        return yearsField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField years() {
        return weekyearsDuration;
    }

    @Override
    public final DateTimeField year() {
        // year() returns weekyearField, and the two year-of accessors that follow return the
        // weekyearOf slots.
        return weekyearField;
    }

    @Override
    public final DateTimeField yearOfEra() {
        return weekyearOfEraField;
    }

    @Override
    public final DateTimeField yearOfCentury() {
        return weekyearOfCenturyField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DateTimeField centuryOfEra() {
        return centuriesField;
    }

    @Override
    public final DurationField centuries() {
        return centuriesDuration;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DurationField eras() {
        return erasDuration;
    }

    @Override
    public final DateTimeField era() {
        return eraField;
    }

    /**
     * Sets all the fields and duration fields, invoking the assemble method.
     */
    private void setFields() {
        // A fresh holder on every call, so a rebuild after deserialization starts with all entries
        // null.
        var fields = new Fields();
        if (iBase != null) {
            // The base is copied before assemble, so anything assemble sets overrides the base's
            // field. Entries the base doesn't support stay null.
            fields.copyFieldsFrom(iBase);
        }
        // Once assemble returns, every remaining null entry is replaced by the superclass's field,
        // so no accessor ever returns null because of a gap in the holder.
        assemble(fields);
        DurationField val = fields.millisDuration;
        // For example, if neither the base nor assemble supplied millisDuration, millis() returns
        // super.millis().
        millisDuration = val != null ? val : super.millis();
        DurationField val1;
        secondsDuration = (val1 = fields.secondsDuration) != null ? val1 : super.seconds();
        DurationField val2;
        minutesDuration = (val2 = fields.minutesDuration) != null ? val2 : super.minutes();
        DurationField val3;
        hoursDuration = (val3 = fields.hoursDuration) != null ? val3 : super.hours();
        DurationField val4;
        halfDaysDuration = (val4 = fields.halfDaysDuration) != null ? val4 : super.halfdays();
        DurationField val5;
        daysDuration = (val5 = fields.daysDuration) != null ? val5 : super.days();
        DurationField val6;
        weeksDuration = (val6 = fields.weeksDuration) != null ? val6 : super.weeks();
        DurationField val7;
        monthsDuration = (val7 = fields.monthsDuration) != null ? val7 : super.weekyears();
        DurationField val8;
        yearsDuration = (val8 = fields.yearsDuration) != null ? val8 : super.months();
        DurationField val9;
        weekyearsDuration = (val9 = fields.weekyearsDuration) != null ? val9 : super.years();
        DurationField val10;
        centuriesDuration = (val10 = fields.centuriesDuration) != null ? val10 : super.centuries();
        DurationField val11;
        erasDuration = (val11 = fields.erasDuration) != null ? val11 : super.eras();
        DateTimeField val12;
        // The date-time fields follow the same rule: the holder's entry if non-null, otherwise the
        // superclass accessor paired with the slot.
        millisField = (val12 = fields.millisField) != null ? val12 : super.millisOfSecond();
        DateTimeField val13;
        millisOfSecondField = (val13 = fields.millisOfSecondField) != null ? val13 : super.millisOfDay();
        DateTimeField val14;
        secondsField = (val14 = fields.secondsField) != null ? val14 : super.secondOfMinute();
        DateTimeField val15;
        secondOfMinuteField = (val15 = fields.secondOfMinuteField) != null ? val15 : super.secondOfDay();
        DateTimeField val16;
        minutesField = (val16 = fields.minutesField) != null ? val16 : super.minuteOfHour();
        DateTimeField val17;
        minuteOfHourField = (val17 = fields.minuteOfHourField) != null ? val17 : super.minuteOfDay();
        DateTimeField val18;
        hoursField = (val18 = fields.hoursField) != null ? val18 : super.hourOfDay();
        DateTimeField val19;
        hourOfDayField = (val19 = fields.hourOfDayField) != null ? val19 : super.clockhourOfDay();
        DateTimeField val20;
        clockHourOfDayField = (val20 = fields.clockHourOfDayField) != null ? val20 : super.hourOfHalfday();
        DateTimeField val21;
        hourOfHalfDayField = (val21 = fields.hourOfHalfDayField) != null ? val21 : super.clockhourOfHalfday();
        DateTimeField val22;
        halfDaysField = (val22 = fields.halfDaysField) != null ? val22 : super.halfdayOfDay();
        DateTimeField val23;
        daysField = (val23 = fields.daysField) != null ? val23 : super.dayOfWeek();
        DateTimeField val24;
        dayOfWeekField = (val24 = fields.dayOfWeekField) != null ? val24 : super.dayOfMonth();
        DateTimeField val25;
        dayOfMonthField = (val25 = fields.dayOfMonthField) != null ? val25 : super.dayOfYear();
        DateTimeField val26;
        weekOfWeekyearField = (val26 = fields.weekOfWeekyearField) != null ? val26 : super.weekOfWeekyear();
        DateTimeField val27;
        monthsField = (val27 = fields.monthsField) != null ? val27 : super.weekyear();
        DateTimeField val28;
        monthOfYearField = (val28 = fields.monthOfYearField) != null ? val28 : super.weekyearOfCentury();
        DateTimeField val29;
        yearsField = (val29 = fields.yearsField) != null ? val29 : super.monthOfYear();
        DateTimeField val30;
        weekyearField = (val30 = fields.weekyearField) != null ? val30 : super.year();
        DateTimeField val31;
        weekyearOfCenturyField = (val31 = fields.weekyearOfCenturyField) != null ? val31 : super.yearOfCentury();
        DateTimeField val32;
        weekyearOfEraField = (val32 = fields.weekyearOfEraField) != null ? val32 : super.yearOfEra();
        DateTimeField val33;
        centuriesField = (val33 = fields.centuriesField) != null ? val33 : super.centuryOfEra();
        DateTimeField val34;
        eraField = (val34 = fields.eraField) != null ? val34 : super.era();
        Chronology base = iBase;
        // The comparisons use reference equality, so a field counts as the base's only if it is
        // the same instance; one wrapped or replaced by assemble clears its bit. Bit 1 covers
        // hourOfDay, minuteOfHour, secondOfMinute and millisOfSecond. Bit 2 covers millisOfDay.
        // Bit 4 covers year, monthOfYear and dayOfMonth. The flags are 0 whenever there is no
        // base.
        fieldFlags = base == null ? 0 : (((hoursField == base.hourOfDay() && minutesField == iBase.minuteOfHour() && secondsField == iBase.secondOfMinute() && millisField == iBase.millisOfSecond()) ? 1 : 0) | (millisOfSecondField == iBase.millisOfDay() ? 2 : 0) | ((weekyearField == iBase.year() && yearsField == iBase.monthOfYear() && dayOfWeekField == iBase.dayOfMonth()) ? 4 : 0));
    }


    /**
     * Deserialization method for chronology.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Every field slot and fieldFlags are transient, so after the default read only iBase and
        // iParam are restored.
        in.defaultReadObject();
        // Rebuilds the slots and fieldFlags by rerunning assemble over the deserialized base.
        setFields();
    }

    //-----------------------------------------------------------------------
    /**
     * Assemble method for subclasses to implement.
     * <p>
     * The assemble method should set fields and durations on the Fields
     * object for the chronology that is being assembled.
     *
     * @param fields an object which is used to build the field set
     */
    protected abstract void assemble(Fields fields);

    /**
     * Holds the fields and durations supplied during assembly.
     */
    public static final class Fields {
        /**
         * A null entry means "not set" and lets setFields fall back to the superclass. Entries use
         * the same slot-to-accessor pairing as the chronology's own fields.
         */
        public DurationField millisDuration;
        public DurationField secondsDuration;
        public DurationField minutesDuration;
        public DurationField hoursDuration;
        public DurationField halfDaysDuration;
        public DurationField daysDuration;
        public DurationField weeksDuration;
        public DurationField monthsDuration;
        public DurationField yearsDuration;
        public DurationField weekyearsDuration;
        public DurationField centuriesDuration;
        public DurationField erasDuration;
        public DateTimeField millisField;
        public DateTimeField millisOfSecondField;
        public DateTimeField secondsField;
        public DateTimeField secondOfMinuteField;
        public DateTimeField minutesField;
        public DateTimeField minuteOfHourField;
        public DateTimeField hoursField;
        public DateTimeField hourOfDayField;
        public DateTimeField clockHourOfDayField;
        public DateTimeField hourOfHalfDayField;
        public DateTimeField halfDaysField;
        public DateTimeField daysField;
        public DateTimeField dayOfWeekField;
        public DateTimeField dayOfMonthField;
        public DateTimeField weekOfWeekyearField;
        public DateTimeField monthsField;
        public DateTimeField monthOfYearField;
        public DateTimeField yearsField;
        public DateTimeField weekyearField;
        public DateTimeField weekyearOfCenturyField;
        public DateTimeField weekyearOfEraField;
        public DateTimeField centuriesField;
        public DateTimeField eraField;

        /**
         * Package-private, so only code in app.core creates holders, as setFields does.
         */
        Fields() {
            super();
        }

        /**
         * Copies every supported field and duration of the given chronology.
         */
        public final void copyFieldsFrom(Chronology chrono) {
            // Null or unsupported fields are skipped and leave their entry untouched, so an
            // earlier value, or null, stays.
            var field = chrono.millis();
            if (field == null ? false : field.isSupported()) {
                millisDuration = field;
            }
            field = chrono.seconds();
            if (field == null ? false : field.isSupported()) {
                secondsDuration = field;
            }
            field = chrono.minutes();
            if (field == null ? false : field.isSupported()) {
                minutesDuration = field;
            }
            field = chrono.hours();
            if (field == null ? false : field.isSupported()) {
                hoursDuration = field;
            }
            field = chrono.halfdays();
            if (field == null ? false : field.isSupported()) {
                halfDaysDuration = field;
            }
            field = chrono.days();
            if (field == null ? false : field.isSupported()) {
                daysDuration = field;
            }
            field = chrono.weeks();
            if (field == null ? false : field.isSupported()) {
                weeksDuration = field;
            }
            field = chrono.weekyears();
            if (field == null ? false : field.isSupported()) {
                // The base's weekyears() lands in monthsDuration, matching the slot that
                // weekyears() returns.
                monthsDuration = field;
            }
            field = chrono.months();
            if (field == null ? false : field.isSupported()) {
                yearsDuration = field;
            }
            field = chrono.years();
            if (field == null ? false : field.isSupported()) {
                weekyearsDuration = field;
            }
            field = chrono.centuries();
            if (field == null ? false : field.isSupported()) {
                centuriesDuration = field;
            }
            field = chrono.eras();
            if (field == null ? false : field.isSupported()) {
                erasDuration = field;
            }
            final DateTimeField field1 = chrono.millisOfSecond();
            if (field1 == null ? false : field1.isSupported()) {
                millisField = field1;
            }
            var field2 = chrono.millisOfDay();
            if (field2 == null ? false : field2.isSupported()) {
                // The base's millisOfDay() lands in millisOfSecondField, the slot millisOfDay()
                // returns. Later copies pair the same way, for example dayOfMonth() into
                // dayOfWeekField.
                millisOfSecondField = field2;
            }
            field2 = chrono.secondOfMinute();
            if (field2 == null ? false : field2.isSupported()) {
                secondsField = field2;
            }
            field2 = chrono.secondOfDay();
            if (field2 == null ? false : field2.isSupported()) {
                secondOfMinuteField = field2;
            }
            field2 = chrono.minuteOfHour();
            if (field2 == null ? false : field2.isSupported()) {
                minutesField = field2;
            }
            field2 = chrono.minuteOfDay();
            if (field2 == null ? false : field2.isSupported()) {
                minuteOfHourField = field2;
            }
            field2 = chrono.hourOfDay();
            if (field2 == null ? false : field2.isSupported()) {
                hoursField = field2;
            }
            field2 = chrono.clockhourOfDay();
            if (field2 == null ? false : field2.isSupported()) {
                hourOfDayField = field2;
            }
            field2 = chrono.hourOfHalfday();
            if (field2 == null ? false : field2.isSupported()) {
                clockHourOfDayField = field2;
            }
            field2 = chrono.clockhourOfHalfday();
            if (field2 == null ? false : field2.isSupported()) {
                hourOfHalfDayField = field2;
            }
            field2 = chrono.halfdayOfDay();
            if (field2 == null ? false : field2.isSupported()) {
                halfDaysField = field2;
            }
            field2 = chrono.dayOfWeek();
            if (field2 == null ? false : field2.isSupported()) {
                daysField = field2;
            }
            field2 = chrono.dayOfMonth();
            if (field2 == null ? false : field2.isSupported()) {
                dayOfWeekField = field2;
            }
            field2 = chrono.dayOfYear();
            if (field2 == null ? false : field2.isSupported()) {
                dayOfMonthField = field2;
            }
            field2 = chrono.weekOfWeekyear();
            if (field2 == null ? false : field2.isSupported()) {
                weekOfWeekyearField = field2;
            }
            field2 = chrono.weekyear();
            if (field2 == null ? false : field2.isSupported()) {
                monthsField = field2;
            }
            field2 = chrono.weekyearOfCentury();
            if (field2 == null ? false : field2.isSupported()) {
                monthOfYearField = field2;
            }
            field2 = chrono.monthOfYear();
            if (field2 == null ? false : field2.isSupported()) {
                yearsField = field2;
            }
            field2 = chrono.year();
            if (field2 == null ? false : field2.isSupported()) {
                // The base's year() goes into weekyearField, which is the slot year() returns.
                weekyearField = field2;
            }
            field2 = chrono.yearOfCentury();
            if (field2 == null ? false : field2.isSupported()) {
                weekyearOfCenturyField = field2;
            }
            field2 = chrono.yearOfEra();
            if (field2 == null ? false : field2.isSupported()) {
                weekyearOfEraField = field2;
            }
            field2 = chrono.centuryOfEra();
            if (field2 == null ? false : field2.isSupported()) {
                centuriesField = field2;
            }
            field2 = chrono.era();
            if (field2 == null ? false : field2.isSupported()) {
                eraField = field2;
            }
        }
    }
}

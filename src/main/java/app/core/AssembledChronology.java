package app.core;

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
    /**
     * Only iBase and iParam are serialized; every transient field below is rebuilt by setFields
     * after reading.
     */
    private static final long serialVersionUID = -6728465968995518215L;

    /** Base chronology, possibly null. */
    final Chronology iBase;
    /** Extra constructor parameter. */
    final Object iParam;

    /** The field set */
    private transient Timestamp millisDuration;
    /**
     * These slots are written only in setFields and then read through the final getters, so they
     * are fixed once construction or deserialization ends.
     */
    private transient DateTimeField millisField;
    private transient Timestamp secondsDuration;
    private transient DateTimeField secondsField;
    private transient Timestamp minutesDuration;
    private transient DateTimeField minutesField;
    private transient Timestamp hoursDuration;
    private transient DateTimeField hoursField;
    private transient Timestamp halfDaysDuration;
    private transient DateTimeField halfDaysField;
    transient Timestamp daysDuration;
    transient DateTimeField daysField;
    transient Timestamp weeksDuration;
    transient Timestamp monthsDuration;
    private transient DateTimeField monthsField;
    transient Timestamp weekyearsDuration;
    transient DateTimeField weekyearField;
    transient Timestamp yearsDuration;
    transient DateTimeField yearsField;
    private transient Timestamp centuriesDuration;
    private transient DateTimeField centuriesField;
    transient Timestamp erasDuration;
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
        // iBase and iParam must be set before setFields, because assemble may read them while the
        // slots are filled.
        super();
        iBase = base;
        iParam = param;
        // This calls the abstract assemble from the constructor, so subclass instance fields are
        // not yet initialized when assemble runs; assemble must rely only on iBase and iParam.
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
        // Without a base chronology there is no zone, and null is returned.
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
    public long computeMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond) {
        var base = iBase;
        // Mask 5 tests bits 1 and 4: the hours, minutes, seconds and millis fields and the
        // weekyear, years and day-of-week fields are the base's own. Bit 2 (millis of second) is
        // not required, so flags 5 and 7 delegate, while 3 or 6 do not.
        if (base != null && (fieldFlags & 5) == 5) {
            return base.computeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
        }
        // Used when there is no base or when a required field was replaced by assemble.
        return super.computeMillis(year, monthOfYear, dayOfMonth, hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
    }

    /**
     * The getters are final, so subclasses change fields only through assemble, never by
     * overriding.
     */
    @Override
    public final Timestamp getMillisDuration() {
        return millisDuration;
    }

    @Override
    public final DateTimeField getMillisField() {
        return millisField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getSecondsDuration() {
        return secondsDuration;
    }

    @Override
    public final DateTimeField getMillisOfSecondField() {
        return millisOfSecondField;
    }

    @Override
    public final DateTimeField getSecondsField() {
        return secondsField;
    }

    @Override
    public final DateTimeField getSecondOfMinuteField() {
        return secondOfMinuteField;
    }

    @Override
    public final Timestamp getMinutesDuration() {
        return minutesDuration;
    }

    @Override
    public final DateTimeField getMinutesField() {
        return minutesField;
    }

    @Override
    public final DateTimeField getMinuteOfHourField() {
        return minuteOfHourField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getHoursDuration() {
        return hoursDuration;
    }

    @Override
    public final DateTimeField getHoursField() {
        return hoursField;
    }

    @Override
    public final DateTimeField getHourOfDayField() {
        return hourOfDayField;
    }

    @Override
    public final DateTimeField getClockHourOfDayField() {
        return clockHourOfDayField;
    }

    @Override
    public final DateTimeField getHourOfHalfDayField() {
        return hourOfHalfDayField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getHalfDaysDuration() {
        return halfDaysDuration;
    }

    @Override
    public final DateTimeField getHalfDaysField() {
        return halfDaysField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getDaysDuration() {
        return daysDuration;
    }

    @Override
    public final DateTimeField getDayOfWeekField() {
        return dayOfWeekField;
    }

    @Override
    public final DateTimeField getDaysField() {
        return daysField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getWeeksDuration() {
        return weeksDuration;
    }

    @Override
    public final DateTimeField getWeekOfWeekyearField() {
        return weekOfWeekyearField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getMonthsDuration() {
        return monthsDuration;
    }

    @Override
    public final DateTimeField getDayOfMonthField() {
        return dayOfMonthField;
    }

    @Override
    public final DateTimeField getMonthsField() {
        return monthsField;
    }

    @Override
    public final DateTimeField getMonthOfYearField() {
        return monthOfYearField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getYearsDuration() {
        return yearsDuration;
    }

    @Override
    public final DateTimeField getYearsField() {
        return yearsField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getWeekyearsDuration() {
        return weekyearsDuration;
    }

    @Override
    public final DateTimeField getWeekyearField() {
        return weekyearField;
    }

    @Override
    public final DateTimeField getWeekyearOfEraField() {
        return weekyearOfEraField;
    }

    @Override
    public final DateTimeField getWeekyearOfCenturyField() {
        return weekyearOfCenturyField;
    }

    //-----------------------------------------------------------------------
    @Override
    public final DateTimeField getCenturiesField() {
        return centuriesField;
    }

    @Override
    public final Timestamp getCenturiesDuration() {
        return centuriesDuration;
    }

    //-----------------------------------------------------------------------
    @Override
    public final Timestamp getErasDuration() {
        return erasDuration;
    }

    @Override
    public final DateTimeField getEraField() {
        return eraField;
    }

    /**
     * Sets all the fields and duration fields, invoking the assemble method.
     */
    private void setFields() {
        // The order matters: base fields are copied first so that assemble can overwrite any of
        // them. Slots still null afterwards fall back to the superclass.
        var fields = new Fields();
        // With a null base, every slot starts null and only assemble or the superclass fallback
        // fills it.
        if (iBase != null) {
            fields.copyFieldsFrom(iBase);
        }
        assemble(fields);
        // The fallback calls super rather than this class's getter, because the getter here would
        // return the slot that is still being set.
        Timestamp val = fields.millisDuration;
        // The same null-means-fallback rule is applied to every duration and field below.
        millisDuration = val != null ? val : super.getMillisDuration();
        Timestamp val1;
        secondsDuration = (val1 = fields.secondsDuration) != null ? val1 : super.getSecondsDuration();
        Timestamp val2;
        minutesDuration = (val2 = fields.minutesDuration) != null ? val2 : super.getMinutesDuration();
        Timestamp val3;
        hoursDuration = (val3 = fields.hoursDuration) != null ? val3 : super.getHoursDuration();
        Timestamp val4;
        halfDaysDuration = (val4 = fields.halfDaysDuration) != null ? val4 : super.getHalfDaysDuration();
        Timestamp val5;
        daysDuration = (val5 = fields.daysDuration) != null ? val5 : super.getDaysDuration();
        Timestamp val6;
        weeksDuration = (val6 = fields.weeksDuration) != null ? val6 : super.getWeeksDuration();
        Timestamp val7;
        monthsDuration = (val7 = fields.monthsDuration) != null ? val7 : super.getMonthsDuration();
        Timestamp val8;
        yearsDuration = (val8 = fields.yearsDuration) != null ? val8 : super.getYearsDuration();
        Timestamp val9;
        weekyearsDuration = (val9 = fields.weekyearsDuration) != null ? val9 : super.getWeekyearsDuration();
        Timestamp val10;
        centuriesDuration = (val10 = fields.centuriesDuration) != null ? val10 : super.getCenturiesDuration();
        Timestamp val11;
        erasDuration = (val11 = fields.erasDuration) != null ? val11 : super.getErasDuration();
        DateTimeField val12;
        millisField = (val12 = fields.millisField) != null ? val12 : super.getMillisField();
        DateTimeField val13;
        millisOfSecondField = (val13 = fields.millisOfSecondField) != null ? val13 : super.getMillisOfSecondField();
        DateTimeField val14;
        secondsField = (val14 = fields.secondsField) != null ? val14 : super.getSecondsField();
        DateTimeField val15;
        secondOfMinuteField = (val15 = fields.secondOfMinuteField) != null ? val15 : super.getSecondOfMinuteField();
        DateTimeField val16;
        minutesField = (val16 = fields.minutesField) != null ? val16 : super.getMinutesField();
        DateTimeField val17;
        minuteOfHourField = (val17 = fields.minuteOfHourField) != null ? val17 : super.getMinuteOfHourField();
        DateTimeField val18;
        hoursField = (val18 = fields.hoursField) != null ? val18 : super.getHoursField();
        DateTimeField val19;
        hourOfDayField = (val19 = fields.hourOfDayField) != null ? val19 : super.getHourOfDayField();
        DateTimeField val20;
        clockHourOfDayField = (val20 = fields.clockHourOfDayField) != null ? val20 : super.getClockHourOfDayField();
        DateTimeField val21;
        hourOfHalfDayField = (val21 = fields.hourOfHalfDayField) != null ? val21 : super.getHourOfHalfDayField();
        DateTimeField val22;
        halfDaysField = (val22 = fields.halfDaysField) != null ? val22 : super.getHalfDaysField();
        DateTimeField val23;
        daysField = (val23 = fields.daysField) != null ? val23 : super.getDaysField();
        DateTimeField val24;
        dayOfWeekField = (val24 = fields.dayOfWeekField) != null ? val24 : super.getDayOfWeekField();
        DateTimeField val25;
        dayOfMonthField = (val25 = fields.dayOfMonthField) != null ? val25 : super.getDayOfMonthField();
        DateTimeField val26;
        weekOfWeekyearField = (val26 = fields.weekOfWeekyearField) != null ? val26 : super.getWeekOfWeekyearField();
        DateTimeField val27;
        monthsField = (val27 = fields.monthsField) != null ? val27 : super.getMonthsField();
        DateTimeField val28;
        monthOfYearField = (val28 = fields.monthOfYearField) != null ? val28 : super.getMonthOfYearField();
        DateTimeField val29;
        yearsField = (val29 = fields.yearsField) != null ? val29 : super.getYearsField();
        DateTimeField val30;
        weekyearField = (val30 = fields.weekyearField) != null ? val30 : super.getWeekyearField();
        DateTimeField val31;
        weekyearOfCenturyField = (val31 = fields.weekyearOfCenturyField) != null ? val31 : super.getWeekyearOfCenturyField();
        DateTimeField val32;
        weekyearOfEraField = (val32 = fields.weekyearOfEraField) != null ? val32 : super.getWeekyearOfEraField();
        DateTimeField val33;
        centuriesField = (val33 = fields.centuriesField) != null ? val33 : super.getCenturiesField();
        DateTimeField val34;
        eraField = (val34 = fields.eraField) != null ? val34 : super.getEraField();
        // The flags are computed only after all slots are final, because they compare the result
        // against the base.
        Chronology base = iBase;
        // The comparisons use identity (==), so a field counts as the base's own only if it is the
        // very instance the base returns. Bit 1 covers hours, minutes, seconds and millis; bit 2
        // covers millis of second; bit 4 covers weekyear, years and day of week. Without a base
        // the flags are 0.
        fieldFlags = base == null ? 0 : (((hoursField == base.getHoursField() && minutesField == iBase.getMinutesField() && secondsField == iBase.getSecondsField() && millisField == iBase.getMillisField()) ? 1 : 0) | (millisOfSecondField == iBase.getMillisOfSecondField() ? 2 : 0) | ((weekyearField == iBase.getWeekyearField() && yearsField == iBase.getYearsField() && dayOfWeekField == iBase.getDayOfWeekField()) ? 4 : 0));
    }


    /**
     * Deserialization method for chronology.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The transient slots come back null after default reading, so they are assembled again
        // from the restored iBase and iParam.
        in.defaultReadObject();
        // This runs assemble a second time, so assemble must produce the same result from iBase
        // and iParam alone.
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
         * A slot left null here means "use the superclass implementation" in setFields.
         */
        public Timestamp millisDuration;
        public Timestamp secondsDuration;
        public Timestamp minutesDuration;
        public Timestamp hoursDuration;
        public Timestamp halfDaysDuration;
        public Timestamp daysDuration;
        public Timestamp weeksDuration;
        public Timestamp monthsDuration;
        public Timestamp yearsDuration;
        public Timestamp weekyearsDuration;
        public Timestamp centuriesDuration;
        public Timestamp erasDuration;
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
         * The constructor is package-private, so subclasses in other packages only receive
         * instances through assemble.
         */
        Fields() {
            super();
        }

        /**
         * Copies every supported field and duration of the given chronology.
         */
        public final void copyFieldsFrom(Chronology chrono) {
            // A duration is copied only when it is non-null and its isZero() returns true;
            // otherwise the slot stays null.
            var field = chrono.getMillisDuration();
            if (field == null ? false : field.isZero()) {
                millisDuration = field;
            }
            field = chrono.getSecondsDuration();
            if (field == null ? false : field.isZero()) {
                secondsDuration = field;
            }
            field = chrono.getMinutesDuration();
            if (field == null ? false : field.isZero()) {
                minutesDuration = field;
            }
            field = chrono.getHoursDuration();
            if (field == null ? false : field.isZero()) {
                hoursDuration = field;
            }
            field = chrono.getHalfDaysDuration();
            if (field == null ? false : field.isZero()) {
                halfDaysDuration = field;
            }
            field = chrono.getDaysDuration();
            if (field == null ? false : field.isZero()) {
                daysDuration = field;
            }
            field = chrono.getWeeksDuration();
            if (field == null ? false : field.isZero()) {
                weeksDuration = field;
            }
            field = chrono.getMonthsDuration();
            if (field == null ? false : field.isZero()) {
                monthsDuration = field;
            }
            field = chrono.getYearsDuration();
            if (field == null ? false : field.isZero()) {
                yearsDuration = field;
            }
            field = chrono.getWeekyearsDuration();
            if (field == null ? false : field.isZero()) {
                weekyearsDuration = field;
            }
            field = chrono.getCenturiesDuration();
            if (field == null ? false : field.isZero()) {
                centuriesDuration = field;
            }
            field = chrono.getErasDuration();
            if (field == null ? false : field.isZero()) {
                erasDuration = field;
            }
            // A field is copied only when it is non-null and supported. Unsupported fields are
            // left for assemble or the superclass.
            final DateTimeField field1 = chrono.getMillisField();
            if (field1 == null ? false : field1.isSupported()) {
                millisField = field1;
            }
            var field2 = chrono.getMillisOfSecondField();
            if (field2 == null ? false : field2.isSupported()) {
                millisOfSecondField = field2;
            }
            field2 = chrono.getSecondsField();
            if (field2 == null ? false : field2.isSupported()) {
                secondsField = field2;
            }
            field2 = chrono.getSecondOfMinuteField();
            if (field2 == null ? false : field2.isSupported()) {
                secondOfMinuteField = field2;
            }
            field2 = chrono.getMinutesField();
            if (field2 == null ? false : field2.isSupported()) {
                minutesField = field2;
            }
            field2 = chrono.getMinuteOfHourField();
            if (field2 == null ? false : field2.isSupported()) {
                minuteOfHourField = field2;
            }
            field2 = chrono.getHoursField();
            if (field2 == null ? false : field2.isSupported()) {
                hoursField = field2;
            }
            field2 = chrono.getHourOfDayField();
            if (field2 == null ? false : field2.isSupported()) {
                hourOfDayField = field2;
            }
            field2 = chrono.getClockHourOfDayField();
            if (field2 == null ? false : field2.isSupported()) {
                clockHourOfDayField = field2;
            }
            field2 = chrono.getHourOfHalfDayField();
            if (field2 == null ? false : field2.isSupported()) {
                hourOfHalfDayField = field2;
            }
            field2 = chrono.getHalfDaysField();
            if (field2 == null ? false : field2.isSupported()) {
                halfDaysField = field2;
            }
            field2 = chrono.getDaysField();
            if (field2 == null ? false : field2.isSupported()) {
                daysField = field2;
            }
            field2 = chrono.getDayOfWeekField();
            if (field2 == null ? false : field2.isSupported()) {
                dayOfWeekField = field2;
            }
            field2 = chrono.getDayOfMonthField();
            if (field2 == null ? false : field2.isSupported()) {
                dayOfMonthField = field2;
            }
            field2 = chrono.getWeekOfWeekyearField();
            if (field2 == null ? false : field2.isSupported()) {
                weekOfWeekyearField = field2;
            }
            field2 = chrono.getMonthsField();
            if (field2 == null ? false : field2.isSupported()) {
                monthsField = field2;
            }
            field2 = chrono.getMonthOfYearField();
            if (field2 == null ? false : field2.isSupported()) {
                monthOfYearField = field2;
            }
            field2 = chrono.getYearsField();
            if (field2 == null ? false : field2.isSupported()) {
                yearsField = field2;
            }
            field2 = chrono.getWeekyearField();
            if (field2 == null ? false : field2.isSupported()) {
                weekyearField = field2;
            }
            field2 = chrono.getWeekyearOfCenturyField();
            if (field2 == null ? false : field2.isSupported()) {
                weekyearOfCenturyField = field2;
            }
            field2 = chrono.getWeekyearOfEraField();
            if (field2 == null ? false : field2.isSupported()) {
                weekyearOfEraField = field2;
            }
            field2 = chrono.getCenturiesField();
            if (field2 == null ? false : field2.isSupported()) {
                centuriesField = field2;
            }
            field2 = chrono.getEraField();
            if (field2 == null ? false : field2.isSupported()) {
                eraField = field2;
            }
        }
    }
}

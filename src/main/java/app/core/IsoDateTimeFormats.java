/*
 * Builds Joda-Time formatters for ISO 8601 extended forms (with separators) and basic forms, held
 * as static finals of a nested class and created once during its class initialization. Element
 * formatters (year, hyphen month, colon minute, offset) come first and are combined by later
 * fields and by build helpers, each returning its field once assigned and building anew otherwise.
 * A static field read before its initializer finishes is null, so each helper builds when its own
 * field's initializer calls it and shares that instance afterwards, except
 * buildDateOptionalTimeParser, whose field is assigned after both of its calls. Parse-only
 * formatters come last, in the static block.
 */
package app.core;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;

/**
 * ISO8601 formatters and parsers.
 */
public final class IsoDateTimeFormats {

    /**
     * Constructor.
     */
    protected IsoDateTimeFormats() {
    }

    /**
     * Shared ISO8601 formatters and parsers. Each constant takes an already
     * assigned instance if there is one, else builds its own.
     */
    static final class IsoFormatters {

        /**
         * Signed year that prints at least four digits (year 12 prints as 0012) and parses up to
         * nine. The self-read in the condition runs while this field is still unassigned, so it
         * yields null and the builder branch is taken; every field written in this self-checking
         * form, including those in the static block, behaves the same way.
         */
        private static final DateTimeFormatter yearElement = IsoFormatters.yearElement == null
                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 9).toFormatter()
                : IsoFormatters.yearElement;

        /**
         * buildMonthHyphen() finds this field still null and builds '-' plus a month padded to two
         * digits (3 prints as -03, and parsing reads at most two digits); calls made after this
         * assignment get this same instance back.
         */
        private static final DateTimeFormatter monthHyphenElement = buildMonthHyphen();

        /**
         * Same scheme for the day of month: '-' then two digits, so day 7 prints as -07.
         */
        private static final DateTimeFormatter dayHyphenElement = buildDayHyphen();

        /**
         * Signed ISO week-based year with the same widths as yearElement; near a year boundary it
         * can differ from the calendar year.
         */
        private static final DateTimeFormatter weekYearElement = IsoFormatters.weekYearElement == null
                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.weekyear(), 4, 9).toFormatter()
                : IsoFormatters.weekYearElement;

        /**
         * Prints "-W" and the week of the week-year padded to two digits, so week 5 prints as
         * -W05.
         */
        private static final DateTimeFormatter weekHyphenElement = buildWeekHyphen();

        /**
         * '-' and a single-digit ISO day of week, where Monday is 1 and Sunday is 7.
         */
        private static final DateTimeFormatter weekdayHyphenElement = buildWeekdayHyphen();

        /**
         * '-' and the day of the year padded to three digits: day 45 prints as -045, and parsing
         * reads at most three digits.
         */
        private static final DateTimeFormatter ordinalDayHyphenElement = IsoFormatters.ordinalDayHyphenElement == null
                ? new DateTimeFormatterBuilder().appendLiteral('-')
                        .appendDecimal(DateTimeFieldType.dayOfYear(), 3, 3).toFormatter()
                : IsoFormatters.ordinalDayHyphenElement;

        /**
         * Two-digit hour of day in the range 0 to 23, so 9 prints as 09; unlike most fields here
         * it is visible within the package.
         */
        static final DateTimeFormatter hourElement = IsoFormatters.hourElement == null
                ? new DateTimeFormatterBuilder().appendDecimal(DateTimeFieldType.hourOfDay(), 2, 2).toFormatter()
                : IsoFormatters.hourElement;

        /**
         * ':' and a two-digit minute; it follows the hour in every extended time form.
         */
        private static final DateTimeFormatter minuteColonElement = IsoFormatters.minuteColonElement == null
                ? new DateTimeFormatterBuilder().appendLiteral(':')
                        .appendDecimal(DateTimeFieldType.minuteOfHour(), 2, 2).toFormatter()
                : IsoFormatters.minuteColonElement;

        /**
         * ':' and a two-digit second.
         */
        private static final DateTimeFormatter secondColonElement = IsoFormatters.secondColonElement == null
                ? new DateTimeFormatterBuilder().appendLiteral(':')
                        .appendDecimal(DateTimeFieldType.secondOfMinute(), 2, 2).toFormatter()
                : IsoFormatters.secondColonElement;

        /**
         * '.' and the fraction of the second of day: at least three digits are printed and up to
         * nine are parsed, so 123 ms prints as .123 and parsing .5 gives 500 ms.
         */
        private static final DateTimeFormatter fractionElement = IsoFormatters.fractionElement == null
                ? new DateTimeFormatterBuilder().appendLiteral('.')
                        .appendFraction(DateTimeFieldType.secondOfDay(), 3, 9).toFormatter()
                : IsoFormatters.fractionElement;

        /**
         * Offset that prints "Z" when it is zero, and otherwise a sign and colon-separated hours
         * and minutes, plus seconds and milliseconds if needed (two to four fields): five and a
         * half hours east prints as +05:30.
         */
        private static final DateTimeFormatter zoneZElement = IsoFormatters.zoneZElement == null
                ? new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 4).toFormatter()
                : IsoFormatters.zoneZElement;

        /**
         * The literal 'T' that separates the date from the time in the extended date-time forms.
         */
        private static final DateTimeFormatter timeTElement = IsoFormatters.timeTElement == null
                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                : IsoFormatters.timeTElement;

        /**
         * Year then -MM, so year 12 with month 3 prints as 0012-03; both yearElement and
         * monthHyphenElement are already assigned here, so the inner ternary and
         * buildMonthHyphen() both supply the shared instances.
         */
        private static final DateTimeFormatter yearMonthElement = IsoFormatters.yearMonthElement == null
                ? new DateTimeFormatterBuilder()
                        .append(IsoFormatters.yearElement == null
                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 9).toFormatter()
                                : IsoFormatters.yearElement)
                        .append(buildMonthHyphen()).toFormatter()
                : IsoFormatters.yearMonthElement;

        /**
         * Public calendar date: a padded year, -MM and -dd. The pieces it reads are all assigned
         * by now, so it is made of the shared year, month and day elements.
         */
        public static final DateTimeFormatter localDateElement = IsoFormatters.localDateElement == null
                ? new DateTimeFormatterBuilder()
                        .append(IsoFormatters.yearElement == null
                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 9).toFormatter()
                                : IsoFormatters.yearElement)
                        .append(buildMonthHyphen())
                        .append(buildDayHyphen()).toFormatter()
                : IsoFormatters.localDateElement;

        /**
         * Week-year followed by -Www, built from the already assigned weekYearElement and
         * weekHyphenElement.
         */
        private static final DateTimeFormatter weekYearWeekElement = IsoFormatters.weekYearWeekElement == null
                ? new DateTimeFormatterBuilder()
                        .append(IsoFormatters.weekYearElement == null
                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.weekyear(), 4, 9).toFormatter()
                                : IsoFormatters.weekYearElement)
                        .append(buildWeekHyphen()).toFormatter()
                : IsoFormatters.weekYearWeekElement;

        /**
         * Package-visible week date: week-year, -Www, then -D; week 5 on a Tuesday prints -W05-2
         * after the year.
         */
        static final DateTimeFormatter weekDateElement = IsoFormatters.weekDateElement == null
                ? new DateTimeFormatterBuilder()
                        .append(IsoFormatters.weekYearElement == null
                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.weekyear(), 4, 9).toFormatter()
                                : IsoFormatters.weekYearElement)
                        .append(buildWeekHyphen())
                        .append(buildWeekdayHyphen()).toFormatter()
                : IsoFormatters.weekDateElement;

        /**
         * HH:mm. buildHourMinute() builds it here because this field is still null, and reuses the
         * already assigned hour and minute elements.
         */
        private static final DateTimeFormatter hourMinuteElement = buildHourMinute();

        /**
         * HH:mm:ss, built in the same way from the shared hour, minute and second elements.
         */
        private static final DateTimeFormatter hourMinuteSecondElement = buildHourMinuteSecond();

        /**
         * HH:mm:ss.SSS with exactly three fraction digits for both printing and parsing, unlike
         * fractionElement, which parses up to nine.
         */
        private static final DateTimeFormatter hourMinuteSecondMillisElement = buildHourMinuteSecondMillis();

        /**
         * HH:mm:ss followed by fractionElement, so 10:05:07.123 prints as shown and a parse of
         * 10:05:07.5 yields 500 ms.
         */
        private static final DateTimeFormatter timeFractionElement = buildTimeLocalFraction();

        /**
         * Calendar date, 'T', then a two-digit hour; localDateElement, timeTElement and
         * hourElement are all assigned by now, so every part is shared.
         */
        private static final DateTimeFormatter dateHour = IsoFormatters.dateHour == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.localDateElement)
                        .append(IsoFormatters.timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : IsoFormatters.timeTElement)
                        .append(IsoFormatters.hourElement).toFormatter()
                : IsoFormatters.dateHour;

        /**
         * Date, 'T', then HH:mm; buildHourMinute() now returns hourMinuteElement instead of
         * building a new one.
         */
        private static final DateTimeFormatter dateHourMinute = IsoFormatters.dateHourMinute == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.localDateElement)
                        .append(IsoFormatters.timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : IsoFormatters.timeTElement)
                        .append(buildHourMinute()).toFormatter()
                : IsoFormatters.dateHourMinute;

        /**
         * Date, 'T', then HH:mm:ss taken from the shared hourMinuteSecondElement.
         */
        private static final DateTimeFormatter dateHourMinuteSecond = IsoFormatters.dateHourMinuteSecond == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.localDateElement)
                        .append(IsoFormatters.timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : IsoFormatters.timeTElement)
                        .append(buildHourMinuteSecond()).toFormatter()
                : IsoFormatters.dateHourMinuteSecond;

        /**
         * Date, 'T', then HH:mm:ss.SSS with the fraction fixed at three digits.
         */
        private static final DateTimeFormatter dateHourMinuteSecondMillis = IsoFormatters.dateHourMinuteSecondMillis == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.localDateElement)
                        .append(IsoFormatters.timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : IsoFormatters.timeTElement)
                        .append(buildHourMinuteSecondMillis()).toFormatter()
                : IsoFormatters.dateHourMinuteSecondMillis;

        /**
         * Date, 'T', then HH:mm:ss with a fraction of three to nine digits, through the shared
         * timeFractionElement.
         */
        private static final DateTimeFormatter dateHourMinuteSecondFraction = IsoFormatters.dateHourMinuteSecondFraction == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.localDateElement)
                        .append(IsoFormatters.timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : IsoFormatters.timeTElement)
                        .append(buildTimeLocalFraction()).toFormatter()
                : IsoFormatters.dateHourMinuteSecondFraction;

        /**
         * Time with fraction and offset: 10:05:07.123 at zero offset prints as 10:05:07.123Z.
         * buildTime() builds it here and reuses timeFractionElement and zoneZElement.
         */
        private static final DateTimeFormatter time = buildTime();

        /**
         * Time without a fraction, followed by the offset: 10:05:07+05:30.
         */
        private static final DateTimeFormatter timeNoMillis = buildTimeNoMillis();

        /**
         * 'T' in front of the time; buildTime() now returns the time field assigned just above.
         */
        private static final DateTimeFormatter tTime = buildTTime();

        /**
         * 'T' in front of the time without a fraction, reusing timeNoMillis.
         */
        private static final DateTimeFormatter tTimeNoMillis = buildTTimeNoMillis();

        /**
         * Public full extended date-time: calendar date, 'T', time with fraction and offset, such
         * as a date followed by T10:05:07.123Z.
         */
        public static final DateTimeFormatter dateTime = IsoFormatters.dateTime == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.localDateElement).append(buildTTime()).toFormatter()
                : IsoFormatters.dateTime;

        /**
         * Calendar date, 'T', time to the second, then the offset.
         */
        private static final DateTimeFormatter dateTimeNoMillis = IsoFormatters.dateTimeNoMillis == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.localDateElement).append(buildTTimeNoMillis()).toFormatter()
                : IsoFormatters.dateTimeNoMillis;

        /**
         * Week date, 'T', time with fraction and offset, using the shared weekDateElement and
         * tTime.
         */
        private static final DateTimeFormatter weekDateTime = IsoFormatters.weekDateTime == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.weekDateElement).append(buildTTime()).toFormatter()
                : IsoFormatters.weekDateTime;

        /**
         * Week date, 'T', time to the second, then the offset.
         */
        private static final DateTimeFormatter weekDateTimeNoMillis = IsoFormatters.weekDateTimeNoMillis == null
                ? new DateTimeFormatterBuilder().append(IsoFormatters.weekDateElement).append(buildTTimeNoMillis()).toFormatter()
                : IsoFormatters.weekDateTimeNoMillis;

        /**
         * Year then -DDD, so day 45 of year 12 prints as 0012-045.
         */
        private static final DateTimeFormatter ordinalDate = buildOrdinalDate();

        /**
         * Ordinal date followed by the 'T' time with fraction and offset; both helper calls return
         * fields that are already assigned.
         */
        private static final DateTimeFormatter ordinalDateTime = IsoFormatters.ordinalDateTime == null
                ? new DateTimeFormatterBuilder().append(buildOrdinalDate()).append(buildTTime()).toFormatter()
                : IsoFormatters.ordinalDateTime;

        /**
         * Ordinal date followed by the 'T' time to the second and the offset.
         */
        private static final DateTimeFormatter ordinalDateTimeNoMillis = IsoFormatters.ordinalDateTimeNoMillis == null
                ? new DateTimeFormatterBuilder().append(buildOrdinalDate()).append(buildTTimeNoMillis()).toFormatter()
                : IsoFormatters.ordinalDateTimeNoMillis;

        /**
         * Basic date with no separators; buildBasicDate() builds it because the field is still
         * null.
         */
        private static final DateTimeFormatter basicDate = buildBasicDate();

        /**
         * Basic time HHmmss.fraction plus an offset without a colon.
         */
        private static final DateTimeFormatter basicTime = buildBasicTime();

        /**
         * Basic time without the fraction: 100507Z.
         */
        private static final DateTimeFormatter basicTimeNoMillis = buildBasicTimeNoMillis();

        /**
         * 'T' in front of the basic time; buildBasicTime() returns the basicTime field assigned
         * above.
         */
        private static final DateTimeFormatter basicTTime = buildBasicTTime();

        /**
         * 'T' in front of the basic time without the fraction.
         */
        private static final DateTimeFormatter basicTTimeNoMillis = buildBasicTTimeNoMillis();

        /**
         * Basic date directly followed by the 'T' basic time, with no separator between them: year
         * 12, month 3, day 7 at 10:05:07.123 UTC prints 00120307T100507.123Z.
         */
        private static final DateTimeFormatter basicDateTime = IsoFormatters.basicDateTime == null
                ? new DateTimeFormatterBuilder().append(buildBasicDate()).append(buildBasicTTime()).toFormatter()
                : IsoFormatters.basicDateTime;

        /**
         * Basic date followed by the 'T' basic time without the fraction.
         */
        private static final DateTimeFormatter basicDateTimeNoMillis = IsoFormatters.basicDateTimeNoMillis == null
                ? new DateTimeFormatterBuilder().append(buildBasicDate()).append(buildBasicTTimeNoMillis()).toFormatter()
                : IsoFormatters.basicDateTimeNoMillis;

        /**
         * Four-digit year followed directly by a three-digit day of year.
         */
        private static final DateTimeFormatter basicOrdinalDate = buildBasicOrdinalDate();

        /**
         * Basic ordinal date followed by the 'T' basic time with fraction and offset.
         */
        private static final DateTimeFormatter basicOrdinalDateTime = IsoFormatters.basicOrdinalDateTime == null
                ? new DateTimeFormatterBuilder().append(buildBasicOrdinalDate()).append(buildBasicTTime()).toFormatter()
                : IsoFormatters.basicOrdinalDateTime;

        /**
         * Basic ordinal date followed by the 'T' basic time without the fraction.
         */
        private static final DateTimeFormatter basicOrdinalDateTimeNoMillis = IsoFormatters.basicOrdinalDateTimeNoMillis == null
                ? new DateTimeFormatterBuilder().append(buildBasicOrdinalDate()).append(buildBasicTTimeNoMillis()).toFormatter()
                : IsoFormatters.basicOrdinalDateTimeNoMillis;

        /**
         * Basic week date: week-year, 'W', two-digit week, one-digit weekday.
         */
        private static final DateTimeFormatter basicWeekDate = buildBasicWeekDate();

        /**
         * Basic week date followed by the 'T' basic time with fraction and offset.
         */
        private static final DateTimeFormatter basicWeekDateTime = IsoFormatters.basicWeekDateTime == null
                ? new DateTimeFormatterBuilder().append(buildBasicWeekDate()).append(buildBasicTTime()).toFormatter()
                : IsoFormatters.basicWeekDateTime;

        /**
         * Basic week date followed by the 'T' basic time without the fraction.
         */
        private static final DateTimeFormatter basicWeekDateTimeNoMillis = IsoFormatters.basicWeekDateTimeNoMillis == null
                ? new DateTimeFormatterBuilder().append(buildBasicWeekDate()).append(buildBasicTTimeNoMillis()).toFormatter()
                : IsoFormatters.basicWeekDateTimeNoMillis;

        /**
         * Parse-only date accepting calendar, week or ordinal form; it is built here because the
         * field is still null, and every later call of buildDateElementParser() returns this
         * instance.
         */
        private static final DateTimeFormatter dateElementParser = buildDateElementParser();

        /**
         * Parse-only time of flexible precision, built here for the same reason; calls made from
         * the static block reuse it.
         */
        private static final DateTimeFormatter timeElementParser = buildTimeElementParser();

        /**
         * This and the six fields below are assigned only in the static block, which runs after
         * every initializer above, so the elements it reads are already set; all seven can parse
         * only, because their builders contain no printer.
         */
        private static final DateTimeFormatter dateParser;

        private static final DateTimeFormatter localDateParser;

        private static final DateTimeFormatter timeParser;

        private static final DateTimeFormatter localTimeParser;

        private static final DateTimeFormatter dateTimeParser;

        private static final DateTimeFormatter dateOptionalTimeParser;

        private static final DateTimeFormatter localDateOptionalTimeParser;

        static {
            DateTimeFormatter builtDateParser;
            // A qualified read of a blank final that has not been assigned yet yields null during
            // class initialization, so this branch builds the parser.
            if (IsoFormatters.dateParser == null) {
                // Optional tail made of 'T' followed by an offset, as in TZ or T+05:30, which may
                // follow a date.
                DateTimeParser offsetPart = new DateTimeFormatterBuilder().appendLiteral('T')
                        .append(zoneZElement == null
                                ? new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 4).toFormatter()
                                : zoneZElement)
                        .toParser();
                // Date in any of the three forms, then the optional 'T'-offset tail;
                // buildDateElementParser() returns the shared dateElementParser. There is no time
                // part, so a time of day after the 'T' is not accepted.
                builtDateParser = new DateTimeFormatterBuilder().append(buildDateElementParser())
                        .appendOptional(offsetPart).toFormatter();
            } else {
                builtDateParser = IsoFormatters.dateParser;
            }
            dateParser = builtDateParser;

            // Date only, in UTC, so the parsed local value is not shifted by the default zone;
            // withZoneUTC() returns a new formatter and leaves the shared dateElementParser
            // unchanged.
            localDateParser = IsoFormatters.localDateParser == null
                    ? buildDateElementParser().withZoneUTC()
                    : IsoFormatters.localDateParser;

            // Optional 'T', the flexible time element, then an optional offset, so text such as
            // 10, T10:30 or 10:30:15,5+05:30 is accepted.
            timeParser = IsoFormatters.timeParser == null
                    ? new DateTimeFormatterBuilder()
                            .appendOptional((timeTElement == null
                                    ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                    : timeTElement).getParser())
                            .append(buildTimeElementParser())
                            .appendOptional((zoneZElement == null
                                    ? new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 4).toFormatter()
                                    : zoneZElement).getParser())
                            .toFormatter()
                    : IsoFormatters.timeParser;

            // The same as timeParser but with no offset part, and fixed to UTC so the parsed local
            // time is not shifted.
            localTimeParser = IsoFormatters.localTimeParser == null
                    ? new DateTimeFormatterBuilder()
                            .appendOptional((timeTElement == null
                                    ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                    : timeTElement).getParser())
                            .append(buildTimeElementParser())
                            .toFormatter().withZoneUTC()
                    : IsoFormatters.localTimeParser;

            DateTimeFormatter builtDateTimeParser;
            if (IsoFormatters.dateTimeParser == null) {
                // 'T', a time and an optional offset, for text that starts with the time and has
                // no date.
                DateTimeParser timeWithOffsetPart = new DateTimeFormatterBuilder().appendLiteral('T')
                        .append(buildTimeElementParser())
                        .appendOptional((zoneZElement == null
                                ? new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 4).toFormatter()
                                : zoneZElement).getParser())
                        .toParser();
                // Two alternatives: a time-only form starting with 'T', or a date with an optional
                // time. buildDateOptionalTimeParser() builds its own instance here because
                // dateOptionalTimeParser is assigned only later.
                builtDateTimeParser = new DateTimeFormatterBuilder()
                        .append(null, new DateTimeParser[]{timeWithOffsetPart,
                                buildDateOptionalTimeParser().getParser()})
                        .toFormatter();
            } else {
                builtDateTimeParser = IsoFormatters.dateTimeParser;
            }
            dateTimeParser = builtDateTimeParser;

            // The field is still unassigned during this call, so this is a second, separately
            // built parser and not the one inside dateTimeParser.
            dateOptionalTimeParser = buildDateOptionalTimeParser();

            DateTimeFormatter builtLocalDateOptionalTimeParser;
            if (IsoFormatters.localDateOptionalTimeParser == null) {
                // 'T' followed by a required time element; unlike in dateOptionalTimeParser, no
                // offset and no bare 'T' are accepted.
                DateTimeParser timePart = new DateTimeFormatterBuilder().appendLiteral('T')
                        .append(buildTimeElementParser()).toParser();
                // Date, then the optional 'T'-time part, in UTC, so local values are kept as
                // written.
                builtLocalDateOptionalTimeParser = new DateTimeFormatterBuilder().append(buildDateElementParser())
                        .appendOptional(timePart).toFormatter().withZoneUTC();
            } else {
                builtLocalDateOptionalTimeParser = IsoFormatters.localDateOptionalTimeParser;
            }
            localDateOptionalTimeParser = builtLocalDateOptionalTimeParser;
        }

        /**
         * Returns dateElementParser once it is assigned. Before that it builds a formatter whose
         * printer is null (so it can only parse), from three alternatives tried in order: calendar
         * date, week date, and ordinal date. The ternaries take the shared elements, which are all
         * assigned by the time this field's initializer calls the method.
         */
        private static DateTimeFormatter buildDateElementParser() {
            if (dateElementParser == null) {
                // The calendar alternative nests the optional day inside the optional month, so a
                // bare year, a year-month or a full date are all accepted, but not a day without a
                // month. The week alternative requires -Www and lets the weekday be left out. The
                // ordinal alternative requires -DDD.
                return new DateTimeFormatterBuilder()
                        .append(null, new DateTimeParser[]{
                                new DateTimeFormatterBuilder()
                                        .append(yearElement == null
                                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 9).toFormatter()
                                                : yearElement)
                                        .appendOptional(new DateTimeFormatterBuilder()
                                                .append(monthHyphenElement == null
                                                        ? new DateTimeFormatterBuilder().appendLiteral('-')
                                                                .appendDecimal(DateTimeFieldType.monthOfYear(), 2, 2).toFormatter()
                                                        : monthHyphenElement)
                                                .appendOptional((dayHyphenElement == null
                                                        ? new DateTimeFormatterBuilder().appendLiteral('-')
                                                                .appendDecimal(DateTimeFieldType.dayOfMonth(), 2, 2).toFormatter()
                                                        : dayHyphenElement).getParser())
                                                .toParser())
                                        .toParser(),
                                new DateTimeFormatterBuilder()
                                        .append(weekYearElement == null
                                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.weekyear(), 4, 9).toFormatter()
                                                : weekYearElement)
                                        .append(weekHyphenElement == null
                                                ? new DateTimeFormatterBuilder().appendLiteral("-W")
                                                        .appendDecimal(DateTimeFieldType.weekOfWeekyear(), 2, 2).toFormatter()
                                                : weekHyphenElement)
                                        .appendOptional((weekdayHyphenElement == null
                                                ? new DateTimeFormatterBuilder().appendLiteral('-')
                                                        .appendDecimal(DateTimeFieldType.dayOfWeek(), 1, 1).toFormatter()
                                                : weekdayHyphenElement).getParser())
                                        .toParser(),
                                new DateTimeFormatterBuilder()
                                        .append(yearElement == null
                                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 9).toFormatter()
                                                : yearElement)
                                        .append(ordinalDayHyphenElement == null
                                                ? new DateTimeFormatterBuilder().appendLiteral('-')
                                                        .appendDecimal(DateTimeFieldType.dayOfYear(), 3, 3).toFormatter()
                                                : ordinalDayHyphenElement)
                                        .toParser()})
                        .toFormatter();
            }
            // Reached only after dateElementParser is assigned, so the callers in the static block
            // all share one instance.
            return dateElementParser;
        }

        /**
         * Cached in the same way as buildDateElementParser. It parses an hour, then optionally the
         * minutes or a decimal fraction of the hour; after the minutes, optionally the seconds
         * with an optional fraction, or a decimal fraction of the minute. Thus 10.5 gives 10:30,
         * 10:30.5 gives 10:30:30, and 10:30:15,25 gives 250 ms.
         */
        private static DateTimeFormatter buildTimeElementParser() {
            if (timeElementParser == null) {
                // accepts either '.' or ',' as the decimal point
                DateTimeParser decimalPoint = new DateTimeFormatterBuilder()
                        .append(null, new DateTimeParser[]{
                                new DateTimeFormatterBuilder().appendLiteral('.').toParser(),
                                new DateTimeFormatterBuilder().appendLiteral(',').toParser()})
                        .toParser();
                // The trailing null in each alternatives array is the empty parser, which lets
                // that group match nothing, so 10 alone parses as hour 10 and 10:30 parses with no
                // seconds.
                return new DateTimeFormatterBuilder()
                        .append(hourElement == null
                                ? new DateTimeFormatterBuilder().appendDecimal(DateTimeFieldType.hourOfDay(), 2, 2).toFormatter()
                                : hourElement)
                        .append(null, new DateTimeParser[]{
                                new DateTimeFormatterBuilder()
                                        .append(minuteColonElement == null
                                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                                        .appendDecimal(DateTimeFieldType.minuteOfHour(), 2, 2).toFormatter()
                                                : minuteColonElement)
                                        .append(null, new DateTimeParser[]{
                                                new DateTimeFormatterBuilder()
                                                        .append(secondColonElement == null
                                                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                                                        .appendDecimal(DateTimeFieldType.secondOfMinute(), 2, 2).toFormatter()
                                                                : secondColonElement)
                                                        .appendOptional(new DateTimeFormatterBuilder().append(decimalPoint)
                                                                .appendFraction(DateTimeFieldType.secondOfDay(), 1, 9).toParser())
                                                        .toParser(),
                                                new DateTimeFormatterBuilder().append(decimalPoint)
                                                        .appendFraction(DateTimeFieldType.minuteOfDay(), 1, 9).toParser(),
                                                null})
                                        .toParser(),
                                new DateTimeFormatterBuilder().append(decimalPoint)
                                        .appendFraction(DateTimeFieldType.hourOfDay(), 1, 9).toParser(),
                                null})
                        .toFormatter();
            }
            // Returned to the calls made from the static block and from
            // buildDateOptionalTimeParser, all of which run after timeElementParser is assigned.
            return timeElementParser;
        }

        /**
         * Date, then an optional group of 'T', an optional time and an optional offset. Because
         * both inner parts are optional, a date followed by a bare 'T', or by TZ with no time, is
         * also accepted.
         */
        private static DateTimeFormatter buildDateOptionalTimeParser() {
            // Both callers run in the static block before this field is assigned, so each call
            // takes this branch and builds a separate parser.
            if (dateOptionalTimeParser == null) {
                DateTimeParser timePart = new DateTimeFormatterBuilder().appendLiteral('T')
                        .appendOptional(buildTimeElementParser().getParser())
                        .appendOptional((zoneZElement == null
                                ? new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 4).toFormatter()
                                : zoneZElement).getParser())
                        .toParser();
                return new DateTimeFormatterBuilder().append(buildDateElementParser()).appendOptional(timePart).toFormatter();
            }
            return dateOptionalTimeParser;
        }

        /**
         * Cached like the other helpers; it builds HH:mm:ss.fraction followed by the offset, and
         * reuses timeFractionElement and zoneZElement.
         */
        private static DateTimeFormatter buildTime() {
            if (time == null) {
                return new DateTimeFormatterBuilder().append(buildTimeLocalFraction())
                        .append(zoneZElement == null
                                ? new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 4).toFormatter()
                                : zoneZElement)
                        .toFormatter();
            }
            return time;
        }

        /**
         * HH:mm:ss followed by the offset, reusing hourMinuteSecondElement, which is assigned
         * before this is first called.
         */
        private static DateTimeFormatter buildTimeNoMillis() {
            if (timeNoMillis == null) {
                return new DateTimeFormatterBuilder().append(buildHourMinuteSecond())
                        .append(zoneZElement == null
                                ? new DateTimeFormatterBuilder().appendTimeZoneOffset("Z", true, 2, 4).toFormatter()
                                : zoneZElement)
                        .toFormatter();
            }
            return timeNoMillis;
        }

        /**
         * 'T' followed by the time; first called from tTime's initializer, after time is assigned,
         * so buildTime() returns the shared instance.
         */
        private static DateTimeFormatter buildTTime() {
            if (tTime == null) {
                return new DateTimeFormatterBuilder()
                        .append(timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : timeTElement)
                        .append(buildTime()).toFormatter();
            }
            return tTime;
        }

        /**
         * 'T' followed by the time without a fraction, built from the shared timeNoMillis.
         */
        private static DateTimeFormatter buildTTimeNoMillis() {
            if (tTimeNoMillis == null) {
                return new DateTimeFormatterBuilder()
                        .append(timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : timeTElement)
                        .append(buildTimeNoMillis()).toFormatter();
            }
            return tTimeNoMillis;
        }

        /**
         * Year and -DDD built from the shared elements; the later ordinal date-time fields get the
         * cached instance.
         */
        private static DateTimeFormatter buildOrdinalDate() {
            if (ordinalDate == null) {
                return new DateTimeFormatterBuilder()
                        .append(yearElement == null
                                ? new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 9).toFormatter()
                                : yearElement)
                        .append(ordinalDayHyphenElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('-')
                                        .appendDecimal(DateTimeFieldType.dayOfYear(), 3, 3).toFormatter()
                                : ordinalDayHyphenElement)
                        .toFormatter();
            }
            return ordinalDate;
        }

        /**
         * Basic date. The year prints at least four digits and parses at most four; the month and
         * day are fixed at two digits, so year 12, month 3, day 7 prints as 00120307.
         */
        private static DateTimeFormatter buildBasicDate() {
            if (basicDate == null) {
                return new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 4)
                        .appendFixedDecimal(DateTimeFieldType.monthOfYear(), 2)
                        .appendFixedDecimal(DateTimeFieldType.dayOfMonth(), 2).toFormatter();
            }
            return basicDate;
        }

        /**
         * Basic time: fixed two-digit hour, minute and second, '.', a fraction of three to nine
         * digits, then an offset of hours and minutes only with no colon, so zero offset prints Z
         * and five and a half hours east prints +0530.
         */
        private static DateTimeFormatter buildBasicTime() {
            if (basicTime == null) {
                return new DateTimeFormatterBuilder().appendFixedDecimal(DateTimeFieldType.hourOfDay(), 2)
                        .appendFixedDecimal(DateTimeFieldType.minuteOfHour(), 2)
                        .appendFixedDecimal(DateTimeFieldType.secondOfMinute(), 2)
                        .appendLiteral('.')
                        .appendFraction(DateTimeFieldType.secondOfDay(), 3, 9)
                        .appendTimeZoneOffset("Z", false, 2, 2).toFormatter();
            }
            return basicTime;
        }

        /**
         * Basic time with the fraction left out: 10:05:07 at zero offset prints as 100507Z.
         */
        private static DateTimeFormatter buildBasicTimeNoMillis() {
            if (basicTimeNoMillis == null) {
                return new DateTimeFormatterBuilder().appendFixedDecimal(DateTimeFieldType.hourOfDay(), 2)
                        .appendFixedDecimal(DateTimeFieldType.minuteOfHour(), 2)
                        .appendFixedDecimal(DateTimeFieldType.secondOfMinute(), 2)
                        .appendTimeZoneOffset("Z", false, 2, 2).toFormatter();
            }
            return basicTimeNoMillis;
        }

        /**
         * 'T' followed by the basic time, reusing basicTime, which is assigned before this is
         * first called.
         */
        private static DateTimeFormatter buildBasicTTime() {
            if (basicTTime == null) {
                return new DateTimeFormatterBuilder()
                        .append(timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : timeTElement)
                        .append(buildBasicTime()).toFormatter();
            }
            return basicTTime;
        }

        /**
         * 'T' followed by the basic time without the fraction.
         */
        private static DateTimeFormatter buildBasicTTimeNoMillis() {
            if (basicTTimeNoMillis == null) {
                return new DateTimeFormatterBuilder()
                        .append(timeTElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('T').toFormatter()
                                : timeTElement)
                        .append(buildBasicTimeNoMillis()).toFormatter();
            }
            return basicTTimeNoMillis;
        }

        /**
         * Year of at most four parsed digits, followed by a fixed three-digit day of year: day 45
         * of year 12 gives 0012045.
         */
        private static DateTimeFormatter buildBasicOrdinalDate() {
            if (basicOrdinalDate == null) {
                return new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.year(), 4, 4)
                        .appendFixedDecimal(DateTimeFieldType.dayOfYear(), 3).toFormatter();
            }
            return basicOrdinalDate;
        }

        /**
         * Week-year, 'W', a fixed two-digit week and a one-digit weekday: week 5 on a Tuesday
         * follows the year as W052.
         */
        private static DateTimeFormatter buildBasicWeekDate() {
            if (basicWeekDate == null) {
                return new DateTimeFormatterBuilder().appendSignedDecimal(DateTimeFieldType.weekyear(), 4, 4)
                        .appendLiteral('W')
                        .appendFixedDecimal(DateTimeFieldType.weekOfWeekyear(), 2)
                        .appendFixedDecimal(DateTimeFieldType.dayOfWeek(), 1).toFormatter();
            }
            return basicWeekDate;
        }

        /**
         * Builds HH:mm from the shared hour and minute elements when hourMinuteElement is still
         * null, and otherwise returns that field.
         */
        private static DateTimeFormatter buildHourMinute() {
            if (hourMinuteElement == null) {
                return new DateTimeFormatterBuilder()
                        .append(hourElement == null
                                ? new DateTimeFormatterBuilder().appendDecimal(DateTimeFieldType.hourOfDay(), 2, 2).toFormatter()
                                : hourElement)
                        .append(minuteColonElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                        .appendDecimal(DateTimeFieldType.minuteOfHour(), 2, 2).toFormatter()
                                : minuteColonElement)
                        .toFormatter();
            }
            return hourMinuteElement;
        }

        /**
         * Same as buildHourMinute with a colon and two-digit seconds added.
         */
        private static DateTimeFormatter buildHourMinuteSecond() {
            if (hourMinuteSecondElement == null) {
                return new DateTimeFormatterBuilder()
                        .append(hourElement == null
                                ? new DateTimeFormatterBuilder().appendDecimal(DateTimeFieldType.hourOfDay(), 2, 2).toFormatter()
                                : hourElement)
                        .append(minuteColonElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                        .appendDecimal(DateTimeFieldType.minuteOfHour(), 2, 2).toFormatter()
                                : minuteColonElement)
                        .append(secondColonElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                        .appendDecimal(DateTimeFieldType.secondOfMinute(), 2, 2).toFormatter()
                                : secondColonElement)
                        .toFormatter();
            }
            return hourMinuteSecondElement;
        }

        /**
         * HH:mm:ss then '.' and exactly three fraction digits; a parse of 10:05:07.5 fails here
         * because three digits are required.
         */
        private static DateTimeFormatter buildHourMinuteSecondMillis() {
            if (hourMinuteSecondMillisElement == null) {
                return new DateTimeFormatterBuilder()
                        .append(hourElement == null
                                ? new DateTimeFormatterBuilder().appendDecimal(DateTimeFieldType.hourOfDay(), 2, 2).toFormatter()
                                : hourElement)
                        .append(minuteColonElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                        .appendDecimal(DateTimeFieldType.minuteOfHour(), 2, 2).toFormatter()
                                : minuteColonElement)
                        .append(secondColonElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                        .appendDecimal(DateTimeFieldType.secondOfMinute(), 2, 2).toFormatter()
                                : secondColonElement)
                        .appendLiteral('.')
                        .appendFraction(DateTimeFieldType.secondOfDay(), 3, 3).toFormatter();
            }
            return hourMinuteSecondMillisElement;
        }

        /**
         * HH:mm:ss followed by fractionElement; printing 123 ms gives .123, and parsing accepts up
         * to nine fraction digits.
         */
        private static DateTimeFormatter buildTimeLocalFraction() {
            if (timeFractionElement == null) {
                return new DateTimeFormatterBuilder()
                        .append(hourElement == null
                                ? new DateTimeFormatterBuilder().appendDecimal(DateTimeFieldType.hourOfDay(), 2, 2).toFormatter()
                                : hourElement)
                        .append(minuteColonElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                        .appendDecimal(DateTimeFieldType.minuteOfHour(), 2, 2).toFormatter()
                                : minuteColonElement)
                        .append(secondColonElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral(':')
                                        .appendDecimal(DateTimeFieldType.secondOfMinute(), 2, 2).toFormatter()
                                : secondColonElement)
                        .append(fractionElement == null
                                ? new DateTimeFormatterBuilder().appendLiteral('.')
                                        .appendFraction(DateTimeFieldType.secondOfDay(), 3, 9).toFormatter()
                                : fractionElement)
                        .toFormatter();
            }
            return timeFractionElement;
        }

        /**
         * First called from monthHyphenElement's own initializer, while that field is null, so it
         * builds there; every later call returns that instance.
         */
        private static DateTimeFormatter buildMonthHyphen() {
            if (monthHyphenElement == null) {
                return new DateTimeFormatterBuilder().appendLiteral('-')
                        .appendDecimal(DateTimeFieldType.monthOfYear(), 2, 2).toFormatter();
            }
            return monthHyphenElement;
        }

        /**
         * First called from dayHyphenElement's initializer, so it builds there and is shared
         * afterwards.
         */
        private static DateTimeFormatter buildDayHyphen() {
            if (dayHyphenElement == null) {
                return new DateTimeFormatterBuilder().appendLiteral('-')
                        .appendDecimal(DateTimeFieldType.dayOfMonth(), 2, 2).toFormatter();
            }
            return dayHyphenElement;
        }

        /**
         * First called from weekHyphenElement's initializer, so it builds there and is shared
         * afterwards.
         */
        private static DateTimeFormatter buildWeekHyphen() {
            if (weekHyphenElement == null) {
                return new DateTimeFormatterBuilder().appendLiteral("-W")
                        .appendDecimal(DateTimeFieldType.weekOfWeekyear(), 2, 2).toFormatter();
            }
            return weekHyphenElement;
        }

        /**
         * First called from weekdayHyphenElement's initializer, so it builds there and is shared
         * afterwards.
         */
        private static DateTimeFormatter buildWeekdayHyphen() {
            if (weekdayHyphenElement == null) {
                return new DateTimeFormatterBuilder().appendLiteral('-')
                        .appendDecimal(DateTimeFieldType.dayOfWeek(), 1, 1).toFormatter();
            }
            return weekdayHyphenElement;
        }
    }
}

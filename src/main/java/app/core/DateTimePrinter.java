package app.core;

import org.joda.time.Chronology;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadablePartial;

import java.io.IOException;
import java.util.Locale;

/**
 * Interface to a datetime text printer.
 * 
 * @see DateTimeParser
 * @see DateTimeFormatter
 */
interface DateTimePrinter {

    /**
     * @return the estimated length of the printed field
     */
    int estimatePrintedLength();

    /**
     * Formats a datetime into a supplied buffer.
     * <p>
     * @param buf the buffer to format into
     * @param instant instant to format
     * @param chronology the chronology to use
     * @param displayOffset the offset of the zone in milliseconds
     * @param displayZone the zone to use
     * @param locale the locale to use
     * @throws IOException if writing to the buffer fails
     */
    void printTo(Appendable buf, long instant, Chronology chronology,
            int displayOffset, DateTimeZone displayZone, Locale locale) throws IOException;

    /**
     * Prints a partial instant.
     * <p>
     * @param buf the destination to format to
     * @param partial partial to format
     * @param locale locale to use for printing any text
     * @throws IOException if writing to the buffer fails
     */
    void printTo(Appendable buf, ReadablePartial partial, Locale locale) throws IOException;

}

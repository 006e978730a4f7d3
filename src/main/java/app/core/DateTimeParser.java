package app.core;

import org.joda.time.format.DateTimeParserBucket;

/**
 * DateTimeParser defines an interface to parsing text from a partial 
 * string.
 * 
 * @see DateTimeFormatter
 * @see DateTimePrinter
 * @see DateTimeParserBucket
 */
interface DateTimeParser {

    /**
     * @return estimated length of parsed text
     */
    int estimateParseLength();

    /**
     * Parses a datetime from the given text, at the given position, saving the
     * result into the fields of the given bucket.
     * <p>
     * @param bucket the bucket instance to modify
     * @param text input datetime text to check and parse
     * @param position position to start parsing from
     * @return new position
     */
    int parseInto(DateTimeParserBucket bucket, CharSequence text, int position);

}

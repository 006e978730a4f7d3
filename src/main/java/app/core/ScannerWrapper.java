/*
 * Adapts the app's DateTimeParser interface to joda-time's DateTimeParser. It forwards every call
 * of both interfaces to one delegate. wrap avoids adding a layer when the input is already
 * joda-compatible or already holds a joda parser. Equality follows the delegate, so two wrappers
 * around equal parsers compare equal.
 */
package app.core;

import org.joda.time.format.DateTimeParserBucket;

final class ScannerWrapper implements org.joda.time.format.DateTimeParser, DateTimeParser {
    private final DateTimeParser delegate;

    /**
     * Adapts a parser to joda-time's DateTimeParser without stacking wrappers.
     */
    static org.joda.time.format.DateTimeParser wrap(DateTimeParser dateTimeParser) {
        if (dateTimeParser instanceof JodaParserWrapper) {
            // A JodaParserWrapper already holds a piece, so it is unwrapped rather than wrapped
            // again.
            return ((JodaParserWrapper) dateTimeParser).piece;
        }
        // Objects that implement both interfaces, such as instances of this class, are returned as
        // they are.
        if (dateTimeParser instanceof org.joda.time.format.DateTimeParser) {
            return (org.joda.time.format.DateTimeParser) dateTimeParser;
        }
        // A null parser stays null instead of becoming a wrapper whose calls would fail.
        return dateTimeParser == null ? null : new ScannerWrapper(dateTimeParser);
    }

    private ScannerWrapper(DateTimeParser dateTimeParser) {
        this.delegate = dateTimeParser;
    }

    @Override // app.core.DateTimeParser
    public final int estimateParseLength() {
        return this.delegate.estimateParseLength();
    }

    @Override // app.core.DateTimeParser
    public final int parseInto(DateTimeParserBucket bucket, CharSequence text, int position) {
        return this.delegate.parseInto(bucket, text, position);
    }

    @Override // org.joda.time.format.DateTimeParser
    public final int estimateParsedLength() {
        // Joda's estimateParsedLength maps onto the delegate's estimateParseLength.
        return this.delegate.estimateParseLength();
    }

    @Override // org.joda.time.format.DateTimeParser
    public final int parseInto(DateTimeParserBucket bucket, String text, int position) {
        // The joda String overload passes the String as a CharSequence to the delegate's single
        // parseInto.
        return this.delegate.parseInto(bucket, text, position);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ScannerWrapper) {
            return this.delegate.equals(((ScannerWrapper) obj).delegate);
        }
        return false;
    }
}

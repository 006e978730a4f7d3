package app.core;

import org.joda.time.format.DateTimeParserBucket;

/**
 * Stand-in for joda-time's package-private DateTimeParserInternalParser: holds a public joda
 * parser (piece) as an app.core.DateTimeParser.
 */
final class JodaParserWrapper implements DateTimeParser {
	final org.joda.time.format.DateTimeParser piece;

	JodaParserWrapper(org.joda.time.format.DateTimeParser piece) {
		this.piece = piece;
	}

	@Override
	public int estimateParseLength() {
		return piece.estimateParsedLength();
	}

	@Override
	public int parseInto(DateTimeParserBucket bucket, CharSequence text, int position) {
		return piece.parseInto(bucket, text.toString(), position);
	}
}

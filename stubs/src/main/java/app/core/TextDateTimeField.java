package app.core;

import java.util.Locale;

/**
 * Stand-in for joda-time's package-private BasicMonthOfYearDateTimeField, as far as
 * LocalizedTextField uses it: its chronology and the text methods it overrides.
 */
abstract class TextDateTimeField {
	final GJChronology chronology;

	TextDateTimeField(GJChronology chronology) {
		this.chronology = chronology;
	}

	public abstract String getShortText(int id, Locale locale);

	public abstract String getText(int id, Locale locale);

	protected abstract int parseText(String text, Locale locale);

	public abstract int getMaximumTextLength(Locale locale);
}

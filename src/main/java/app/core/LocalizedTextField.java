package app.core;

import org.joda.time.DateTimeFieldType;
import org.joda.time.IllegalFieldValueException;

import java.util.Locale;

/**
 * Text field whose texts come from per-locale symbols.
 * 
 */

final class LocalizedTextField extends TextDateTimeField {
	private static final long serialVersionUID = -4748157875845286249L;

	LocalizedTextField(GJChronology chronology) {
		super(chronology);
	}

	@Override
	public final String getShortText(int id, Locale locale) {
		// The id indexes the locale's arrays directly; an id outside them throws
		// ArrayIndexOutOfBoundsException.
		return LocaleSymbols.forLocale(locale).shortTexts[id];
	}

	@Override
	public final String getText(int id, Locale locale) {
		return LocaleSymbols.forLocale(locale).texts[id];
	}

	@Override
	protected final int parseText(String text, Locale locale) {
		// Parsing is an exact-key lookup; text not in the map throws IllegalFieldValueException rather
		// than falling back.
		Integer offset = LocaleSymbols.forLocale(locale).parseMap.get(text);
		if (offset == null) {
			throw new IllegalFieldValueException(DateTimeFieldType.monthOfYear(), text);
		}
		return offset.intValue();
	}

	@Override
	public final int getMaximumTextLength(Locale locale) {
		return LocaleSymbols.forLocale(locale).maxTextLength;
	}
}

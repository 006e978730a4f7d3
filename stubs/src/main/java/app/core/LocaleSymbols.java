/*
 * Month names of a locale, indexed 1 to 12.
 */
package app.core;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for joda-time's package-private GJLocaleSymbols: a locale's month names (index 1-12),
 * taken from java.text.DateFormatSymbols.
 */
final class LocaleSymbols {
	final String[] texts = new String[13];
	final String[] shortTexts = new String[13];
	/**
	 * Case-sensitive, unlike joda-time's parse map.
	 */
	final Map<String, Integer> parseMap = new HashMap<>();
	int maxTextLength;

	private LocaleSymbols(Locale locale) {
		DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
		for (int i = 1; i <= 12; i++) {
			texts[i] = symbols.getMonths()[i - 1];
			shortTexts[i] = symbols.getShortMonths()[i - 1];
			parseMap.put(texts[i], i);
			parseMap.put(shortTexts[i], i);
			maxTextLength = Math.max(maxTextLength, texts[i].length());
		}
	}

	static LocaleSymbols forLocale(Locale locale) {
		return new LocaleSymbols(locale == null ? Locale.getDefault() : locale);
	}
}

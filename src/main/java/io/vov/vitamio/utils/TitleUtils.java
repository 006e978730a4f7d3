package io.vov.vitamio.utils;

/**
 * Titles of streams and lists.
 */
public final class TitleUtils {

	/** BBCode tags ([b], [i], [u], [color=x]) as HTML. */
	public static String bbcode(String text) {
		return text.replaceAll("(?i)\\[(/?)([biu])\\]", "<$1$2>")
				.replaceAll("(?i)\\[color=([#\\w]+)\\]", "<font color=\"$1\">")
				.replaceAll("(?i)\\[/color\\]", "</font>");
	}

}

package app.core;

import java.util.Date;

/**
 * Stand-in for the ORM library's name and timing helpers.
 */
final class NameUtils {

	static String capitalize(String name) {
		return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	static String formatElapsed(Date start, Date end) {
		return (end.getTime() - start.getTime()) + " ms";
	}

}

package app.core;

import java.util.Comparator;

/**
 * Case-insensitive order by name; a null name throws.
 */
public final class NameComparator implements Comparator {
	@Override
	public final int compare(Object object1, Object object2) {
		final FlaggedItem p1 = (FlaggedItem) object1;
		final FlaggedItem p2 = (FlaggedItem) object2;
		return (p1.name.compareToIgnoreCase(p2.name));
	}
}

package app.core;

import java.util.Comparator;

/**
 * Case-insensitive order by name; a null name throws.
 */
public final class NameComparator implements Comparator {
	@Override
	public final int compare(Object object1, Object object2) {
		final FlaggedItem item1 = (FlaggedItem) object1;
		final FlaggedItem item2 = (FlaggedItem) object2;
		return (item1.name.compareToIgnoreCase(item2.name));
	}
}

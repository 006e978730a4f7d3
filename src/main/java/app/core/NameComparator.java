/*
 * Orders FileItem objects by name, ignoring case; any other type fails the cast.
 */
package app.core;

import java.util.Comparator;

public final class NameComparator implements Comparator {
	@Override
	public final int compare(Object object1, Object object2) {
		final FileItem item1 = (FileItem) object1;
		final FileItem item2 = (FileItem) object2;
		return (item1.name.compareToIgnoreCase(item2.name));
	}
}

package app.core;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders map entries by their values, for MapSorter.sortByEntries.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
final class EntryComparator implements Comparator {

	@Override
	public final int compare(Object a, Object b) {
		return ((Comparable) ((Map.Entry) a).getValue()).compareTo(((Map.Entry) b).getValue());
	}
}

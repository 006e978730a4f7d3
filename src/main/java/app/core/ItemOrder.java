package app.core;

import java.util.Comparator;

/**
 * Comparators applied in turn: the first that tells two items apart decides.
 */
public final class ItemOrder implements Comparator<Object> {

	final Comparator[] comparators;

	public ItemOrder(Comparator... comparators) {
		this.comparators = comparators;
	}

	@Override
	public final int compare(Object object1, Object object2) {
		for (Comparator comparator : comparators) {
			int r = comparator.compare(object1, object2);
			if (r != 0) {
				return r;
			}
		}
		return 0;
	}

}

/*
 * Runnable that removes one record from an adapter, first checking through getPosition that the
 * record is present, so a missing record is left alone.
 */
package app.core;

final class RemoveItemRunnable implements Runnable {

	final ItemListAdapter items;
	final DataRecord record;

	RemoveItemRunnable(ItemListAdapter items, DataRecord record) {
		this.items = items;
		this.record = record;
	}

	@Override
	public final void run() {
		if (items.adapter.getPosition(record) >= 0)
			items.adapter.remove(record);
	}

}

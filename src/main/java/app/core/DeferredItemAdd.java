/*
 * Runnable that appends one record to the owner's adapter and, while the owner is active, asks the
 * adapter to refresh.
 */
package app.core;

final class DeferredItemAdd implements Runnable {
	final DataRecord item;
	final ItemListAdapter owner;

	DeferredItemAdd(final ItemListAdapter owner, final DataRecord item) {
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void run() {
		this.owner.adapter.add(this.item);
		// A refresh failure is swallowed, so the record stays added even when the redraw throws.
		try {
			if(this.owner.isActive && this.owner.adapter != null) {
				this.owner.adapter.notifyDataSetChanged();
			}
		}
		catch(Exception e) {
			// Refresh failures are ignored
		}
	}
}

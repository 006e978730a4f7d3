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
		ItemListAdapter listOwner = this.owner;
		try {
			if(listOwner.isActive && listOwner.adapter != null) {
				listOwner.adapter.notifyDataSetChanged();
			}
		}
		catch(Exception e) {
			// Refresh failures are ignored
		}
	}
}

package app.core;

final class DataSetRefresher implements Runnable {
	final ItemListAdapter owner;

	DataSetRefresher(ItemListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		final ItemListAdapter owner = this.owner;
		try {

			// Refreshes only while enabled with an adapter set; any exception from the refresh is
			// dropped.
			if (owner.enabled && owner.listAdapter != null)
				owner.listAdapter.notifyDataSetChanged();

		} catch (Exception e) {
		}
	}

}

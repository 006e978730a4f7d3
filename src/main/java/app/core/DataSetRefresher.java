package app.core;

final class DataSetRefresher implements Runnable {
	final ItemListAdapter owner;

	DataSetRefresher(ItemListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {

			// Refreshes only while active with an adapter set; any exception from the refresh is
			// dropped.
			if (owner.isActive && owner.adapter != null)
				owner.adapter.notifyDataSetChanged();

		} catch (Exception e) {
		}
	}

}

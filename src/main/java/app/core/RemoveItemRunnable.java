package app.core;

final class RemoveItemRunnable implements Runnable {

	final ItemListAdapter baseAdapter;
	final DataRecord itemScreen;

	RemoveItemRunnable(ItemListAdapter itemListAdapter, DataRecord click) {

		super();
		baseAdapter = itemListAdapter;
		itemScreen = click;
	}

	@Override
	public final void run() {
		// Removes the record only if it is still present, so a repeated run does nothing.
		if (baseAdapter.adapter.getPosition(itemScreen) >= 0)
			baseAdapter.adapter.remove(itemScreen);
	}

}

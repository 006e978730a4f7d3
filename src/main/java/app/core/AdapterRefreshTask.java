package app.core;

final class AdapterRefreshTask implements Runnable {
    final ItemListAdapter adapter;

    AdapterRefreshTask(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    @Override
    public final void run() {
        try {
            // Refreshes only when the adapter is attached and has a base adapter; otherwise the
            // run does nothing.
            if (this.adapter.attached && this.adapter.baseAdapter != null) {
                this.adapter.baseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Refresh failures are ignored
        }
    }
}

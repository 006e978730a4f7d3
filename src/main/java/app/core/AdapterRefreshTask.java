package app.core;

final class AdapterRefreshTask implements Runnable {
    final ItemListAdapter adapter;

    AdapterRefreshTask(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    @Override
    public final void run() {
        try {
            // Refreshes only when the set is active and has an adapter; otherwise the
            // run does nothing.
            if (this.adapter.isActive && this.adapter.adapter != null) {
                this.adapter.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Refresh failures are ignored
        }
    }
}

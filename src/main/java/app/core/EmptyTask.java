package app.core;

/**
 * Holds an adapter reference but never reads it.
 */
final class EmptyTask implements Runnable {
    final ItemListAdapter adapter;

    EmptyTask(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    @Override
    public final void run() {
        // Intentionally does nothing
    }
}

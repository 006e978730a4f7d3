/*
 * Keeps the playlist fragment's stored grid and list positions in step with whichever view is
 * scrolling. Both fields get the first visible position of the view shown for the current mode.
 */
package app.core;

import android.widget.AbsListView;

final class PlaylistScrollListener implements AbsListView.OnScrollListener {
    final PlaylistOptionsFragment fragment;

    PlaylistScrollListener(PlaylistOptionsFragment playlistOptionsFragment) {
        this.fragment = playlistOptionsFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scroll events can arrive before onCreateView has built the adapter and views, so nothing
        // is stored then.
        if (this.fragment.adapter == null || this.fragment.listView == null || this.fragment.gridView == null) {
            return;
        }
        // Both positions are copied from the visible view. Switching modes later then opens the
        // other view at the same item.
        if (this.fragment.adapter.gridMode) {
            this.fragment.gridPosition = this.fragment.gridView.getFirstVisiblePosition();
            this.fragment.listPosition = this.fragment.gridView.getFirstVisiblePosition();
            return;
        }
        this.fragment.gridPosition = this.fragment.listView.getFirstVisiblePosition();
        this.fragment.listPosition = this.fragment.listView.getFirstVisiblePosition();
    }
}

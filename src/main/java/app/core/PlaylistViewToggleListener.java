/*
 * Click handler that flips the playlist dialog between list and grid display. It shows one view
 * and hides the other, saves the choice through saveListPreference, switches the adapter's
 * gridMode and swaps the button image.
 */
package app.core;

import android.view.View;

import io.vov.vitamio.R;

final class PlaylistViewToggleListener implements View.OnClickListener {
    final PlaylistOptionsFragment fragment;

    PlaylistViewToggleListener(PlaylistOptionsFragment playlistOptionsFragment) {
        this.fragment = playlistOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The adapter exists only after onCreateView, so an early click does nothing.
        if (this.fragment.adapter == null) {
            return;
        }
        if (this.fragment.adapter.gridMode) {
            this.fragment.listView.setVisibility(View.VISIBLE);
            this.fragment.gridView.setVisibility(View.GONE);
            PlaylistOptionsFragment.saveListPreference(this.fragment, true);
            this.fragment.adapter.gridMode = false;
            // Called after gridMode changes so the adapter rebuilds its rows for the new layout.
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.viewTypeButton.setImageResource(R.drawable.mediacontroller_playlis_grid);
            return;
        }
        PlaylistOptionsFragment.saveListPreference(this.fragment, false);
        this.fragment.listView.setVisibility(View.GONE);
        this.fragment.gridView.setVisibility(View.VISIBLE);
        this.fragment.adapter.gridMode = true;
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.viewTypeButton.setImageResource(R.drawable.mediacontroller_playlist);
    }
}

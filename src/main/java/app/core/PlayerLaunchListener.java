package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.drararen.videoplayer.XMTVPlayer;

/**
 * Opens the player for the tapped video.
 */
final class PlayerLaunchListener implements AdapterView.OnItemClickListener {
    final VideosFragment fragment;

    PlayerLaunchListener(VideosFragment videosFragment) {
        this.fragment = videosFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes adapter.items directly, so that list must stay in the order the
        // list view shows.
        bundle.putString("path", this.fragment.adapter.items.get(position).path);
        bundle.putString("name", this.fragment.adapter.items.get(position).name);
        bundle.putInt("innercall", 1);
        Intent intent = new Intent(this.fragment.getActivity(), XMTVPlayer.class);
        intent.putExtras(bundle);
        // Started through the fragment with request code 1, so the result comes back to the
        // fragment rather than to its activity.
        this.fragment.startActivityForResult(intent, 1);
    }
}

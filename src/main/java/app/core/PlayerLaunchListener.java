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
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Bundle bundle = new Bundle();
        // The position indexes adapter.items directly, so that list must stay in the order the
        // list view shows.
        bundle.putString("path", this.fragment.adapter.items.get(i).path);
        bundle.putString("name", this.fragment.adapter.items.get(i).name);
        bundle.putInt("innercall", 1);
        PlayerLaunchListener playerLaunchListener = this;
        Intent intent = new Intent(this.fragment.getActivity(), XMTVPlayer.class);
        intent.putExtras(bundle);
        // Started through the fragment with request code 1, so the result comes back to the
        // fragment rather than to its activity.
        playerLaunchListener.fragment.startActivityForResult(intent, 1);
    }
}

/*
 * Handles a tap on a favourite. An item whose classname is "local" starts XMTVPlayer with the
 * item's uri and name. Any other classname names a plugin: if a binding for it is found, a
 * FetchChannelTask runs with the item's name and uri; otherwise a toast reports the plugin as
 * missing.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.XMTVPlayer;

final class PlaylistClickListener implements AdapterView.OnItemClickListener {
    final FavoritesFragment owner;

    PlaylistClickListener(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        FavoriteItem item = this.owner.favoriteAdapter.getItemAt(i);
        Bundle bundle = new Bundle();
        bundle.putString("path", item.uri);
        bundle.putString("name", item.name);

        // if api call -> first get data
        if (!item.classname.equals("local")) {
            // The plugin name is stored on the fragment before the lookup, so it is set even when
            // the toast path is taken.
            this.owner.pluginName = item.classname;

            if (PlayerApplication.instance.serviceClient.findBinding(this.owner.pluginName) != null) {
                // FetchChannelTask is an inner class, so it must be created through the fragment
                // instance.
                FavoritesFragment.FetchChannelTask fetchChannelTask = this.owner.new FetchChannelTask();
                fetchChannelTask.channelName = item.name;
                fetchChannelTask.channelId = item.uri;
                fetchChannelTask.execute();
            } else {
                // The plugin name is joined directly to the resource text with no separator
                // between them.
                Toast.makeText(this.owner.getActivity(), this.owner.pluginName + this.owner.getActivity().getString(R.string.dialog_missing_plugin), Toast.LENGTH_SHORT).show();
            }
        }
        if (item.classname.equals("local")) {
            // 1: start local player
            bundle.putInt("innercall", 1);
            Intent launchIntent = new Intent(this.owner.getActivity(), XMTVPlayer.class);
            launchIntent.putExtras(bundle);
            this.owner.startActivityForResult(launchIntent, 1);
        }
    }
}

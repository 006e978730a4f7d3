/*
 * Reacts to connectivity broadcasts. When Wi-Fi is connected or connecting and the host reports no
 * playback, it removes each queued item and each shown ad whose tag matches the StringTable value
 * under NETWORK_KEY. It then asks the ad store to hide its items and advance its animations. Any
 * exception thrown along the way is caught, and the broadcast has no effect.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityReceiver extends BroadcastReceiver {
    final AdManager host;

    ConnectivityReceiver(AdManager adManager) {
        this.host = adManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // getNetworkInfo can return null on devices without Wi-Fi; the NullPointerException
            // that follows is absorbed by the catch below.
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if ((info.getState() == NetworkInfo.State.CONNECTED || info.getState() == NetworkInfo.State.CONNECTING) && !this.host.hasPlayback) {
                // Wi-Fi is up: drop the entries of this type
                ItemAnimationController controller = this.host.adStore;
                // requests
                int length = controller.items.size() - 1;
                String network = StringTable.get(StringTable.NETWORK_KEY);

                // Walks from the last index down so that a removal never shifts an index still to
                // be visited. With three items, removing index 2 leaves 0 and 1 where they were.
                while (length >= 0) {
                    if (controller.items.get(length).tag.equals(network)) {
                        controller.items.remove(length);
                    }
                    length--;
                }

                // views
                for (int index = this.host.adEntries.size() - 1; index >= 0; index = index - 1) {
                    AdEntry entry = host.adEntries.get(index);

                    if (entry.adType.equals(StringTable.get(StringTable.NETWORK_KEY))) {
                        // The view is detached from the layout before its entry is dropped, so it
                        // leaves the screen with the entry.
                        host.adLayout.removeView(entry.adView);
                        this.host.adEntries.remove(index);
                    }
                }

                this.host.adStore.hideAllItems();
                this.host.adStore.advanceAnimations();
            }
        } catch (Exception e) {
        }
    }
}

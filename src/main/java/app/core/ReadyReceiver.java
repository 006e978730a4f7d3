/*
 * Sets LinkScanner's ready flag when the action contains the decoded close action, or on a
 * connectivity change while network type 1 (Wi-Fi) is connected or connecting. Here the flag is
 * only ever set to true.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ReadyReceiver extends BroadcastReceiver {
    private final LinkScanner owner;

    ReadyReceiver(LinkScanner linkScanner) {
        this.owner = linkScanner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Matches by substring of the action, not by equality.
        if (intent.getAction().contains(StringTable.decode(StringTable.closeAction))) {
            owner.ready = true;
        }
        intent.getAction().contains(StringTable.decode(StringTable.passiveAction));
        intent.getAction().contains(StringTable.decode(StringTable.extraPassiveAction));
        if (intent.getAction().contains("android.net.conn.CONNECTIVITY_CHANGE")) {
            try {
                // Any exception, such as a null NetworkInfo, is swallowed and leaves ready
                // unchanged.
                final NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getNetworkInfo(1);
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    owner.ready = true;
                }
            } catch (Exception ex) {
            }
        }
    }
}

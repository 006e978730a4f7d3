/*
 * Reacts to connectivity broadcasts. When a usable connection is up, it updates the monitor and
 * schedules the monitor's polling runnable after connectedDelay; otherwise it cancels any pending
 * poll. A mobile connection counts as usable only when allowMobile is set.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver
{
  final NetworkMonitor monitor;

  NetworkChangeReceiver(NetworkMonitor monitor)
  {
    this.monitor = monitor;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    NetworkInfo info = (NetworkInfo) intent.getParcelableExtra("networkInfo");
    // 0 for a mobile connection, 1 for any other
    int type = info.getTypeName().equalsIgnoreCase("MOBILE") ? 0 : 1;

    if (info.isConnected() && (NetworkMonitor.allowMobile || type != 0))
    {
      this.monitor.update(false);
      NetworkMonitor.handler.postDelayed(this.monitor.pollRunnable, NetworkMonitor.connectedDelay);
    }
    else
    {
        NetworkMonitor.handler.removeCallbacks(this.monitor.pollRunnable);
    }
  }
}

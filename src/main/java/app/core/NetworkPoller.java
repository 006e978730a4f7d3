/*
 * Repeating poll: it updates the monitor, removes any queued monitor.pollRunnable, then posts
 * itself again to run after pollInterval.
 */
package app.core;

final class NetworkPoller
  implements Runnable
{
  final NetworkMonitor monitor;

  NetworkPoller(NetworkMonitor monitor)
  {
    this.monitor = monitor;
  }

  @Override
  public final void run()
  {
    this.monitor.update(false);
    NetworkMonitor.handler.removeCallbacks(this.monitor.pollRunnable);
    NetworkMonitor.handler.postDelayed(this, NetworkMonitor.pollInterval);
  }
}

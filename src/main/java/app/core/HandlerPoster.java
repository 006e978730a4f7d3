/*
 * Runnable that sends an empty message with what 0 to the host's refreshHandler each time it runs.
 */
package app.core;

final class HandlerPoster implements Runnable {
    final AdManager host;

    HandlerPoster(AdManager adManager) {
        this.host = adManager;
    }

    @Override
    public final void run() {
        this.host.refreshHandler.sendEmptyMessage(0);
    }
}

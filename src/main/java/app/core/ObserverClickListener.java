/*
 * On click, adds the About fragment as an observer of the application's network monitor and
 * activates the monitor. It does nothing if the application instance or the monitor does not exist
 * yet.
 */
package app.core;

import android.view.View;

final class ObserverClickListener implements View.OnClickListener {
    final AboutFragment owner;

    ObserverClickListener(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        PlayerApplication playerApplication = PlayerApplication.instance;

        if (playerApplication != null && playerApplication.networkMonitor != null) {
            playerApplication.networkMonitor.addObserver(this.owner);
            playerApplication.networkMonitor.setActive(true);
        }
    }
}

package app.core;

import android.view.View;

final class HideViewRunnable implements Runnable {
    private final TextOptions options;
    private final AdManager.TextOverlay overlay;

    HideViewRunnable(AdManager.TextOverlay overlay, TextOptions options) {
        this.overlay = overlay;
        this.options = options;
    }

    @Override
    public final void run() {
        this.options.anchorView.setVisibility(View.GONE);
        this.overlay.manager.overlayListener.onVisibilityChanged(false);
    }
}

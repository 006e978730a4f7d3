package app.core;

final class HideViewRunnable implements Runnable {
    private final TextOptions anchorView;
    private final AdManager.TextOverlay parentRef;

    HideViewRunnable(AdManager.TextOverlay hideView, TextOptions anchorView) {
        this.parentRef = hideView;
        this.anchorView = anchorView;
    }

    @Override
    public final void run() {
        this.anchorView.anchorView.setVisibility(8);
        this.parentRef.manager.overlayListener.onVisibilityChanged(false);
    }
}

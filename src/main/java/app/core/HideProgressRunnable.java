package app.core;

import android.support.v4.widget.ContentLoadingProgressBar;

public final class HideProgressRunnable implements Runnable {

    final ContentLoadingProgressBar progressBar;

    public HideProgressRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void run() {
        this.progressBar.ˎ = false;
        this.progressBar.ˏ = -1L;
        this.progressBar.setVisibility(8);
    }
}

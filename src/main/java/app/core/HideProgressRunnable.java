/*
 * Posted task that hides a ContentLoadingProgressBar: it clears the bar's mPostedHide flag, resets
 * mStartTime to -1 and sets the view GONE.
 */
package app.core;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

public final class HideProgressRunnable implements Runnable {

    final ContentLoadingProgressBar progressBar;

    public HideProgressRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void run() {
        this.progressBar.mPostedHide = false;
        this.progressBar.mStartTime = -1L;
        this.progressBar.setVisibility(View.GONE);
    }
}

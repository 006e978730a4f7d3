package android.support.v4.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for the support library's ContentLoadingProgressBar (not in support-v4 r7), with the
 * two fields app.core.HideProgressRunnable sets: mPostedHide and mStartTime.
 */
public class ContentLoadingProgressBar extends ProgressBar {
	public boolean mPostedHide;
	public long mStartTime = -1L;

	public ContentLoadingProgressBar(Context context) {
		super(context);
	}
}

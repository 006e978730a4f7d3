package android.support.v4.widget;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Stand-in for the support library's ContentLoadingProgressBar (not in support-v4 r7), with the
 * two fields app.core.HideProgressRunnable sets: ˎ (hide posted) and ˏ (start time).
 */
public class ContentLoadingProgressBar extends ProgressBar {
	public boolean ˎ;
	public long ˏ = -1L;

	public ContentLoadingProgressBar(Context context) {
		super(context);
	}
}

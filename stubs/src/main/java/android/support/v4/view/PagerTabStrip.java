package android.support.v4.view;

import android.content.Context;

/**
 * Stand-in for the support library's PagerTabStrip (support-v4 r7 has only PagerTitleStrip), with
 * its pager under the name app.core.NextPageClickListener reads (ˎ).
 */
public class PagerTabStrip extends PagerTitleStrip {
	public ViewPager ˎ;

	public PagerTabStrip(Context context) {
		super(context);
	}
}

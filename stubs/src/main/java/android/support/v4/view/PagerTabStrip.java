package android.support.v4.view;

import android.content.Context;

/**
 * Stand-in for the support library's PagerTabStrip (support-v4 r7 has only PagerTitleStrip), with
 * its pager under PagerTitleStrip's name mPager, public here as app.core.NextPageClickListener reads it.
 */
public class PagerTabStrip extends PagerTitleStrip {
	public ViewPager mPager;

	public PagerTabStrip(Context context) {
		super(context);
	}
}

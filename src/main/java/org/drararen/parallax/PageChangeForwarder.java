/*
 * Registered as the pager's own page listener, it passes every pager callback to the listener
 * stored by setOnPageChangeListener, when one is set. Page selections also go to the
 * OnPageChangedListener, and scroll callbacks do not.
 */
package org.drararen.parallax;

import android.support.v4.view.ViewPager;

final class PageChangeForwarder implements ViewPager.OnPageChangeListener {

	final ViewPagerParallax pager;

	PageChangeForwarder(ViewPagerParallax pager) {
		this.pager = pager;
	}

	@Override
	public final void onPageSelected(int position) {
		if (pager.pageChangeListener != null) {
			pager.pageChangeListener.onPageSelected(position);
		}
		// Called after the forwarded onPageSelected, with the same position.
		if (pager.pageChangedListener != null) {
			pager.pageChangedListener.onPageChanged(position);
		}
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		if (pager.pageChangeListener != null) {
			pager.pageChangeListener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (pager.pageChangeListener != null) {
			pager.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

}

package org.drararen.parallax;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager: it tells its OnPageChangedListener of each page change and hands the
 * pager's own callbacks on to the listener set by setOnPageChangeListener (the tab strip).
 */
public class ViewPagerParallax extends ViewPager {

	public interface OnPageChangedListener {
		void onPageChanged(int page);
	}

	OnPageChangedListener pageChangedListener;
	OnPageChangeListener pageChangeListener;

	public ViewPagerParallax(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(new PageChangeForwarder(this));
	}

	public void setOnPageChangedListener(OnPageChangedListener listener) {
		this.pageChangedListener = listener;
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

}

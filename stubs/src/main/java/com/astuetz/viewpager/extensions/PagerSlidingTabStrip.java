package com.astuetz.viewpager.extensions;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.TabClickListener;

/**
 * Stand-in for the PagerSlidingTabStrip view library (not served under this package): a row of
 * tabs, one per page of the pager (its title, or its icon for an IconTabProvider), that selects
 * the page on click and marks the page the pager shows.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	public interface IconTabProvider {
		int getPageIconResId(int position);
	}

	public ViewPager pager;
	private final LinearLayout tabs;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Unlike the PagerSlidingTabStrip library, which throws IllegalStateException when the pager
	 * has no adapter, this stub does not check the adapter before it counts the pages.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		tabs.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			View tab;
			if (pager.getAdapter() instanceof IconTabProvider) {
				ImageButton icon = new ImageButton(getContext());
				icon.setImageResource(((IconTabProvider) pager.getAdapter()).getPageIconResId(i));
				tab = icon;
			} else {
				TextView title = new TextView(getContext());
				title.setText(pager.getAdapter().getPageTitle(i));
				title.setGravity(Gravity.CENTER);
				title.setPadding(24, 0, 24, 0);
				tab = title;
			}
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setBackgroundColor(i == position ? Color.rgb(0x33, 0xb5, 0xe5) : Color.TRANSPARENT);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(i == position ? Color.WHITE : Color.LTGRAY);
			}
		}
		if (position < tabs.getChildCount()) {
			View tab = tabs.getChildAt(position);
			smoothScrollTo(tab.getLeft(), 0);
		}
	}

	/**
	 * Empty here, while the library's strip moves its indicator and scrolls along as the pager is
	 * dragged between pages.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	/**
	 * Empty here, while the library's strip scrolls to the current tab once the pager settles.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

}

package app.core;

import android.view.View;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;

public final class TabClickListener implements View.OnClickListener {

	final PagerSlidingTabStrip tabStrip;
	final int position;

	public TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Each tab has its own listener fixed to one position; a click selects that page through
		// the strip's pager.
		tabStrip.pager.setCurrentItem(position);
	}

}

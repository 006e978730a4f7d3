/*
 * Click handler that moves the tab strip's ViewPager to the page after the current one, for
 * example from page 2 to page 3.
 */
package app.core;

import android.support.v4.view.PagerTabStrip;
import android.view.View;

public final class NextPageClickListener implements View.OnClickListener {
    final PagerTabStrip tabStrip;

    public NextPageClickListener(PagerTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    public final void onClick(View view) {
        this.tabStrip.mPager.setCurrentItem(1 + this.tabStrip.mPager.getCurrentItem());
    }
}

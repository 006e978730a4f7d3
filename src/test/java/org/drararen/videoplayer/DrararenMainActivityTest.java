/*
 * Checks that the main screen restores its pager to the last page turned to, stored in the
 * "config" preferences, and binds the tab strip to that same pager.
 */
package org.drararen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.view.ViewPager;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.torbevia.videoplayer.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class DrararenMainActivityTest {

	@Test
	public void opensWithTabStripOverThePagerOnTheStoredPage() {
		DrararenMainActivity first = Robolectric.buildActivity(DrararenMainActivity.class).setup().get();
		// Turning to the last page stores it (PagePersister, config/"page").
		ViewPager firstPager = first.findViewById(R.id.pager);
		// The last index differs from the default 0 whenever there are several pages, so the
		// restore is really tested.
		int last = firstPager.getAdapter().getCount() - 1;
		firstPager.setCurrentItem(last);
		assertEquals(last, new PrefsStore(first, "config").preferences.getInt(PrefsStore.key("page"), 0));

		// A new activity reads the stored page back during setup.
		DrararenMainActivity main = Robolectric.buildActivity(DrararenMainActivity.class).setup().get();

		ViewPager pager = main.findViewById(R.id.pager);
		assertEquals(last, pager.getCurrentItem());
		assertSame(pager, ((PagerSlidingTabStrip) main.findViewById(R.id.tabs)).pager);
	}

}

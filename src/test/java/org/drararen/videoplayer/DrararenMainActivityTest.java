package org.drararen.videoplayer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.support.v4.view.ViewPager;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.torbevia.videoplayer.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrararenMainActivityTest {

	@Test
	public void opensWithTabStripOverThePager() {
		DrararenMainActivity main = Robolectric.buildActivity(DrararenMainActivity.class).setup().get();

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertNotNull(pager.getAdapter());
		assertSame(pager, ((PagerSlidingTabStrip) main.findViewById(R.id.tabs)).ˊ);
	}

}

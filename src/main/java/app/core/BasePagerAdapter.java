/*
 * Narrows PagerAdapter's ViewGroup callbacks to ViewPager ones: the final overrides cast the
 * container and forward, so subclasses implement only the ViewPager versions.
 */
package app.core;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

/**
 * A PagerAdapter whose pages are made and dropped in a ViewPager.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

	public abstract Object instantiateItem(ViewPager container, int position);

	public abstract void destroyItem(ViewPager container, Object object);

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		return instantiateItem((ViewPager) container, position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The position is dropped, so subclasses identify the page by its object.
		destroyItem((ViewPager) container, object);
	}

}

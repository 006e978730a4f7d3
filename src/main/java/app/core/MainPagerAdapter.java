/*
 * Serves a view pager from the owning DataManager: position indexes both its pages array and its
 * pageTitles array of string resource ids, so the two arrays must stay the same length.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

final class MainPagerAdapter extends FragmentPagerAdapter {

	final DataManager owner;

	MainPagerAdapter(DataManager owner) {
		super(owner.getSupportFragmentManager());
		this.owner = owner;
	}

	@Override
	public final Fragment getItem(int position) {
		return owner.pages[position];
	}

	@Override
	public final int getCount() {
		return owner.pages.length;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return owner.getString(owner.pageTitles[position]);
	}

}

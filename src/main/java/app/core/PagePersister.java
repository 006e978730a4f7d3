/*
 * On each page change, writes the selected page number into the host's "config" preferences under
 * PrefsStore.key("page").
 */
package app.core;

import android.content.SharedPreferences;

import org.drararen.parallax.ViewPagerParallax;

final class PagePersister implements ViewPagerParallax.OnPageChangedListener {

	final DataManager host;

	PagePersister(DataManager host) {
		this.host = host;
	}

	@Override
	public final void onPageChanged(final int page) {
		SharedPreferences.Editor editor = new PrefsStore(host.context, "config").preferences.edit();
		editor.putInt(PrefsStore.key("page"), page);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

}

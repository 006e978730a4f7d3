/*
 * Runs the Favourites page helpers against the guide sources page, index GUIDES, which lists its
 * rows under the same view ids and stores them in DataManager.cacheManager.epgTable.
 */
package app.core;

import static app.core.FavoritesPageTest.GUIDES;
import static app.core.FavoritesPageTest.addUrl;
import static app.core.FavoritesPageTest.delete;
import static app.core.FavoritesPageTest.list;
import static app.core.FavoritesPageTest.names;
import static app.core.FavoritesPageTest.open;
import static app.core.FavoritesPageTest.rename;
import static app.core.FavoritesPageTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.drararen.videoplayer.DrararenMainActivity;
import org.drararen.videoplayer.EPGActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The EPG page of the main screen: the guide sources. */
@RunWith(RobolectricTestRunner.class)
public class GuideSourcesPageTest {

	@Test
	public void addRenameAndDelete() {
		DrararenMainActivity main = open(GUIDES);
		ListView list = list(main, GUIDES);

		addUrl(main, "http://127.0.0.1:8080/guide.xml", "Guide");
		addUrl(main, "http://127.0.0.1:8080/films.xml", "Films");
		assertEquals("Guide,Films", names(list));

		rename(list, 1, "Films", "Cinema");
		// Rename comes first, so position 1 still holds Films.
		delete(list, 0);
		assertEquals("Cinema", names(list));

		assertEquals("Cinema", names(list(open(GUIDES), GUIDES)));
		// Row 0 of the table is now the renamed Films source, checked by its URL.
		assertEquals("http://127.0.0.1:8080/films.xml", DataManager.cacheManager.epgTable.get(0).uri);
	}

	@Test
	public void aTapOpensTheGuide() {
		DrararenMainActivity main = open(GUIDES);
		addUrl(main, "http://127.0.0.1:8080/guide.xml", "Guide");

		tap(list(main, GUIDES), 0);

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(EPGActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8080/guide.xml", started.getStringExtra("epgurl"));
		// A source from this page opens with a 12-hour expiry, while a guide file from the Files
		// page gets 0; the default 0 of getIntExtra cannot pass this check by accident.
		assertEquals(12, started.getIntExtra("epgexpire", 0));
	}

}

/*
 * Drives the main screen to add one favourite, back the database up from the settings page, delete
 * the favourite and restore it. It checks the toast each button leaves and the rows the Favourites
 * page lists afterwards, using the pager and list helpers of FavoritesPageTest.
 */
package app.core;

import static app.core.FavoritesPageTest.FAVORITES;
import static app.core.FavoritesPageTest.addUrl;
import static app.core.FavoritesPageTest.delete;
import static app.core.FavoritesPageTest.list;
import static app.core.FavoritesPageTest.names;
import static app.core.FavoritesPageTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.DrararenMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Settings' Backup and Restore buttons. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseBackupTest {

	@Test
	public void aRestoreBringsTheFavouritesBack() {
		// The controller is kept so that, once the restore has reopened the screen, the activity
		// it now holds can be fetched again.
		ActivityController<DrararenMainActivity> screen = Robolectric.buildActivity(DrararenMainActivity.class).setup();
		DrararenMainActivity main = show(screen.get(), FAVORITES);
		addUrl(main, "http://127.0.0.1:8080/news.m3u8", "News");
		// Page 0 holds the Backup and Restore buttons.
		show(main, 0).findViewById(R.id.buttonBackupDB).performClick();
		assertEquals("Database backed up", ShadowToast.getTextOfLatestToast());
		File backup = new File(Environment.getExternalStorageDirectory(), "BACKUP_database.db.bak");
		// The backup lands in the external storage root, and Restore is expected to be enabled
		// once that file exists.
		assertTrue(backup.exists() && main.findViewById(R.id.buttonRestoreDB).isEnabled());

		delete(list(show(main, FAVORITES), FAVORITES), 0);
		// An empty string means the list has no rows left.
		assertEquals("", names(list(main, FAVORITES)));
		show(main, 0).findViewById(R.id.buttonRestoreDB).performClick();
		assertEquals("Database restored", ShadowToast.getTextOfLatestToast());
		// The screen opens again with the restored rows.
		shadowOf(Looper.getMainLooper()).idle();
		// The restored rows are read from the activity the controller holds now, not from the
		// earlier reference.
		main = show(screen.get(), FAVORITES);
		assertEquals("News", names(list(main, FAVORITES)));

		// Nothing to restore from: the toast says so.
		backup.delete();
		show(main, 0).findViewById(R.id.buttonRestoreDB).performClick();
		assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
	}

}

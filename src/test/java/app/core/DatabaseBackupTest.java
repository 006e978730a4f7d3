package app.core;

import static app.core.FavoritesPageTest.FAVORITES;
import static app.core.FavoritesPageTest.addUrl;
import static app.core.FavoritesPageTest.delete;
import static app.core.FavoritesPageTest.list;
import static app.core.FavoritesPageTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;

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

	private static ViewPager pager(DrararenMainActivity main) {
		return (ViewPager) main.findViewById(R.id.pager);
	}

	@Test
	public void aRestoreBringsTheFavouritesBack() {
		ActivityController<DrararenMainActivity> screen = Robolectric.buildActivity(DrararenMainActivity.class).setup();
		DrararenMainActivity main = screen.get();
		pager(main).setCurrentItem(FAVORITES, false);
		addUrl(main, "http://127.0.0.1:8080/news.m3u8", "News");
		pager(main).setCurrentItem(0, false);
		main.findViewById(R.id.buttonBackupDB).performClick();
		assertEquals("Database backed up", ShadowToast.getTextOfLatestToast());
		File backup = new File(Environment.getExternalStorageDirectory(), "BACKUP_database.db.bak");
		assertTrue(backup.exists() && main.findViewById(R.id.buttonRestoreDB).isEnabled());

		delete(list(main, FAVORITES), 0);
		assertEquals("", names(list(main, FAVORITES)));
		main.findViewById(R.id.buttonRestoreDB).performClick();
		assertEquals("Database restored", ShadowToast.getTextOfLatestToast());
		// The screen opens again with the restored rows.
		shadowOf(Looper.getMainLooper()).idle();
		main = screen.get();
		pager(main).setCurrentItem(FAVORITES, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("News", names(list(main, FAVORITES)));

		// Nothing to restore from: the toast says so.
		backup.delete();
		main.findViewById(R.id.buttonRestoreDB).performClick();
		assertEquals("Restore failed", ShadowToast.getTextOfLatestToast());
	}

}

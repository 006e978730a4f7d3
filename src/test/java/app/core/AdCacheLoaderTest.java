/*
 * Checks AdCacheLoader against the app's ad database and files: the comma-joined list of cached ad
 * ids, clearing one ad's cache, and the folder getVideoCacheDir picks for a video ad from the ad's
 * flag and the external storage state. store() builds a VideoAd from JSON, sets ॱˋ from onSdCard
 * and inserts the ad through AdDatabase, and ids() turns the id list into a set.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.millennialmedia.android.VideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/** The ad controller's cache rules: the cached ad ids and the folder a video ad is cached in. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheLoaderTest {

	private static VideoAd store(Context context, String name, String id, boolean onSdCard) {
		VideoAd ad = new VideoAd("{\"name\":\"" + name + "\",\"id\":\"" + id + "\",\"url\":\"http://127.0.0.1/v.mp4\"}");
		// The onSdCard argument is put into ॱˋ as given, before the ad is inserted.
		ad.ॱˋ = onSdCard;
		AdDatabase db = new AdDatabase(context);
		db.insertAd(ad);
		db.close();
		return ad;
	}

	private static HashSet<String> ids(Context context) {
		// Splits on "," into a set, so the tests check membership and not order.
		return new HashSet<String>(Arrays.asList(AdCacheLoader.getCachedAdIds(context).split(",")));
	}

	@Test
	public void cachedIdsAreKeptUntilTheirAdIsCleared() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AdCacheLoader.getCachedAdIds(context);
		File dir = AdCacheLoader.getVideoCacheDir(store(context, "ad1", "id1", false), context);
		// A file in the ad's folder means clearCache has a folder with content to delete.
		assertTrue(new File(dir, "video.dat").createNewFile());
		AdCacheLoader.addCachedAd(context, "id1");
		AdCacheLoader.addCachedAd(context, "id2");
		assertTrue(ids(context).containsAll(Arrays.asList("id1", "id2")));

		// Clearing by the ad's name ad1 drops id1 from the list, deletes the folder and the
		// database row, and leaves id2.
		AdCacheLoader.clearCache(context, "ad1");
		assertFalse(ids(context).contains("id1"));
		assertTrue(ids(context).contains("id2"));
		assertFalse(dir.exists());
		AdDatabase db = new AdDatabase(context);
		assertNull(db.getAd("ad1"));
		db.close();
	}

	@Test
	public void cacheFolderIsTheSdCardsWhenTheAdAsksForItAndTheCardIsThere() {
		Context context = RuntimeEnvironment.getApplication();
		// With the flag off, the folder is the app cache directory plus the ad's name.
		assertEquals(new File(context.getCacheDir(), "ad1"), AdCacheLoader.getVideoCacheDir(store(context, "ad1", "id1", false), context));

		// Card mounted and flag on: the folder is .mmsyscache/ad2 under external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(new File(Environment.getExternalStorageDirectory(), ".mmsyscache/ad2"),
				AdCacheLoader.getVideoCacheDir(store(context, "ad2", "id2", true), context));

		// Without the card the app's cache folder takes the ad, and its row says so.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// The flag is on but the card is removed, so the app cache folder is used.
		assertEquals(new File(context.getCacheDir(), "ad3"), AdCacheLoader.getVideoCacheDir(store(context, "ad3", "id3", true), context));
		AdDatabase db = new AdDatabase(context);
		// ad3's row now reads as not on the card, while ad2 keeps its flag.
		assertFalse(db.isStoredOnSdCard("ad3"));
		assertTrue(db.isStoredOnSdCard("ad2"));
		db.close();
	}
}

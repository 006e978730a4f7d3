package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;
import com.millennialmedia.android.VideoImage;

import java.io.File;
import java.util.Iterator;

public final class AdCacheLoader {
	// Rolling counters shared with the other members of this class.
	static int sequence = 0;
	static int sequenceNext = 1;
	public String apid;
	public String adType;
	public String adUrl;
	boolean autoPlay;
	Handler mainHandler = new Handler(Looper.getMainLooper());
	String adId;

	private static boolean hasCachedVideo(Context context, String adName, VideoAd videoAd) {
		AdDatabase db = null;
		int requiredFiles;
		boolean onSdCard;
		try {
			db = new AdDatabase(context);
			Cursor cursor = db.database.rawQuery("SELECT COUNT(*)  FROM ads,buttons WHERE ads.name=? AND buttons.adid=ads.id", new String[] { adName });
			int rows = cursor.getCount();
			cursor.close();
			requiredFiles = rows + 1;
			onSdCard = db.isStoredOnSdCard(adName);
			db.close();
		} catch (SQLiteException e) {
			if (db != null) {
				db.close();
			}
			decodeMessage(605068947, 600600940, (short) -54).intern();
			return false;
		}

		File cacheDir;
		if (onSdCard && Environment.getExternalStorageState().equals("mounted")) {
			cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mmsyscache/" + adName);
		} else {
			cacheDir = new File(context.getCacheDir() + "/" + adName);
		}

		boolean cached = false;
		if (cacheDir.exists()) {
			String[] files = cacheDir.list();
			if (files != null) {
				cached = files.length >= requiredFiles;
			}
		}

		// Without an ad description the file count alone decides
		if (cached && videoAd != null) {
			if (videoAd.ˏॱ > 0L) {
				File videoFile = new File(cacheDir, "video.dat");
				if (!videoFile.exists() || videoFile.length() != videoAd.ˏॱ) {
					cached = false;
				}
			}

			if (cached) {
				Iterator<VideoImage> images = videoAd.ॱˎ.iterator();
				while (images.hasNext()) {
					VideoImage videoImage = images.next();
					if (videoImage.ˎ <= 0L) {
						continue;
					}

					File imageFile = new File(cacheDir, Uri.parse(videoImage.ˊ).getLastPathSegment().replaceFirst("", ""));
					if (!imageFile.exists() || imageFile.length() != videoImage.ˎ) {
						cached = false;
						break;
					}
				}
			}
		}

		decodeString(2, true, 8, 175, new char[] {}).intern();
		return cached;
	}

	private static boolean hasAdEntry(String adName, MMAdView view) {
		AdDatabase db = null;
		boolean found = false;

		try {
			db = new AdDatabase(view.getContext());
			Cursor cursor = db.database.rawQuery(AdDatabase.decodeQuery((byte) 34, 34, new char[] {}).intern() + escapeSqlLiteral(adName) + "'", null);
			int rows = cursor.getCount();
			cursor.close();
			found = rows > 0;
			decodeString(2, true, 8, 175, new char[] {}).intern();
		} catch (SQLiteException e) {
			return found;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return found;
	}

	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private void restoreLastAd(MMAdView view, boolean useLastAvailableAd) {
		String lastAdName = view.getContext().getSharedPreferences("MillennialMediaSettings", 0).getString("lastDownloadedAdName", null);
		AdDatabase db = null;
		VideoAd videoAd = null;

		try {
			db = new AdDatabase(view.getContext());
			videoAd = db.getAd(lastAdName);
		} catch (SQLiteException e) {
			// fall through with no ad
		} finally {
			if (db != null) {
				db.close();
			}
		}

		if (videoAd == null) {
			decodeString(11, false, 50, 180, new char[] {}).intern();
			this.autoPlay = true;
			Thread downloadThread = new CacheDownloadThread(this, useLastAvailableAd);
			downloadThread.setPriority(10);
			downloadThread.start();
			return;
		}

		if (view != null && view.ˋˊ != null) {
			try {
				view.ˋˊ.MMAdRequestIsCaching(view);
			} catch (Exception e) {
				;
			}
		}

		this.mainHandler.post(new VideoAdLauncher(this, videoAd));
	}

	private static boolean isAdStored(String adName, MMAdView view) {
		AdDatabase db = null;
		boolean stored = false;

		boolean result;
		try {
			db = new AdDatabase(view.getContext());
			stored = db.containsAd(adName);
			result = stored;
		} catch (SQLiteException e) {
			result = stored;
		} finally {
			if (db != null) {
				db.close();
			}

		}

		return result;
	}
}

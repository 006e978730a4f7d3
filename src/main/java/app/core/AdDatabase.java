/*
 * Keeps cached video ads in a SQLite database, with one row in ads for each ad and its images as
 * rows in buttons that point to the ads row id. insertAd writes both tables, getAd rebuilds a
 * VideoAd and its images from a name, and deleteAd removes the images before the ad. String arrays
 * are stored as newline-joined text by putList and split back by getList. The small lookups go
 * through longValue, which gives 0 when no row matches.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.millennialmedia.android.VideoAd;
import com.millennialmedia.android.VideoImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The cached video ads: table ads (one row an ad) and table buttons (its images, adid = ads.id).
 */
public final class AdDatabase extends SQLiteOpenHelper {

	final SQLiteDatabase database;

	public AdDatabase(Context context) {
		// Schema version 1; onCreate runs only when the database file does not exist yet.
		super(context, "mmads.db", null, 1);
		// The writable database is opened once here and shared by every method; opening it may run
		// onCreate.
		database = getWritableDatabase();
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// name is UNIQUE, so inserting an ad whose name is already stored makes insertOrThrow
		// throw an SQLException.
		db.execSQL("CREATE TABLE ads (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE, adid TEXT, url TEXT,"
				+ " contentlength INTEGER, expiration INTEGER, onsd INTEGER, startactivity TEXT, endactivity TEXT,"
				+ " cachecomplete TEXT, cachefailed TEXT, log TEXT, deferredviewstart INTEGER)");
		db.execSQL("CREATE TABLE buttons (id INTEGER PRIMARY KEY AUTOINCREMENT, adid INTEGER, imageurl TEXT,"
				+ " linkurl TEXT, contentlength INTEGER, overlayorientation TEXT, activity TEXT, position INTEGER,"
				+ " anchor INTEGER, position2 INTEGER, anchor2 INTEGER, paddingtop INTEGER, paddingleft INTEGER,"
				+ " paddingbottom INTEGER, paddingright INTEGER, appearancedelay INTEGER, inactivitytimeout INTEGER,"
				+ " startopacity REAL, endopacity REAL, fadeduration INTEGER)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// A list goes into one column, its items a line each.
	static void putList(ContentValues values, String key, Object[] items) {
		// A null array is stored as SQL NULL, which getList reads back as an empty array, so null
		// and empty come back alike.
		if (items == null) {
			values.putNull(key);
			return;
		}
		StringBuilder builder = new StringBuilder();
		for (Object item : items) {
			// A newline goes before each item except the first, so {"a", "b"} is stored as "a\nb"
			// and an empty array as "".
			builder.append(builder.length() > 0 ? "\n" : "").append(item);
		}
		values.put(key, builder.toString());
	}

	private static String[] getList(Cursor cursor, String key) {
		String text = cursor.getString(cursor.getColumnIndexOrThrow(key));
		// String.split drops trailing empty strings, so "a\n" reads back as {"a"}.
		return text == null || text.length() == 0 ? new String[0] : text.split("\n");
	}

	final void insertAd(VideoAd ad) {
		ContentValues values = new ContentValues();
		values.put("name", ad.ˊ);
		values.put("adid", ad.ˎ);
		values.put("url", ad.ˊॱ);
		values.put("contentlength", ad.ˏॱ);
		// A missing date is stored as 0, which getAd turns back into null and getExpiredAdNames
		// skips.
		values.put("expiration", ad.ˏ == null ? 0 : ad.ˏ.getTime());
		values.put("onsd", ad.ॱˋ ? 1 : 0);
		putList(values, "startactivity", ad.ॱˊ);
		putList(values, "endactivity", ad.ˋॱ);
		putList(values, "cachecomplete", ad.ι);
		putList(values, "cachefailed", ad.ʻॱ);
		putList(values, "log", ad.ᐝॱ.toArray());
		// deferredviewstart holds the insert time in milliseconds; getAd does not read it back,
		// nor the log column.
		values.put("deferredviewstart", System.currentTimeMillis());
		// The new row id becomes buttons.adid for each image inserted below.
		long id = database.insertOrThrow("ads", null, values);
		for (VideoImage image : ad.ॱˎ) {
			ContentValues button = new ContentValues();
			button.put("adid", id);
			button.put("imageurl", image.ˊ);
			button.put("linkurl", image.ˏ);
			button.put("contentlength", image.ˎ);
			database.insertOrThrow("buttons", null, button);
		}
	}

	final VideoAd getAd(String name) {
		Cursor cursor = database.rawQuery("SELECT * FROM ads WHERE name=?", new String[]{name});
		try {
			if (!cursor.moveToFirst()) {
				// No row has this name; the finally block still closes the cursor.
				return null;
			}
			VideoAd ad = new VideoAd();
			ad.ˊ = name;
			ad.ˎ = cursor.getString(cursor.getColumnIndexOrThrow("adid"));
			ad.ˊॱ = cursor.getString(cursor.getColumnIndexOrThrow("url"));
			ad.ˏॱ = cursor.getLong(cursor.getColumnIndexOrThrow("contentlength"));
			long expiration = cursor.getLong(cursor.getColumnIndexOrThrow("expiration"));
			// Any stored value of 0 or less reads back as no expiry.
			ad.ˏ = expiration > 0 ? new Date(expiration) : null;
			ad.ॱˋ = cursor.getInt(cursor.getColumnIndexOrThrow("onsd")) == 1;
			ad.ॱˊ = getList(cursor, "startactivity");
			ad.ˋॱ = getList(cursor, "endactivity");
			ad.ι = getList(cursor, "cachecomplete");
			ad.ʻॱ = getList(cursor, "cachefailed");
			// The images are matched by this row's id, read as a string so it can be bound as a
			// query argument.
			Cursor buttons = database.rawQuery("SELECT imageurl, linkurl, contentlength FROM buttons WHERE adid=?",
					new String[]{cursor.getString(cursor.getColumnIndexOrThrow("id"))});
			while (buttons.moveToNext()) {
				VideoImage image = new VideoImage();
				image.ˊ = buttons.getString(0);
				image.ˏ = buttons.getString(1);
				image.ˎ = buttons.getLong(2);
				ad.ॱˎ.add(image);
			}
			// This inner cursor is closed here, while the ads cursor is closed in the finally
			// block.
			buttons.close();
			return ad;
		} finally {
			cursor.close();
		}
	}

	// The names of the ads whose expiry has passed (the controller clears each of them).
	final List<String> getExpiredAdNames() {
		List<String> names = new ArrayList<String>();
		// The condition expiration > 0 leaves out ads with no expiry; for example, expiration 1000
		// with a current time of 2000 is listed.
		Cursor cursor = database.rawQuery("SELECT name FROM ads WHERE expiration > 0 AND expiration < ?",
				new String[]{String.valueOf(System.currentTimeMillis())});
		while (cursor.moveToNext()) {
			names.add(cursor.getString(0));
		}
		cursor.close();
		return names;
	}

	// The ad is kept in the app's own cache folder, not on the SD card.
	final void markNotOnSdCard(String name) {
		ContentValues values = new ContentValues();
		values.put("onsd", 0);
		database.update("ads", values, "name=?", new String[]{name});
	}

	final boolean isStoredOnSdCard(String name) {
		// A missing ad reads as 0, so it counts as not on the SD card.
		return longValue("SELECT onsd FROM ads WHERE name=?", name) == 1;
	}

	final boolean containsAd(String name) {
		// COUNT(*) always returns one row, so the result is 0 or 1 because names are unique.
		return longValue("SELECT COUNT(*) FROM ads WHERE name=?", name) > 0;
	}

	final long getExpirationTime(String name) {
		// Gives 0 both for a missing ad and for an ad with no expiry.
		return longValue("SELECT expiration FROM ads WHERE name=?", name);
	}

	final void deleteAd(String name) {
		// The buttons are deleted first because the subquery finds their ad id through the ads
		// row, which must still exist.
		database.delete("buttons", "adid IN (SELECT id FROM ads WHERE name=?)", new String[]{name});
		database.delete("ads", "name=?", new String[]{name});
	}

	private long longValue(String sql, String name) {
		Cursor cursor = database.rawQuery(sql, new String[]{name});
		try {
			// Gives 0 when no row matches; getLong also reads a NULL column as 0.
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	// Hidden-string decoder (missing): the chars are handed back as they are.
	static String decodeQuery(byte key, int length, char[] chars) {
		return new String(chars);
	}
}

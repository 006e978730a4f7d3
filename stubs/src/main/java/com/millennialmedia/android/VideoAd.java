package com.millennialmedia.android;

import android.os.Parcel;

import app.core.Cacheable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Millennial Media SDK's video ad: a video with its button images, read from the
 * ad server's JSON reply (keys name, id, url, contentLength, expiration in ms, cacheComplete,
 * cacheFailed, startActivity, endActivity and buttons with imageUrl, linkUrl, contentLength).
 */
public class VideoAd implements Cacheable {

	/** Name (the cache folder), id, expiry. */
	public String ˊ;
	public String ˎ;
	public Date ˏ;
	/** Start and end activities, log events, button images. */
	public String[] ॱˊ;
	public String[] ˋॱ;
	public List<VideoLogEvent> ᐝॱ = new ArrayList<VideoLogEvent>();
	public List<VideoImage> ॱˎ = new ArrayList<VideoImage>();
	/** Stored on the SD card; video length in bytes; video URL. */
	public boolean ॱˋ;
	public long ˏॱ;
	public String ˊॱ;
	/** URLs to call when caching completes / fails. */
	public String[] ι;
	public String[] ʻॱ;

	public VideoAd() {
	}

	public VideoAd(String json) {
		try {
			JSONObject o = new JSONObject(json);
			ˊ = o.optString("name", null);
			ˎ = o.optString("id", null);
			ˊॱ = o.optString("url", null);
			ˏॱ = o.optLong("contentLength");
			if (o.has("expiration")) {
				ˏ = new Date(o.getLong("expiration"));
			}
			ι = strings(o.optJSONArray("cacheComplete"));
			ʻॱ = strings(o.optJSONArray("cacheFailed"));
			ॱˊ = strings(o.optJSONArray("startActivity"));
			ˋॱ = strings(o.optJSONArray("endActivity"));
			JSONArray buttons = o.optJSONArray("buttons");
			for (int i = 0; buttons != null && i < buttons.length(); i++) {
				JSONObject b = buttons.getJSONObject(i);
				VideoImage image = new VideoImage();
				image.ˊ = b.optString("imageUrl", null);
				image.ˏ = b.optString("linkUrl", null);
				image.ˎ = b.optLong("contentLength");
				ॱˎ.add(image);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public VideoAd(Parcel parcel) {
	}

	private static String[] strings(JSONArray array) throws JSONException {
		String[] result = new String[array == null ? 0 : array.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = array.getString(i);
		}
		return result;
	}

	@Override
	public boolean isCacheable() {
		return ˊॱ != null;
	}
}

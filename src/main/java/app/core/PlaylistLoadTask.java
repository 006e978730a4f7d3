package app.core;

import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a playlist file or URL and parses it into the player's entries; null when it cannot be
 * read or parsed. An .m3u8 without entries is an HLS stream and plays as it is.
 */
final class PlaylistLoadTask extends AsyncTask<String, Void, JSONArray> {

	final PlaylistCallback playlist;
	private String path;

	PlaylistLoadTask(PlaylistCallback playlist) {
		this.playlist = playlist;
	}

	/** A path or URL that names an .m3u or .m3u8 file. */
	static boolean isPlaylist(String path) {
		return path != null && (fileName(path).endsWith(".m3u") || fileName(path).endsWith(".m3u8"));
	}

	private static String fileName(String path) {
		return path.toLowerCase(Locale.ENGLISH).replaceAll("[?#].*", "");
	}

	@Override
	protected JSONArray doInBackground(String... paths) {
		path = paths[0];
		try (InputStream in = path.contains("://") ? new URL(path).openStream() : new FileInputStream(path)) {
			JSONArray items = new JSONArray();
			for (PlaylistElement element : M3uPlaylist.parse(new StringReader(new String(in.readAllBytes(), StandardCharsets.UTF_8)))) {
				items.put(new JSONObject().put("title", element.getTitle()).put("uri", element.getURI())
						.put("group", element.getGroup()));
			}
			return items;
		} catch (Exception e) {
			// parse errors are thrown unchecked
			io.vov.vitamio.utils.Log.e("Unable to read playlist: " + path, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONArray items) {
		if (items != null && items.length() == 0 && fileName(path).endsWith(".m3u8")) {
			playlist.activity.messageHandler.sendEmptyMessage(50);
			return;
		}
		playlist.set(items);
	}
}

package org.example.m3uplugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.RemoteService;

/**
 * Stand-in for a channel plugin, another app that the player binds to. Its bound service serves
 * the channels of the M3U playlist file named by the "playlist" extra of the intent it is bound
 * with, read again on every call: a channel per #EXTINF entry (its id is its tvg-id, else its
 * number in the file), grouped by group-title, where "Sport/Football" is the sub-group Football
 * of Sport. The ad token is the #EXTM3U line's adskey and mintime when it sets both.
 */
public class M3uPluginService extends Service {

	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

	@Override
	public IBinder onBind(Intent intent) {
		return new Channels(new File(intent.getStringExtra("playlist")));
	}

	static final class Channels extends RemoteService.Stub {

		final File playlist;
		/** The #EXTM3U line's attributes. */
		final Map<String, String> header = new LinkedHashMap<String, String>();
		/** Per channel: id, name, logo, group, tvg-id, stream URL. */
		final List<String[]> channels = new ArrayList<String[]>();

		Channels(File playlist) {
			this.playlist = playlist;
		}

		private synchronized void read() throws RemoteException {
			header.clear();
			channels.clear();
			try {
				String[] entry = null;
				for (String line : Files.readAllLines(playlist.toPath())) {
					line = line.trim();
					if (line.startsWith("#EXTM3U")) {
						attributes(line, header);
					} else if (line.startsWith("#EXTINF:")) {
						Map<String, String> values = new LinkedHashMap<String, String>();
						attributes(line, values);
						String id = values.containsKey("tvg-id") ? values.get("tvg-id") : String.valueOf(channels.size() + 1);
						int quote = line.lastIndexOf('"');
						String name = line.substring(line.indexOf(',', Math.max(quote, 0)) + 1).trim();
						entry = new String[] { id, name, value(values, "tvg-logo"), value(values, "group-title"), value(values, "tvg-id"), null };
					} else if (entry != null && !line.isEmpty() && !line.startsWith("#")) {
						entry[5] = line;
						channels.add(entry);
						entry = null;
					}
				}
			} catch (Exception e) {
				throw new RemoteException(e.toString());
			}
		}

		private static void attributes(String line, Map<String, String> into) {
			Matcher matcher = ATTRIBUTE.matcher(line);
			while (matcher.find()) {
				into.put(matcher.group(1), matcher.group(2));
			}
		}

		private static String value(Map<String, String> values, String key) {
			return values.containsKey(key) ? values.get(key) : "";
		}

		private static JSONObject group(String id, String name) throws JSONException {
			return new JSONObject().put("type", "group").put("id", id).put("name", name).put("icon", "").put("description", id);
		}

		@Override
		public synchronized String getChannelGroupsJSON() throws RemoteException {
			read();
			try {
				JSONArray groups = new JSONArray();
				List<String> seen = new ArrayList<String>();
				for (String[] channel : channels) {
					String top = channel[3].split("/")[0];
					if (!seen.contains(top)) {
						seen.add(top);
						groups.put(group(top, top));
					}
				}
				return new JSONObject().put("groups", groups).toString();
			} catch (JSONException e) {
				throw new RemoteException(e.toString());
			}
		}

		/** The group's channels and its sub-groups, in the order of the file. */
		@Override
		public synchronized String getChannelsByGroup(String groupId) throws RemoteException {
			read();
			try {
				JSONArray entries = new JSONArray();
				List<String> seen = new ArrayList<String>();
				for (String[] channel : channels) {
					if (channel[3].equals(groupId)) {
						entries.put(new JSONObject().put("type", "video").put("title", channel[1]).put("icon", channel[2])
								.put("description", channel[3]).put("uri", channel[0]).put("intent", "").put("is_free", true)
								.put("is_adult", false).put("is_paid", false).put("has_tvguide", !channel[4].isEmpty())
								.put("is_seekable", false));
					} else if (channel[3].startsWith(groupId + "/")) {
						String name = channel[3].substring(groupId.length() + 1).split("/")[0];
						if (!seen.contains(name)) {
							seen.add(name);
							entries.put(group(groupId + "/" + name, name));
						}
					}
				}
				return entries.toString();
			} catch (JSONException e) {
				throw new RemoteException(e.toString());
			}
		}

		@Override
		public synchronized String getChannelByID(String channelId) throws RemoteException {
			read();
			for (String[] channel : channels) {
				if (channel[0].equals(channelId)) {
					return channel[5];
				}
			}
			return null;
		}

		@Override
		public synchronized String getAdsAPI() throws RemoteException {
			read();
			if (!header.containsKey("adskey") || !header.containsKey("mintime")) {
				return "";
			}
			try {
				return new JSONObject().put("adskey", header.get("adskey")).put("mintime", Integer.parseInt(header.get("mintime"))).toString();
			} catch (Exception e) {
				return "";
			}
		}

		@Override
		public synchronized String pluginAbout() throws RemoteException {
			read();
			return channels.size() + " channels of the playlist " + playlist.getName();
		}

		@Override
		public String pluginVer() {
			return "1.0";
		}

	}

}

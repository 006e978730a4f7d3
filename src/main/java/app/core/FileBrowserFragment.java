/*
 * Browses local storage and starts playback of a chosen media folder or a typed URL. onCreate
 * fills the extension maps that onViewCreated turns into FileListView icons and that
 * collectMediaFiles uses to pick media, so onCreate must run first. The view opens on the folder
 * saved under "path" in the "RecentFolderAccess" preferences and hands file actions to
 * FileActionListener and FileOpenListener, both built with this fragment. ScanMediaTask gathers
 * every video and audio file under a directory into a JSON list for XMTVPlayer. onUrlEntered
 * starts the player on a single URL from the clipboard-filled dialog.
 */
package app.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.drararen.filelistview.FileListView;
import org.drararen.videoplayer.XMTVPlayer;

import com.torbevia.videoplayer.ads.R;

@TargetApi(11)
public final class FileBrowserFragment extends Fragment implements
InputDialogFragment.InputDialogListener {
	private static final String ARG_POSITION = "position";
	/**
	 * Built in the constructor so it already exists when onViewCreated assigns it to the list
	 * adapter.
	 */
	FileListAdapter.FileListListener browserListener;
	/**
	 * Key and value are the same lowercase extension without the dot; this class looks up only the
	 * keys, for icons and for the media scan.
	 */
	LinkedHashMap<String, String> audioExtensions;
	LinkedHashMap<String, String> epgExtensions;
	LinkedHashMap<String, String> playlistExtensions;
	LinkedHashMap<String, String> videoExtensions;

	public FileBrowserFragment() {
		browserListener = new FileActionListener(this);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		videoExtensions = new LinkedHashMap<String, String>();
		audioExtensions = new LinkedHashMap<String, String>();
		playlistExtensions = new LinkedHashMap<String, String>();
		epgExtensions = new LinkedHashMap<String, String>();
		playlistExtensions.put("m3u", "m3u");
		epgExtensions.put("epg", "epg");
		// collectMediaFiles lowercases a file's extension before looking it up, so entries here
		// must stay lowercase to match.
		videoExtensions.put("3gp", "3gp");
		videoExtensions.put("avi", "avi");
		videoExtensions.put("asf", "asf");
		videoExtensions.put("divx", "divx");
		videoExtensions.put("dvr-ms", "dvr-ms");
		videoExtensions.put("f4v", "f4v");
		videoExtensions.put("flv", "flv");
		videoExtensions.put("m2ts", "m2ts");
		// m3u8 counts as video, so it gets the movie icon and is picked up by the scan, while
		// plain m3u sits in the playlist map.
		videoExtensions.put("m3u8", "m3u8");
		videoExtensions.put("m4v", "m4v");
		videoExtensions.put("mkv", "mkv");
		videoExtensions.put("mp4", "mp4");
		videoExtensions.put("mpeg", "mpeg");
		videoExtensions.put("mpg", "mpg");
		videoExtensions.put("mov", "mov");
		videoExtensions.put("mts", "mts");
		videoExtensions.put("ogv", "ogv");
		videoExtensions.put("ogm", "ogm");
		videoExtensions.put("rm", "rm");
		videoExtensions.put("rmvb", "rmvb");
		videoExtensions.put("ts", "ts");
		videoExtensions.put("vob", "vob");
		videoExtensions.put("webm", "webm");
		videoExtensions.put("wmv", "wmv");
		videoExtensions.put("wtv", "wtv");
		audioExtensions.put("act", "act");
		audioExtensions.put("aac", "aac");
		audioExtensions.put("amr", "amr");
		audioExtensions.put("flac", "flac");
		audioExtensions.put("gsm", "gsm");
		audioExtensions.put("m4a", "m4a");
		audioExtensions.put("mp3", "mp3");
		audioExtensions.put("ogg", "ogg");
		audioExtensions.put("wav", "wav");
		audioExtensions.put("wma", "wma");
	}

	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		return paramLayoutInflater.inflate(
				R.layout.drararen_filebrowser_fragment, paramViewGroup,
				false);
	}

	public void onCreateOptionsMenu(Menu paramMenu,
			MenuInflater paramMenuInflater) {
		paramMenuInflater.inflate(R.menu.main_sub_playurl, paramMenu);
	}

	@SuppressLint("NewApi")
	public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
		switch (paramMenuItem.getItemId()) {
		default:
			return super.onOptionsItemSelected(paramMenuItem);

		case R.id.action_play_url:
			CharSequence localCharSequence = null;
			ClipboardManager localClipboardManager = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			try {
				ClipData localClipData;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					localClipData = localClipboardManager
							.getPrimaryClip();
					if (localClipData.getItemCount() > 0) {
						ClipData.Item localItem = localClipData
								.getItemAt(0);
						if (localItem != null)
							localCharSequence = localItem.getText()
									.toString();
					}
				} else {
					localCharSequence = localClipboardManager.getText()
							.toString();
				}
			} catch (Exception localException) {
			}
			if (localCharSequence == null)
				localCharSequence = "";
			// Pre-filled with the clipboard text, or empty if it could not be read; the result
			// returns to onUrlEntered, which plays it at once.
			InputDialogFragment.newInstance(getActivity(), "Play URL",
					false, localCharSequence.toString(), this).show(
							getFragmentManager(), "");
			return true;
		}
	}

	public void onViewCreated(View paramView, Bundle paramBundle) {
		super.onViewCreated(paramView, paramBundle);
		FileListView localFileListView = (FileListView) paramView
				.findViewById(R.id.fileListView);
		localFileListView.listAdapter.fileListListener = browserListener;
		localFileListView
		.setOnDirectoryOrFileClickListener(new FileOpenListener(this));
		// Besides the fixed folder and file entries, every video extension key gets the movies
		// drawable and every audio key the audio drawable.
		localFileListView.getAdapter().iconMap.put("folder",
				io.vov.vitamio.R.drawable.folder);
		localFileListView.getAdapter().iconMap.put("file", io.vov.vitamio.R.drawable.file);
		Iterator<Map.Entry<String, String>> itr = videoExtensions.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, String> entry = itr.next();
			FileListAdapter adapter = localFileListView.getAdapter();
			String key = entry.getKey();
			adapter.iconMap.put(key, io.vov.vitamio.R.drawable.movies);
		}
		itr = audioExtensions.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, String> entry = itr.next();
			FileListAdapter adapter = localFileListView.getAdapter();
			String key = entry.getKey();
			adapter.iconMap.put(key, io.vov.vitamio.R.drawable.audio);
		}
		// MODE_MULTI_PROCESS makes the preferences be re-read, so a path written from another
		// process is seen. A saved folder that no longer exists falls back to the same
		// showDirectory(null) as having no saved path.
		if (localFileListView.context.getSharedPreferences("RecentFolderAccess",
				Context.MODE_MULTI_PROCESS).getString("path", null) != null) {
			File localFile = new File(
					localFileListView.context.getSharedPreferences(
							"RecentFolderAccess", Context.MODE_MULTI_PROCESS)
							.getString("path", null));
			if (localFile.exists())
				localFileListView.showDirectory(localFile);
			else
				localFileListView.showDirectory(null);
		} else {
			localFileListView.showDirectory(null);
			return;
		}
	}

	/**
	 * Run with the directory to scan as the first argument; this task owns its own progress
	 * dialog, separate from any on the fragment.
	 */
	final class ScanMediaTask extends AsyncTask<File, Void, String> {

		ProgressDialogFragment progressDialog;
		private File directory;

		ScanMediaTask() {
		}

		@Override
		protected String doInBackground(File... paramArrayOfFile) {
			return this.buildMediaJson(paramArrayOfFile);
		}

		@Override
		protected void onPostExecute(String paramString) {
			this.progressDialog.dismissAllowingStateLoss();
			this.progressDialog = null;
			// A page closed while the scan ran has no screen left to start the player from or to
			// show the notice on.
			if (getActivity() == null) {
				return;
			}
			// An empty string is buildMediaJson's signal that nothing was found. Otherwise the
			// whole JSON array goes to the player as "data", with the folder name as "name".
			if (!paramString.isEmpty()) {
				Bundle localBundle = new Bundle();
				localBundle.putString("data", paramString);
				// directory was assigned in doInBackground; AsyncTask makes that write visible
				// here on the main thread.
				localBundle.putString("name", this.directory.getName());
				localBundle.putInt("innercall", 1);
				Intent localIntent = new Intent(getActivity(),
						XMTVPlayer.class);
				localIntent.putExtras(localBundle);
				startActivityForResult(localIntent, 1);
				return;
			}
			Toast.makeText(getActivity(),
					getActivity().getString(R.string.dialog_unable_find_media_content),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void onPreExecute() {
			FragmentActivity activity = getActivity();
			ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
			dialogFragment.activity = activity;

			this.progressDialog = dialogFragment;
			this.progressDialog.message = getActivity().getString(R.string.dialog_loading);
			this.progressDialog
			.show(getFragmentManager(), "dialog");
		}

		private String buildMediaJson(File[] paramArrayOfFile) {
			// Only the first argument is scanned, so execute needs at least one File.
			directory = paramArrayOfFile[0];
			List<File> files = collectMediaFiles(directory);
			JSONArray localJSONArray = new JSONArray();
			for (int i = 0; i < files.size(); i++) {
				JSONObject localJSONObject = new JSONObject();
				try {
					// For example, /sdcard/Movies/a.mp4 becomes
					// {"title":"a.mp4","uri":"/sdcard/Movies/a.mp4"}; the objects keep the order
					// that collectMediaFiles returned.
					localJSONObject.put("title", files.get(i)
							.getName());
					localJSONObject.put("uri",
							files.get(i).getAbsolutePath());
				} catch (JSONException localJSONException) {
				}
				localJSONArray.put(localJSONObject);
			}
			if (localJSONArray.length() > 0)
				return localJSONArray.toString();
			return "";
		}
	}


	/**
	 * Depth-first walk: each subdirectory's matches are inserted where that directory appears in
	 * listFiles order. A null path, or listFiles returning null for a non-directory or unreadable
	 * one, gives an empty list. An exception stops this level's loop and returns what it had
	 * collected so far; an exception inside a subdirectory is caught by that recursive call.
	 */
	final ArrayList collectMediaFiles(final File path) {
		ArrayList<File> files = new ArrayList<File>();
		if (path == null) {
			return files;
		}
		try {
			String extension;
			int si;

			File[] children = path.listFiles();
			if (children != null) {
				for (File child : children) {
					if (child == null) {
						continue;
					}

					if (child.isDirectory()) {
						files.addAll(collectMediaFiles(child));
					}
					else {
						String name = child.getName();
						// The extension is the text after the last dot, lowercased: "Clip.MP4"
						// gives "mp4" and matches, and "show.tar.gz" gives "gz". A name with no
						// dot gives null, which neither map contains.
						si = name.lastIndexOf('.');
						if (si != -1) {
							extension = name.substring(si + 1).toLowerCase();
						}
						else {
							extension = null;
						}
						if (videoExtensions.containsKey(extension)
								|| audioExtensions.containsKey(extension)) {
							files.add(child);
						}
					}
				}
			}
		}
		catch (Exception exception) {
			exception.getMessage();
		}

		return files;
	}


	@Override
	public void onUrlEntered(String streamUrl, String alias) {
		Bundle localBundle;
		Intent localIntent;
		String path;

		if (alias.equals("")) {
			try {
				String[] arr = streamUrl.split("/");
				alias = arr[arr.length - 1];
			}
			catch (Exception localException) {
				alias = streamUrl;
			}
		}
		path = streamUrl;

		// A blank URL, or an alias that is still blank, shows the toast instead of starting the
		// player; an empty URL yields an empty alias and ends here.
		if (!path.trim().isEmpty() && !alias.trim().isEmpty()) {
			localBundle = new Bundle();
			localBundle.putString("path", path);
			localBundle.putString("name", alias);
			localBundle.putInt("innercall", 1);
			localIntent = new Intent(getActivity(), XMTVPlayer.class);
			localIntent.putExtras(localBundle);
			startActivityForResult(localIntent, 1);
		}
		else {
			Toast.makeText(getActivity(), "Enter required data", Toast.LENGTH_SHORT).show();
		}
	}
}

/*
 * Lists saved favorites and lets the user add or rename them. In onViewCreated the ListView's
 * adapter is registered with the favorites table; taps go to PlaylistClickListener and long
 * presses to FavoriteLongClickListener, both built with this fragment. The play-url menu action
 * opens an input dialog pre-filled from the clipboard, with this fragment as its listener, so the
 * entered values return through onUrlEntered. FetchChannelTask resolves a channel through a plugin
 * off the main thread and then starts XMTVPlayer. update reloads every row from the favorites SQL
 * table into the adapter.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;
import org.drararen.videoplayer.XMTVPlayer;

import com.torbevia.videoplayer.ads.R;

/**
 * Shows the favorites list and handles the rename and add-URL dialogs. New entries are stored in
 * DataManager.cacheManager.favoritesTable.
 */
public final class FavoritesFragment extends Fragment implements Observer,
		OptionsDialogFragment.OptionsDialogListener, InputDialogFragment.InputDialogListener {
	private static final String ARG_POSITION = "position";
	private ListView favoriteList;
	/**
	 * Created in onViewCreated; renameFavorite looks rows up in it, so it has no value before the
	 * view exists.
	 */
	FavoritesAdapter favoriteAdapter;
	/**
	 * Only read in this class: FetchChannelTask uses it to find the plugin binding and passes it
	 * on as the "plugin" extra.
	 */
	String pluginName;
	ProgressDialogFragment progressDialog = null;

	public FavoritesFragment() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.drararen_favorite_fragment, container, false);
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
			// Any failure while reading the clipboard, such as a null primary clip when it is
			// empty, is swallowed and leaves the text null, which becomes an empty pre-fill below.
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
			// Entered values come back to onUrlEntered on this fragment, which stores them as a
			// new favorite.
			InputDialogFragment iDialogue = InputDialogFragment.newInstance(getActivity(), "Add URL",
					false, localCharSequence.toString(), this);
			iDialogue.buttonText = "Add";
			iDialogue.show(getFragmentManager(), "");
			return true;
		}
	}

	AdapterView.OnItemLongClickListener longClickListener = new FavoriteLongClickListener(this);

	private AdapterView.OnItemClickListener clickListener = new PlaylistClickListener(this);

	public void onViewCreated(View paramView, Bundle paramBundle) {
		super.onViewCreated(paramView, paramBundle);

		this.favoriteList = (ListView) paramView.findViewById(R.id.FavotiteList);
		this.favoriteAdapter = new FavoritesAdapter((HostActivity) getActivity());
		// The adapter follows the favorites table, which loads its rows into it.
		DataManager.cacheManager.favoritesTable.register(this.favoriteAdapter);
		this.favoriteList.setAdapter(this.favoriteAdapter);
		this.favoriteList.setOnItemClickListener(this.clickListener);
		this.favoriteList
		.setOnItemLongClickListener(this.longClickListener);
	}

	/**
	 * channelId and channelName must be set before execute: onPreExecute puts the name in the
	 * progress message, and the background step looks the channel up by id.
	 */
	final class FetchChannelTask extends
	AsyncTask<Void, Integer, String> {
		public String channelId;
		public String channelName;
		public String adsJson;

		/**
		 * Starting from empty strings keeps adsJson non-null, which the synchronized block in
		 * fetchChannelUrl needs for its lock.
		 */
		FetchChannelTask() {
			this.channelName = "";
			this.channelId = "";
			this.adsJson = "";
		}

		@Override
		protected String doInBackground(Void... params) {
			return this.fetchChannelUrl();
		}

		@Override
		protected void onPostExecute(String path) {
			Intent localIntent;
			// dismissAllowingStateLoss lets the dialog close even after the activity has saved its
			// state.
			if ((FavoritesFragment.this.progressDialog != null)
					&& (FavoritesFragment.this.progressDialog.isAdded())) {
				FavoritesFragment.this.progressDialog.dismissAllowingStateLoss();
				FavoritesFragment.this.progressDialog = null;
			}
			if (path != null) {
				Bundle localBundle = new Bundle();
				localBundle.putString("path", path);
				localBundle.putString("name", this.channelName);
				localBundle.putString("plugin", pluginName);
				localBundle.putString("channel", this.channelId);

				// Ad settings are optional. If adsJson is not a JSON object or lacks "adskey" or
				// "mintime", neither extra is added, because both puts come after both reads, and
				// the player still starts.
				try {

					JSONObject adJson = new JSONObject(this.adsJson);
					String adskey = adJson.getString("adskey");
					Integer adsTime = adJson.getInt("mintime");
					localBundle.putString("adszone", adskey);
					localBundle.putInt("adstime", adsTime);
				}
				catch (Exception e) {

				}

				localIntent = new Intent(getActivity(),
						XMTVPlayer.class);
				localIntent.putExtras(localBundle);
				startActivityForResult(localIntent, 1);
				return;
			}
			Toast toast = Toast.makeText(getActivity(),
					"Addon was unable to fetch channel data\r\nService Temporarily Unavailable " ,
					Toast.LENGTH_SHORT);
			toast.show();
		}

		@Override
		protected void onPreExecute() {
			FragmentActivity activity = getActivity();
			ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
			dialogFragment.activity = activity;
			FavoritesFragment.this.progressDialog = dialogFragment;
			FavoritesFragment.this.progressDialog.message = getActivity().getString(R.string.dialogretrievechannel)
					+ this.channelName;
			FavoritesFragment.this.progressDialog
			.show(getFragmentManager(), "dialog");
		}

		/**
		 * Runs on the background thread. It returns null when no plugin is bound under pluginName;
		 * otherwise it also stores the plugin's ad settings in adsJson for onPostExecute.
		 */
		private String fetchChannelUrl() {
			ChannelPlugin localChannelPlugin = PlayerApplication.instance.serviceClient.findBinding(pluginName);
			String result = null;

			if (localChannelPlugin != null) {
				result = localChannelPlugin.getChannelById(this.channelId);
				synchronized (this.adsJson) {
					this.adsJson = localChannelPlugin.getAdsApi();
				}
			}
			return result;
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Observer callback: it empties the adapter, then reads the favorites table directly
		// rather than through the favorites table object. The cast needs the list's adapter to be
		// an ArrayAdapter.
		ArrayAdapter adapter = (ArrayAdapter)favoriteList.getAdapter();
		adapter.clear();
		FavoritesStore database = PlayerApplication.instance.database;
		List<FavoriteRecord> records = new ArrayList<FavoriteRecord>();
		Cursor cursor = database.database.query("favorites", database.columns, null, null, null, null, null);
		cursor.moveToFirst();
		// Columns are read by position, so database.columns must list id, name, uri and classname
		// in that order. On an empty table moveToFirst finds no row, isAfterLast is true, and the
		// adapter stays empty.
		while (!cursor.isAfterLast()) {
			FavoriteRecord record = new FavoriteRecord();
			record.id = cursor.getLong(0);
			record.name = cursor.getString(1);
			record.uri = cursor.getString(2);
			record.classname = cursor.getString(3);
			records.add(record);
			cursor.moveToNext();
		}
		cursor.close();
		// All rows are read and the cursor is closed before the adapter is filled, and the list is
		// then redrawn once.
		for (FavoriteRecord record : records) {
			adapter.add (record);
		}
		adapter.notifyDataSetChanged ();
	}


	@Override
	public void renameFavorite(String text, int position) {
		// position indexes the adapter. The name is changed on the item before update runs, so
		// after a StopException the shown item keeps the new name and the exception is dropped
		// without notice.
		FavoriteItem favoriteItem = favoriteAdapter.getItemAt (position);

		try {
			favoriteItem.name = text;
			favoriteItem.setStatus (DataRecord.STATUS_UPDATED);
			DataManager.cacheManager.favoritesTable.update (favoriteItem);
		}
		catch (StopException stopException) {
			return;
		}
	}

	/**
	 * Both fields must be non-blank. Entries added here are stored with classname "local", and
	 * refresh() saves it after the add.
	 */
	@Override
	public void onUrlEntered(String uri, String tag) {
		FavoriteItem favoriteItem = new FavoriteItem();

		try {
			if (!uri.trim().isEmpty() && !tag.trim().isEmpty()) {
				favoriteItem.name = tag;
				favoriteItem.classname = "local";
				favoriteItem.uri = uri;
				favoriteItem.setStatus (DataRecord.STATUS_NEW);
				DataManager.cacheManager.favoritesTable.add (favoriteItem);
				DataManager.cacheManager.favoritesTable.refresh ();
				return;
			}
			Toast.makeText(getActivity(), "Enter required data", Toast.LENGTH_SHORT).show();
		}
		catch (StopException stopException) {
			return;
		}
	}
}

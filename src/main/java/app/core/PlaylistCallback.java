package app.core;

import android.view.View;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The player's playlist ({title, uri, group} entries, from the data extra or a parsed .m3u): the
 * first entry plays, the dialog lists them (from the controller's button, or on Back with an
 * Exit button), a chosen entry plays, and at the end of one the next plays.
 */
final class PlaylistCallback implements PlaylistOptionsFragment.PlaylistOptionsCallback {

	final BasePlayerActivity activity;
	JSONArray items;
	int index;

	PlaylistCallback(BasePlayerActivity activity) {
		this.activity = activity;
	}

	/** Plays the first of the entries; with none (or no list at all) the player tells so and closes. */
	void set(JSONArray entries) {
		if (entries == null || entries.length() == 0) {
			Toast.makeText(activity, R.string.dialog_err_play_video, Toast.LENGTH_LONG).show();
			activity.finish();
			return;
		}
		items = entries;
		activity.mediaController.findViewById(R.id.mediacontroller_playlist).setVisibility(View.VISIBLE);
		select(0);
		activity.messageHandler.sendEmptyMessage(50);
	}

	/** Makes the entry the stream of the player, from its start. */
	private void select(int i) {
		index = i;
		JSONObject item = items.optJSONObject(i);
		String title = item.optString("title");
		activity.path = item.optString("uri");
		activity.stream = new PlayerSettings(activity, title);
		activity.stream.title = title;
		activity.videoView.setChannelName(title);
		activity.mediaController.setFileName(title);
		activity.mediaController.setVodPos(0);
	}

	void show(boolean exit) {
		if (items == null) {
			return;
		}
		PlaylistOptionsFragment dialog = new PlaylistOptionsFragment();
		dialog.items = items;
		dialog.callback = this;
		dialog.showExit = exit;
		dialog.showDetails = new PrefsStore(activity, StringTable.get(StringTable.PREFS_NAME)).preferences
				.getBoolean(PrefsStore.key("checkBoxShowUri"), false);
		dialog.selectedIndex = index;
		dialog.highlighted = true;
		dialog.pendingPosition = index;
		dialog.fragmentTag = "playlist";
		dialog.show(activity.getSupportFragmentManager(), dialog.fragmentTag);
	}

	/** The next entry plays when there is one (true). */
	boolean playNext() {
		if (items == null || index + 1 >= items.length()) {
			return false;
		}
		select(index + 1);
		activity.messageHandler.sendEmptyMessage(4);
		return true;
	}

	@Override
	public void onItemChosen(String title, String uri, int position, String group) {
		select(position);
		activity.messageHandler.sendEmptyMessage(4);
	}

	/** Closed by its Exit button (true): the player is left. */
	@Override
	public void onClosed(Boolean exit) {
		if (exit) {
			activity.finish();
		}
	}
}

package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.vov.vitamio.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The playlist's entries ({title, uri, group, ida}) as list rows or grid cells: name, group and,
 * when showDetails is on, the URL. The entry playing (ida = selectedIndex) is highlighted.
 */
final class PlaylistAdapter extends ArrayAdapter<JSONObject> {
	public boolean gridMode;
	public Boolean showDetails = false;
	public int selectedIndex = -1;
	public Boolean highlighted = false;
	// every entry, also those the filter hides
	private final ArrayList<JSONObject> all = new ArrayList<>();

	PlaylistAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public void add(JSONObject item) {
		all.add(item);
		super.add(item);
	}

	/** Keeps the entries whose name or group holds the text (any case); "" shows all. */
	void filter(String text) {
		String filter = text.toLowerCase(Locale.getDefault());
		setNotifyOnChange(false);
		clear();
		for (JSONObject item : all) {
			if ((item.optString("title") + "\n" + item.optString("group")).toLowerCase(Locale.getDefault()).contains(filter)) {
				super.add(item);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		int layout = gridMode ? R.layout.playlist_item_grid : R.layout.playlist_item;
		if (view == null || !Integer.valueOf(layout).equals(view.getTag())) {
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
			view.setTag(layout);
		}
		JSONObject item = getItem(position);
		((TextView) view.findViewById(R.id.textViewName)).setText(item.optString("title"));
		TextView group = (TextView) view.findViewById(R.id.textViewGroup);
		group.setText(item.optString("group"));
		group.setVisibility(item.optString("group").isEmpty() ? View.GONE : View.VISIBLE);
		TextView url = (TextView) view.findViewById(R.id.textViewUrl);
		url.setText(item.optString("uri"));
		url.setVisibility(showDetails ? View.VISIBLE : View.GONE);
		boolean playing = highlighted && item.optInt("ida", -1) == selectedIndex;
		view.setBackgroundColor(playing ? Color.argb(0x80, 0x21, 0x96, 0xf3) : Color.TRANSPARENT);
		return view;
	}
}

/*
 * Rows are inflated here by hand, not by ArrayAdapter's own text binding, so the layout passed to
 * super is not what fills them.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

/**
 * The About page's list of installed plugins: a row of 51dp each with the plugin's icon and name.
 */
public final class PluginAdapter extends ArrayAdapter<ChannelPlugin> {

	public PluginAdapter(Context context) {
		super(context, R.layout.plugin_list_item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated views, and only the icon and name are set again, so
		// every row must come from plugin_list_item.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.plugin_list_item, parent, false);
		}
		// Items come from whatever the caller added, in the order they were added.
		ChannelPlugin plugin = getItem(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(plugin.icon);
		((TextView) convertView.findViewById(R.id.textViewName)).setText(plugin.label);
		return convertView;
	}

}

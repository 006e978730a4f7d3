/*
 * Shows a title-less dialog describing one ChannelPlugin; item must be set on the fragment before
 * it is shown, because onCreateView reads it directly.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

/**
 * A plugin's about dialog: its icon, name, version and the text it tells about itself.
 */
public final class PluginAboutDialogFragment extends DialogFragment {

	HostActivity activity;
	ChannelPlugin item;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The plugin is asked for its version and about text while the view is built, each time
		// the dialog's view is created.
		View view = inflater.inflate(R.layout.drararen_plugin_info_dialog, root, false);
		((ImageView) view.findViewById(R.id.pluginImage)).setImageDrawable(item.icon);
		((TextView) view.findViewById(R.id.pluginName)).setText(item.label);
		((TextView) view.findViewById(R.id.pluginVer)).setText(item.getPluginVersion());
		((TextView) view.findViewById(R.id.pluginAbout)).setText(item.getAbout());
		// Close is wired through DialogCancelListener, given this fragment.
		view.findViewById(R.id.closeBtn).setOnClickListener(new DialogCancelListener(this));
		return view;
	}

}

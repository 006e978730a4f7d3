package app.core;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

/**
 * The buffering indicator over the player while a stream opens, with its status message (kept
 * until the view is there to show it).
 */
public final class VideoLoadDialog extends DialogFragment {

	String message;
	TextView messageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_video_load_dialog, container, false);
		messageView = (TextView) view.findViewById(R.id.textStatus);
		messageView.setText(message);
		return view;
	}
}

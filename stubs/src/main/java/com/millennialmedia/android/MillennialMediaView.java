package com.millennialmedia.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Stand-in for the Millennial Media SDK's video view: its controller, completion listener and
 * media player.
 */
public class MillennialMediaView extends VideoView {

	public MediaController mediaController;
	public MediaPlayer.OnCompletionListener onCompletionListener;
	public MediaPlayer mediaPlayer;

	public MillennialMediaView(Context context) {
		super(context);
	}
}

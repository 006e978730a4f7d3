package app.core;

import io.vov.vitamio.MediaPlayer;

/**
 * Shows the player's subtitle text in the subtitle line over the video.
 */
final class SubtitleLineListener implements MediaPlayer.OnTimedTextListener {
	final BasePlayerActivity host;

	SubtitleLineListener(BasePlayerActivity host) {
		this.host = host;
	}

	@Override
	public final void onTimedText(String text) {
		host.titleView.setText(text);
	}

	@Override
	public final void onTimedTextUpdate(byte[] pixels, int width, int height) {
		// picture subtitles have no line to show in
	}
}

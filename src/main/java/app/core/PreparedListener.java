package app.core;

import android.media.MediaPlayer;

/**
 * Starts a player of MediaPlayerFactory once it is prepared.
 */
final class PreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public final void onPrepared(MediaPlayer player) {
		player.start();
	}
}

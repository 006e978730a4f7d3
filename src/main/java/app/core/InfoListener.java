package app.core;

import android.media.MediaPlayer;

/**
 * Takes a player's info events without acting on them.
 */
final class InfoListener implements MediaPlayer.OnInfoListener {

	@Override
	public final boolean onInfo(MediaPlayer player, int what, int extra) {
		return false;
	}
}

package app.core;

/**
 * Carries out the options dialog's changes on the playing stream.
 */
final class StreamOptionsListener implements VideoOptionsFragment.OptionsListener {
	final BasePlayerActivity host;

	StreamOptionsListener(BasePlayerActivity host) {
		this.host = host;
	}

	/** The stream's options were stored: it opens again with them, where it was. */
	@Override
	public final void onOptionsReset() {
		host.messageHandler.sendEmptyMessage(4);
	}

	@Override
	public final void onDeinterlaceChanged(Boolean isChecked) {
		if (host.videoView.mMediaPlayer != null) {
			host.videoView.mMediaPlayer.setDeinterlace(isChecked);
		}
	}
}

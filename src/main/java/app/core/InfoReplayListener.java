package app.core;

import android.view.View;

import io.vov.vitamio.widget.InfoController;

/**
 * Replay on the end-of-stream panel plays the stream again from its start.
 */
public final class InfoReplayListener implements View.OnClickListener {

	final InfoController controller;

	public InfoReplayListener(InfoController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.hideController();
		BasePlayerActivity activity = (BasePlayerActivity) controller.getContext();
		activity.videoView.seekTo(0);
		activity.videoView.start();
		activity.mediaController.show();
	}
}

package app.core;

import android.view.View;

/** Closes the dialog with the result true: the player is left. */
final class ExitClickListener implements View.OnClickListener {
	final PlaylistOptionsFragment fragment;

	ExitClickListener(PlaylistOptionsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.result = true;
		fragment.dismissAllowingStateLoss();
	}
}

/*
 * Closes the given dialog fragment on any click, whichever view was tapped.
 */
package app.core;

import android.support.v4.app.DialogFragment;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

	final DialogFragment dialog;

	DialogCancelListener(DialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}

package app.core;

import android.view.View;

/**
 * The password dialog's cancel button: closes the dialog.
 */
final class PasswordCancelListener implements View.OnClickListener {
	final PasswordDialogFragment dialog;

	PasswordCancelListener(PasswordDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismissAllowingStateLoss();
	}
}

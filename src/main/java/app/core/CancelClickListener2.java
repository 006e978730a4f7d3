package app.core;

import android.view.View;

/**
 * The password dialog's cancel button: closes the dialog.
 */
final class CancelClickListener2 implements View.OnClickListener {
	final PasswordDialogFragment dialog;

	CancelClickListener2(PasswordDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismissAllowingStateLoss();
	}
}

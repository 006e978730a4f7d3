package app.core;

import android.view.View;

/**
 * The password dialog's update button: an empty password is an error and keeps the dialog open;
 * otherwise the dialog closes. The listener is told which.
 */
final class UpdateClickListener implements View.OnClickListener {
	final PasswordDialogFragment dialog;

	UpdateClickListener(PasswordDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		boolean hasErrors = dialog.passwordEditText.getText().toString().length() == 0;
		if (!hasErrors) {
			dialog.dismissAllowingStateLoss();
		}
		if (dialog.listener != null) {
			dialog.listener.onResult(hasErrors);
		}
	}
}

/*
 * Submit handler for a CaptchaDialogFragment: it closes the dialog, then passes the trimmed text
 * of the dialog's input field to its listener, if one is set.
 */
package app.core;

import android.view.View;

final class DialogSubmitListener implements View.OnClickListener {

	final CaptchaDialogFragment dialog;
	
	DialogSubmitListener(CaptchaDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismissAllowingStateLoss();
		if (dialog.listener != null)
			dialog.listener.onCaptchaResult(dialog.inputField.getText().toString().trim());
	}
}

package app.core;

import android.view.View;

/**
 * The challenge dialog's cancel button: closes it and reports "-" to its callback.
 */
final class CancelClickListener implements View.OnClickListener {
	final RecaptchaDialogFragment dialog;

	CancelClickListener(RecaptchaDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismissAllowingStateLoss();
		if (dialog.callback != null) {
			dialog.callback.onCaptchaResult("-");
		}
	}
}

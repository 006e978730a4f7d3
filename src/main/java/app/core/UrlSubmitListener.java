/*
 * Add-URL button: closes the dialog, then hands the typed URL and name, in that order, to the
 * dialog's listener.
 */
package app.core;

import android.view.View;

final class UrlSubmitListener implements View.OnClickListener {

	final InputDialogFragment dialog;

	UrlSubmitListener(InputDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		dialog.listener.onUrlEntered(dialog.urlField.getText().toString(), dialog.nameField.getText().toString());
	}

}

/*
 * Rename button: closes the dialog, then passes the typed name and the favorite's position to the
 * dialog's listener.
 */
package app.core;

import android.view.View;

final class RenameSubmitListener implements View.OnClickListener {

	final OptionsDialogFragment dialog;

	RenameSubmitListener(OptionsDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		dialog.listener.renameFavorite(dialog.nameField.getText().toString(), dialog.position);
	}

}

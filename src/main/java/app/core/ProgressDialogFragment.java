package app.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * The wait dialog shown while a list or guide loads: a spinner with a message.
 */
public final class ProgressDialogFragment extends BaseDialogFragment {

	public Context activity;
	public String message;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		return dialog;
	}

}

package app.core;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The wait dialog shown while a list or guide loads: a spinner with a message.
 */
public final class ProgressDialogFragment extends DialogFragment {

	public Context activity;
	public String message;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setIndeterminate(true);
		dialog.setMessage(message);
		return dialog;
	}

	/** Not in support-v4 r7: closing the dialog makes onDismiss remove the fragment allowing state loss. */
	public void dismissAllowingStateLoss() {
		getDialog().dismiss();
	}

}

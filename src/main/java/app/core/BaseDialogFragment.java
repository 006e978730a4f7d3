package app.core;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments: support DialogFragment with dismissAllowingStateLoss(),
 * which support-v4 r7 lacks.
 */
public class BaseDialogFragment extends DialogFragment {

	/** Like dismiss(), but also after the activity has saved its state. */
	public void dismissAllowingStateLoss() {
		if (getDialog() != null) {
			// The dialog's onDismiss removes the fragment, allowing state loss.
			getDialog().dismiss();
		} else if (getFragmentManager() != null) {
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

}

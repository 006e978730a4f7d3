package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

/**
 * Child-lock password change: the old password typed must match the current one, and the new one
 * must not be empty; it is then stored encoded under the "pass" key.
 */
final class PasswordApplyListener implements View.OnClickListener {
	final SettingsFragment host;
	final EditText oldPassText;
	final EditText newPassText;
	/** The current password, plain. */
	String currentPass;

	PasswordApplyListener(SettingsFragment host, EditText oldPassText, String currentPass, EditText newPassText) {
		this.host = host;
		this.oldPassText = oldPassText;
		this.currentPass = currentPass;
		this.newPassText = newPassText;
	}

	@Override
	public final void onClick(View view) {
		String newPass = newPassText.getText().toString();
		int message;
		if (!oldPassText.getText().toString().equals(currentPass)) {
			message = R.string.dialog_password_master_error;
		} else if (newPass.equals("")) {
			message = R.string.dialog_password_empty_error;
		} else {
			host.prefs.preferences.edit().putString(PrefsStore.key("pass"), LocationProvider.encode(newPass)).commit();
			currentPass = newPass;
			message = R.string.dialog_password_changed;
		}
		Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
	}
}

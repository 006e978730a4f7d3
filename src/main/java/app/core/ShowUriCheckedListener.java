/*
 * Stores the switch state under the PrefsStore.key transform of the name, so readers must look it
 * up through the same transform.
 */
package app.core;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

/**
 * Persists the show-URI switch on every toggle, written synchronously by commit().
 */
final class ShowUriCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment host;

	ShowUriCheckedListener(SettingsFragment host) {
		this.host = host;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		SharedPreferences.Editor editor = host.prefs.preferences.edit();
		editor.putBoolean(PrefsStore.key("checkBoxShowUri"), checked);
		// commit blocks until written, and its boolean result is ignored.
		editor.commit();
	}
}

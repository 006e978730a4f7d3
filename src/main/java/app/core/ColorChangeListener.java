package app.core;

import android.preference.Preference;

/**
 * The colour preference's change listener: takes every chosen colour.
 */
final class ColorChangeListener implements Preference.OnPreferenceChangeListener {
	final SettingsActivity activity;

	ColorChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		return true;
	}
}

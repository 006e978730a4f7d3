/*
 * Builds the settings screen from the settings XML and wires the "color2" color picker with a
 * change listener and an alpha slider.
 */
package app.core;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class SettingsActivity extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(com.torbevia.videoplayer.ads.R.xml.settings);

		// The XML must define "color2"; otherwise findPreference returns null and this call fails.
		findPreference("color2").setOnPreferenceChangeListener(new ColorChangeListener(this));
		((ColorPickerPreference) findPreference("color2")).setAlphaSliderEnabled(true);

	}
}

package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Stand-in for the colour-picker preference library's ColorPickerPreference: a preference holding
 * a colour, with the alpha-slider switch app.core.SettingsActivity sets.
 */
public class ColorPickerPreference extends Preference {
	private boolean alphaSliderEnabled;

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAlphaSliderEnabled(boolean enable) {
		alphaSliderEnabled = enable;
	}
}

package app.core;

import android.widget.CompoundButton;

/**
 * Writes the checked state straight into the fragment's settings as the deinterlace flag.
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final OptionsFragment.OptionsPagerAdapter owner;

    CheckedChangeListener(OptionsFragment.OptionsPagerAdapter optionsPagerAdapter) {
        this.owner = optionsPagerAdapter;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.owner.fragment.settings.deinterlace = z;
    }
}

/*
 * Writes the state of the deinterlace toggle straight into the settings object reached through the
 * options pager's owner.
 */
package app.core;

import android.widget.CompoundButton;

final class DeinterlaceOptionListener implements CompoundButton.OnCheckedChangeListener {
    final VideoOptionsFragment.OptionsPagerAdapter owner;

    DeinterlaceOptionListener(VideoOptionsFragment.OptionsPagerAdapter optionsPagerAdapter) {
        this.owner = optionsPagerAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Nothing is saved or re-applied here; only the in-memory flag changes.
        this.owner.owner.settings.deinterlace = isChecked;
    }
}

/*
 * Applies a color chosen in the picker that ColorDialogClickListener opens: it tints the picker
 * button, stores the subtitle color and saves preferences.
 */
package app.core;

final class ColorChangeCallback implements ColorPicker.OnColorChangedListener {
    final ColorDialogClickListener owner;

    ColorChangeCallback(ColorDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onColorChanged(int color) {
        owner.host.colorPickerButton.setBackgroundColor(color);
        owner.host.streamSettings.subtitleColor = color;
        owner.host.streamSettings.saveGlobalPreferences();
    }
}

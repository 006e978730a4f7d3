package app.core;

import android.graphics.Typeface;

final class FontSelectCallback implements FontPickerDialog.OnFontSelectedListener {
    final FontPickerClickListener owner;

    FontSelectCallback(FontPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFontSelected(String path, String name) {
        Typeface typeface;
        // An empty font path means the default typeface. Otherwise the file at the chosen path is
        // loaded.
        if (path.equals("")) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = Typeface.createFromFile(path);
        }
        owner.host.fontButton.setTypeface(typeface);
        // This replaces the previous call with a bold style of the same typeface.
        owner.host.fontButton.setTypeface(typeface, Typeface.BOLD);
        owner.host.streamSettings.fontName = name;
        owner.host.streamSettings.fontPath = path;
        owner.host.streamSettings.saveGlobalPreferences();
    }
}

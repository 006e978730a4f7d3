/*
 * Applies a typed hex color when the soft keyboard's Done action fires. It hides the keyboard,
 * parses the text from the owner's hex field and pushes the color to the color wheel. If
 * Color.parseColor rejects the text, the field turns red; otherwise it returns to the owner's
 * normal text color.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class ColorInputListener implements TextView.OnEditorActionListener {
    final ColorPicker owner;

    ColorInputListener(ColorPicker colorPicker) {
        owner = colorPicker;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(textView.getWindowToken(), 0);
            String hex = owner.hexInput.getText().toString();
            if (hex.length() > 5 || hex.length() < 10) {
                try {
                    // A missing leading # is added, so both ff0000 and #ff0000 parse, and
                    // parseColor throws IllegalArgumentException for anything it can't read.
                    int color = Color.parseColor(!hex.startsWith("#") ? "#" + hex : hex);
                    owner.colorWheel.setColor(color, true);
                    owner.hexInput.setTextColor(owner.textColor);
                    return true;
                } catch (IllegalArgumentException iae) {
                }
            }
            owner.hexInput.setTextColor(Color.RED);
            return true;
        }

        // Other editor actions return false, which leaves them to the default handling.
        return false;
    }
}

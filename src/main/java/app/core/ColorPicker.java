package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.torbevia.videoplayer.ads.R;

/**
 * Colour picker dialog: a colour wheel and a hex input choose the new colour, shown beside the
 * old one. A tap on the new colour reports it to the listener; a tap on the old one closes.
 */
public final class ColorPicker extends Dialog implements View.OnClickListener {

	public interface OnColorChangedListener {
		void onColorChanged(int color);
	}

	public OnColorChangedListener listener;
	final ColorPickerView colorWheel;
	final EditText hexInput;
	/** The hex input's own text colour; a refused code turns it red. */
	final int textColor;
	private final View newColorPanel;

	public ColorPicker(Context context, int initialColor) {
		super(context);
		setContentView(R.layout.dialog_color_picker);
		setTitle(R.string.dialog_color_picker);
		colorWheel = (ColorPickerView) findViewById(R.id.color_picker_view);
		hexInput = (EditText) findViewById(R.id.hex_val);
		textColor = hexInput.getCurrentTextColor();
		hexInput.setOnEditorActionListener(new ColorInputListener(this));
		View oldColorPanel = findViewById(R.id.old_color_panel);
		oldColorPanel.setBackgroundColor(initialColor);
		oldColorPanel.setOnClickListener(this);
		newColorPanel = findViewById(R.id.new_color_panel);
		newColorPanel.setOnClickListener(this);
		colorWheel.picker = this;
		colorWheel.setColor(initialColor, true);
	}

	/** Called by the wheel when its colour changes. */
	final void showColor(int color) {
		newColorPanel.setBackgroundColor(color);
		hexInput.setText(String.format("#%08X", color));
	}

	@Override
	public final void onClick(View view) {
		if (view == newColorPanel && listener != null) {
			listener.onColorChanged(colorWheel.color);
		}
		dismiss();
	}

}

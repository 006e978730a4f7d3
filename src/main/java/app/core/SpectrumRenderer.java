/*
 * Draws the bytes as a polyline: n samples make n−1 segments, spread evenly from rect.left to
 * rect.right and offset from the vertical centre.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The waveform as one line across the middle of the view.
 */
public final class SpectrumRenderer extends Renderer {

	final Paint paint;

	public SpectrumRenderer(Paint paint) {
		this.paint = paint;
	}

	@Override
	public final void render(Canvas canvas, WaveformData data, Rect rect) {
		byte[] samples = data.bytes;
		// Fewer than two samples draw nothing.
		for (int i = 1; i < samples.length; i++) {
			canvas.drawLine(x(rect, i - 1, samples.length), y(rect, samples[i - 1]), x(rect, i, samples.length), y(rect, samples[i]), paint);
		}
	}

	private static float x(Rect rect, int index, int count) {
		// Example: 5 samples over width 100 put points at 0, 25, 50, 75 and 100 from the left.
		return rect.left + rect.width() * index / (float) (count - 1);
	}

	// unsigned 8-bit samples centre on 128
	private static float y(Rect rect, byte sample) {
		// Example: with height 256, sample 0xFF lies 127 px below centre and 0 lies 128 above.
		return rect.exactCenterY() + ((sample & 0xff) - 128) * rect.height() / 256f;
	}
}

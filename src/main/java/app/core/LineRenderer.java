package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The FFT as bars, one line for every given number of bytes, rising from the bottom or hanging
 * from the top.
 */
public final class LineRenderer extends Renderer {

	final int divisions;
	final Paint paint;
	final boolean top;

	public LineRenderer(int divisions, Paint paint, boolean top) {
		this.divisions = divisions;
		this.paint = paint;
		this.top = top;
	}

	@Override
	public final void render(Canvas canvas, BytesHolder fft, Rect rect) {
		int bars = fft.bytes.length / divisions;
		for (int i = 0; i < bars; i++) {
			int real = fft.bytes[divisions * i];
			int imaginary = fft.bytes[divisions * i + 1];
			float magnitude = real * real + imaginary * imaginary;
			// decibels, at most 10*log10(2*128*128) = 45
			float level = magnitude > 1 ? (float) (10 * Math.log10(magnitude)) / 45f : 0f;
			float x = rect.left + rect.width() * (i + 0.5f) / bars;
			float length = level * rect.height() / 2;
			if (top) {
				canvas.drawLine(x, rect.top, x, rect.top + length, paint);
			} else {
				canvas.drawLine(x, rect.bottom, x, rect.bottom - length, paint);
			}
		}
	}
}

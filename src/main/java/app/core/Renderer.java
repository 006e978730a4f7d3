package app.core;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws captured audio onto the visualizer; each renderer draws the data it takes.
 */
public abstract class Renderer {

	public void render(Canvas canvas, WaveformData data, Rect rect) {
	}

	public void render(Canvas canvas, BytesHolder fft, Rect rect) {
	}
}

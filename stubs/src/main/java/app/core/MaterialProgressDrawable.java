package app.core;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's MaterialProgressDrawable (not in support-v4 r7), as its
 * callback adapter and spinner animation listener use it: a drawable with a rotation count, a
 * finishing flag and the ring's state.
 */
abstract class MaterialProgressDrawable extends Drawable {
	float rotation;
	boolean finishing;

	static final class SpinnerState {
		float startAngle;
		float endAngle;
		float sweep;
		float prevStartAngle;
		float prevEndAngle;
		float prevSweep;
		int[] colors;
		int colorIndex;
		int color;
		boolean resetPending;
		Drawable.Callback callback;
	}
}

/*
 * Draws a hue sweep under a white-to-transparent radial fade, plus a ring marking the current
 * colour. setColor caches the colour's HSV so that each redraw can place the marker. A touch turns
 * its position into a colour and passes it back through setColor, which forwards it to the picker.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour picker's wheel: hue round the circle, saturation from the centre out. A touch picks
 * the colour under it at full brightness.
 */
public final class ColorPickerView extends View {

	ColorPicker picker;
	int color;
	/**
	 * HSV of color, refreshed by each setColor; hsv[0] is the hue angle, hsv[1] the distance from
	 * the centre as a fraction of the radius.
	 */
	private final float[] hsv = new float[3];
	private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(3);
	}

	/** Shows the colour; with callback the picker shows it as the new colour too. */
	public void setColor(int color, boolean callback) {
		this.color = color;
		Color.colorToHSV(color, hsv);
		invalidate();
		if (callback && picker != null) {
			picker.showColor(color);
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		float radius = Math.min(width, height) / 2f;
		// The sweep runs from red at angle 0 in the direction atan2 measures, so onDraw and
		// onTouchEvent map angles to hues the same way.
		huePaint.setShader(new SweepGradient(width / 2f, height / 2f, new int[] { Color.RED, Color.YELLOW, Color.GREEN,
				Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED }, null));
		// The centre is white, with saturation 0, and the fade clears toward the rim. The radius
		// is held at 1 or more because a zero-sized view would otherwise give the gradient a
		// radius of 0.
		saturationPaint.setShader(new RadialGradient(width / 2f, height / 2f, Math.max(1, radius), Color.WHITE,
				Color.TRANSPARENT, Shader.TileMode.CLAMP));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, huePaint);
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, saturationPaint);
		double angle = Math.toRadians(hsv[0]);
		// The marker turns black on bright colours and white on dark ones, so it stays visible.
		markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
		canvas.drawCircle(getWidth() / 2f + (float) (Math.cos(angle) * hsv[1] * radius),
				getHeight() / 2f + (float) (Math.sin(angle) * hsv[1] * radius), 8, markerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f;
		float dy = event.getY() - getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		// atan2 gives -180 to 180: a touch straight above the centre (dx 0, dy -r) gives -90,
		// which becomes hue 270.
		float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
		// A touch outside the circle clamps to full saturation.
		float saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
		// Brightness is always 1 here, so a darker colour given to setColor is lost on the next
		// touch.
		setColor(Color.HSVToColor(new float[] { hue < 0 ? hue + 360 : hue, saturation, 1f }), true);
		// Every event is consumed, so dragging keeps updating the colour.
		return true;
	}

}


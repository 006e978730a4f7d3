/*
 * Draws outlined text by laying the same text out twice, centred, with a StaticLayout: first a
 * stroke in the shadow colour, then a fill in the text colour on top. setShadowLayer is reused to
 * set the outline, so its radius becomes the stroke width. Each styling setter rebuilds both
 * paints so drawing and measuring use the current values. Measuring adds room for the stroke on
 * every side, except on a side whose size the parent gives exactly.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
  private TextPaint strokePaint;
  private TextPaint fillPaint;
  /**
   * Read only by measureTextWidth and changed only by setText(String); text set through other
   * TextView setters leaves it stale.
   */
  private String text = "";
  /**
   * Both colour fields start at 0, fully transparent, until setTextColor(int) or setShadowLayer
   * sets them.
   */
  private float strokeWidth;
  private int textColor;
  private int shadowColor;
  private int ascent = 0;
  private float lineSpacingMultiplier = 1;
  private float lineSpacingExtra = 0;
  private boolean includePad = true;

  public OutlineTextView(Context context) {
    super(context);
    initPaints();
  }

  public OutlineTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
  }

  /**
   * Rebuilds both paints from the current size, typeface, colours and stroke width. Setters call
   * it after super so the new value is picked up.
   */
  private void initPaints() {
    fillPaint = new TextPaint();
    fillPaint.setAntiAlias(true);
    fillPaint.setTextSize(getTextSize());
    fillPaint.setColor(textColor);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setTypeface(getTypeface());

    strokePaint = new TextPaint();
    strokePaint.setAntiAlias(true);
    strokePaint.setTextSize(getTextSize());
    strokePaint.setColor(shadowColor);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setTypeface(getTypeface());
    strokePaint.setStrokeWidth(strokeWidth);
  }

  public void setText(String s) {
    super.setText(s);
    // A null argument throws here, after super.setText has already run.
    text = s.toString();
    requestLayout();
    invalidate();
  }

  @Override
  public void setTextSize(float size) {
    super.setTextSize(size);
    requestLayout();
    invalidate();
    initPaints();
  }

  @Override
  public void setTextColor(int color) {
    super.setTextColor(color);
    textColor = color;
    invalidate();
    initPaints();
  }

  @Override
  public void setShadowLayer(float radius, float dx, float dy, int color) {
    super.setShadowLayer(radius, dx, dy, color);
    // Only radius and color are kept; dx and dy pass to TextView but do not move the outline.
    strokeWidth = radius;
    shadowColor = color;
    requestLayout();
    invalidate();
    initPaints();
  }

  @Override
  public void setTypeface(Typeface tf, int style) {
    super.setTypeface(tf, style);
    requestLayout();
    invalidate();
    initPaints();
  }

  @Override
  public void setTypeface(Typeface tf) {
    super.setTypeface(tf);
    requestLayout();
    invalidate();
    initPaints();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    StaticLayout staticLayout;
    staticLayout = new StaticLayout(getText(), strokePaint, getWidth(), Layout.Alignment.ALIGN_CENTER,
      lineSpacingMultiplier, lineSpacingExtra, includePad);
    staticLayout.draw(canvas);
    staticLayout = new StaticLayout(getText(), fillPaint, getWidth(), Layout.Alignment.ALIGN_CENTER,
      lineSpacingMultiplier, lineSpacingExtra, includePad);
    staticLayout.draw(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    StaticLayout staticLayout = new StaticLayout(getText(), strokePaint,
      measureTextWidth(widthMeasureSpec), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier,
      lineSpacingExtra, includePad);
    // Allows for the stroke on both sides plus one pixel: strokeWidth 2.5 gives (int) 6.0 = 6.
    int iAdd = (int) ((strokeWidth * 2) + 1);
    int measuredWidth = measureTextWidth(widthMeasureSpec)
      + (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? 0 : iAdd);

    int specMode = MeasureSpec.getMode(heightMeasureSpec);
    int specSize = MeasureSpec.getSize(heightMeasureSpec);
    ascent = (int) strokePaint.ascent();
    int lineHeight = 0;
    // Under EXACTLY the spec size is the whole height, whatever the number of lines.
    if (specMode == MeasureSpec.EXACTLY) {
      // We were told how big to be
      lineHeight = specSize;
    } else {
      // Example: ascent -28, descent 7 and no padding give 35 per line.
      lineHeight = (int) (-ascent + strokePaint.descent()) + getPaddingTop() + getPaddingBottom();
      if (specMode == MeasureSpec.AT_MOST) {
        // Respect AT_MOST value if that was what is called for by
        // measureSpec
        lineHeight = Math.min(lineHeight, specSize);
      }
    }

    // Continuing: two lines with strokeWidth 2 give 35 * 2 + 5 = 75.
    setMeasuredDimension(measuredWidth,
      specMode == MeasureSpec.EXACTLY ? lineHeight : lineHeight * staticLayout.getLineCount() + iAdd);
  }

  /**
   * Returns the width the layout wraps at: the exact spec, or the text width plus horizontal
   * padding, capped by an AT_MOST limit. With UNSPECIFIED the text width is not capped.
   */
  private int measureTextWidth(int widthMeasureSpec) {
    int specMode = MeasureSpec.getMode(widthMeasureSpec);
    int specSize = MeasureSpec.getSize(widthMeasureSpec);
    int measuredWidth;
    if (specMode == MeasureSpec.EXACTLY) {
      // We were told how big to be
      measuredWidth = specSize;
    } else {
      // Measure the text
      measuredWidth = (int) strokePaint.measureText(text) + getPaddingLeft() + getPaddingRight();
      if (specMode == MeasureSpec.AT_MOST) {
        // Respect AT_MOST value if that was what is called for by
        // measureSpec
        measuredWidth = Math.min(measuredWidth, specSize);
      }
    }
    return measuredWidth;
  }
}

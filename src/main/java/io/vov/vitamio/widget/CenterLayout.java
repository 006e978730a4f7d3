/*
 * Lays out children so each is centred within this layout's measured size, shifted by its own
 * offsetX and offsetY. Measuring sizes the layout to the furthest child edge, offsets included.
 * Layout then centres each visible child using either its declared size or its measured size.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class CenterLayout extends ViewGroup {
  /**
   * These padding fields start at 0 and are not the view's own padding, so they add nothing unless
   * assigned.
   */
  private int paddingTop = 0;
  private int paddingBottom = 0;
  private int paddingLeft = 0;
  private int paddingRight = 0;
  private int measuredWidth;
  private int measuredHeight;

  public CenterLayout(Context context) {
    super(context);
  }

  public CenterLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CenterLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Children whose params fail this check are passed to generateLayoutParams, so the casts in
   * onMeasure and onLayout always see CenterLayoutParams.
   */
  @Override
  protected boolean checkLayoutParams(LayoutParams layoutParams) {
    return layoutParams instanceof CenterLayoutParams;
  }

  @Override
  protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
    // Copies width and height only; offsetX and offsetY start at 0.
    return new CenterLayoutParams(layoutParams);
  }

  @Override
  protected void onMeasure(int iWidthMeasureSpec, int iHeightMeasureSpec) {
    int iChildCount = getChildCount();
    int iMaxWidth = 0;
    int iMaxHeight = 0;

    // Find out how big everyone wants to be
    measureChildren(iWidthMeasureSpec, iHeightMeasureSpec);

    // Find rightmost and bottom-most child
    for (int i = 0; i < iChildCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        CenterLayoutParams lp = (CenterLayoutParams) child.getLayoutParams();
        // Example: a child 300 wide with offsetX 50 reaches 350, and the widest such edge becomes
        // the content width.
        int iChildRight = lp.offsetX + child.getMeasuredWidth();
        int iChildBottom = lp.offsetY + child.getMeasuredHeight();
        iMaxWidth = Math.max(iMaxWidth, iChildRight);
        iMaxHeight = Math.max(iMaxHeight, iChildBottom);
      }
    }

    // Account for padding too
    iMaxWidth += paddingLeft + paddingRight;
    iMaxHeight += paddingTop + paddingBottom;

    // Check against our minimum height and width
    iMaxHeight = Math.max(iMaxHeight, getSuggestedMinimumHeight());
    iMaxWidth = Math.max(iMaxWidth, getSuggestedMinimumWidth());
    setMeasuredDimension(resolveSize(iMaxWidth, iWidthMeasureSpec), resolveSize(
      iMaxHeight, iHeightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean isChanged, int iLeft, int iTop, int iRight, int iBottom) {
    int iCount = getChildCount();
    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();

    for (int i = 0; i < iCount; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        CenterLayoutParams lp = (CenterLayoutParams) child.getLayoutParams();
        // Compute the frame in which we are placing this child.
        int offsetX = paddingLeft + lp.offsetX;
        // A positive lp.width, an exact size, is centred instead of the measured width;
        // MATCH_PARENT and WRAP_CONTENT are negative and fall through. Example: a 1000-wide layout
        // with a child measured at 600 and no offset puts it at x = 200. A child wider than the
        // layout gets a negative x and overhangs both sides equally.
        if (lp.width > 0) {
          offsetX += (int) ((measuredWidth - lp.width) / 2.0);
        } else {
          offsetX += (int) ((measuredWidth - child.getMeasuredWidth()) / 2.0);
        }
        int offsetY = paddingTop + lp.offsetY;
        if (lp.height > 0) {
          offsetY += (int) ((measuredHeight - lp.height) / 2.0);
        } else {
          offsetY += (int) ((measuredHeight - child.getMeasuredHeight()) / 2.0);
        }
        // Place the child.
        child.layout(offsetX, offsetY, offsetX + child.getMeasuredWidth(), offsetY
          + child.getMeasuredHeight());
      }
    }
  }

  public static final class CenterLayoutParams extends ViewGroup.LayoutParams {
    public int offsetX;
    public int offsetY;

    public CenterLayoutParams(LayoutParams layoutParams) {
      super(layoutParams);
    }
  }
}

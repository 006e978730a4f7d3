/*
 * Static wrappers that forward to View and ValueAnimator methods present from API 11. The two
 * offset methods also force a redraw: after moving a visible view, they nudge its Y translation
 * and restore it, on the view and also on its parent when that parent is a View.
 */
package app.core;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewParent;

@TargetApi(value=11) class ViewCompatHoneycomb {
    static long getFrameDelay() {
        return ValueAnimator.getFrameDelay();
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }

    public static int getLayerType(View view) {
        return view.getLayerType();
    }

    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        return View.resolveSizeAndState(size, measureSpec, childMeasuredState);
    }

    public static int getMeasuredState(View view) {
        return view.getMeasuredState();
    }

    public static float getScaleX(View view) {
        return view.getScaleX();
    }

    public static void setScaleX(View view, float scaleX) {
        view.setScaleX(scaleX);
    }

    public static void setScaleY(View view, float scaleY) {
        view.setScaleY(scaleY);
    }

    public static void setSaveFromParentEnabled(View view, boolean enabled) {
        view.setSaveFromParentEnabled(enabled);
    }

    static void offsetTopAndBottom(View view, int offset) {
        view.offsetTopAndBottom(offset);
        // Only a VISIBLE view triggers the redraw; invisible and gone views are just moved.
        if (view.getVisibility() == View.VISIBLE) {
            forceRedraw(view);
            ViewParent parent = view.getParent();
            // A parent may be a ViewParent that is not a View, such as the view root, so it is
            // checked before the cast.
            if (parent instanceof View) {
                forceRedraw((View) parent);
            }
        }
    }

    /**
     * Does the same as offsetTopAndBottom, but along the x axis.
     */
    static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
        if (view.getVisibility() == View.VISIBLE) {
            forceRedraw(view);
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                forceRedraw((View) parent);
            }
        }
    }

    // Nudges the translation and restores it so the view gets redrawn
    private static void forceRedraw(View view) {
        // The translation moves to tx+1 and back, for example from 5 to 6 to 5, so the view ends
        // where it started while the change in between invalidates it.
        float tx = view.getTranslationY();
        view.setTranslationY(tx + 1);
        view.setTranslationY(tx);
    }
}

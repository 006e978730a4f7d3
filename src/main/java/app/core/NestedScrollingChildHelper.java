/*
 * Implements the child side of nested scrolling for one view. startNestedScroll walks up the
 * parent chain until a parent accepts and stores that parent. The two dispatch methods then
 * forward scroll deltas to it through ViewParentHelper. They also report how far the view moved in
 * its window during the call, and do nothing unless nesting is enabled and a parent is stored.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class NestedScrollingChildHelper
{
    /**
     * A null value means no nested scroll is active, and only startNestedScroll assigns it.
     */
    public ViewParent nestedScrollingParent;
    /**
     * Reused as the consumed buffer when the caller passes null, so each pre-scroll does not
     * allocate a new array.
     */
    private int[] tmpOffset;
    public boolean nestedScrollingEnabled;
    public final View view;
    
    public NestedScrollingChildHelper(final ViewGroup view) {
        this.view = view;
    }
    
    public final boolean startNestedScroll(final int axes) {
        // An active nested scroll is reported as started again without searching the parents.
        if (this.nestedScrollingParent != null) {
            return true;
        }
        if (this.nestedScrollingEnabled) {
            View view = this.view;
            ViewParent nestedScrollingParent = this.view.getParent();
            while (nestedScrollingParent != null) {
                // view is the direct child of the ancestor being asked, while this.view is always
                // the scrolling target.
                if (ViewParentHelper.onStartNestedScroll(nestedScrollingParent, view, this.view, axes)) {
                    ViewParentHelper.onNestedScrollAccepted(this.nestedScrollingParent = nestedScrollingParent, view, this.view, axes);
                    return true;
                }
                ViewParent viewParent = nestedScrollingParent;
                // A parent that is not a View does not become the child for the next level up, but
                // the walk still continues through its getParent.
                if (nestedScrollingParent instanceof View) {
                    viewParent = nestedScrollingParent;
                    view = (View)nestedScrollingParent;
                }
                viewParent = viewParent.getParent();
                nestedScrollingParent = viewParent;
            }
        }
        return false;
    }
    
    public final boolean dispatchNestedScroll(final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed, final int[] offsetInWindow) {
        int startX = 0;
        int startY = 0;
        if (this.nestedScrollingEnabled && this.nestedScrollingParent != null) {
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                if (offsetInWindow != null) {
                    // The window position is read before and after the parent reacts, so the
                    // difference can be reported. For example, (0,100) before and (0,60) after
                    // leaves offsetInWindow at (0,-40).
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                ViewParentHelper.onNestedScroll(this.nestedScrollingParent, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            }
            if (offsetInWindow != null) {
                // With all four deltas zero nothing is dispatched, and the offset is cleared to
                // (0,0).
                offsetInWindow[1] = (offsetInWindow[0] = 0);
            }
        }
        return false;
    }
    
    public final boolean dispatchNestedPreScroll(final int dx, final int dy, int[] consumed, final int[] offsetInWindow) {
        if (!this.nestedScrollingEnabled || this.nestedScrollingParent == null) {
            return false;
        }
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[1] = (offsetInWindow[0] = 0);
            }
            return false;
        }
        int startX = 0;
        int startY = 0;
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
        }
        if (consumed == null) {
            if (this.tmpOffset == null) {
                this.tmpOffset = new int[2];
            }
            consumed = this.tmpOffset;
        }
        // consumed is cleared so that it holds only what the parent takes in this call.
        consumed[0] = (consumed[1] = 0);
        ViewParentHelper.onNestedPreScroll(this.nestedScrollingParent, this.view, dx, dy, consumed);
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] -= startX;
            offsetInWindow[1] -= startY;
        }
        // Returns true when the parent consumed any part of the scroll on either axis.
        return consumed[0] != 0 || consumed[1] != 0;
    }
}

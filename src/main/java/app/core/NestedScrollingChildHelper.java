package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class NestedScrollingChildHelper
{
    public ViewParent nestedScrollingParent;
    private int[] tmpOffset;
    public boolean nestedScrollingEnabled;
    public final View view;
    
    public NestedScrollingChildHelper(final ViewGroup view) {
        this.view = view;
    }
    
    public final boolean startNestedScroll(final int n) {
        boolean b = true;
        if (this.nestedScrollingParent != null) {
            b = true;
            return b;
        }
        if (this.nestedScrollingEnabled) {
            View view = this.view;
            ViewParent nestedScrollingParent = this.view.getParent();
            while (nestedScrollingParent != null) {
                if (ViewParentHelper.onStartNestedScroll(nestedScrollingParent, view, this.view, n)) {
                    ViewParentHelper.onNestedScrollAccepted(this.nestedScrollingParent = nestedScrollingParent, view, this.view, n);
                    return true;
                }
                ViewParent viewParent = nestedScrollingParent;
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
    
    public final boolean dispatchNestedScroll(final int n, final int n2, final int n3, final int n4, final int[] array) {
        int n5 = 0;
        int n6 = 0;
        if (this.nestedScrollingEnabled && this.nestedScrollingParent != null) {
            if (n != 0 || n2 != 0 || n3 != 0 || n4 != 0) {
                if (array != null) {
                    this.view.getLocationInWindow(array);
                    n5 = array[0];
                    n6 = array[1];
                }
                ViewParentHelper.onNestedScroll(this.nestedScrollingParent, this.view, n, n2, n3, n4);
                if (array != null) {
                    this.view.getLocationInWindow(array);
                    array[0] -= n5;
                    array[1] -= n6;
                }
                return true;
            }
            if (array != null) {
                array[1] = (array[0] = 0);
            }
        }
        return false;
    }
    
    public final boolean dispatchNestedPreScroll(final int n, final int n2, int[] tmpOffset, final int[] array) {
        if (!this.nestedScrollingEnabled || this.nestedScrollingParent == null) {
            return false;
        }
        if (n == 0 && n2 == 0) {
            if (array != null) {
                array[1] = (array[0] = 0);
            }
            return false;
        }
        int n3 = 0;
        int n4 = 0;
        if (array != null) {
            this.view.getLocationInWindow(array);
            n3 = array[0];
            n4 = array[1];
        }
        if (tmpOffset == null) {
            if (this.tmpOffset == null) {
                this.tmpOffset = new int[2];
            }
            tmpOffset = this.tmpOffset;
        }
        tmpOffset[0] = (tmpOffset[1] = 0);
        ViewParentHelper.onNestedPreScroll(this.nestedScrollingParent, this.view, n, n2, tmpOffset);
        if (array != null) {
            this.view.getLocationInWindow(array);
            array[0] -= n3;
            array[1] -= n4;
        }
        return tmpOffset[0] != 0 || tmpOffset[1] != 0;
    }
}

package android.support.v4.widget;

import android.view.View;

/**
 * Stand-in for the support library's ViewDragHelper (not in support-v4 r7), as
 * app.core.DrawerPeekRunnable uses it: its edge size and a slide of a view to a place
 * (smoothSlideViewTo), done at once here.
 */
public class ViewDragHelper {
	public int mEdgeSize;

	public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
		child.offsetLeftAndRight(finalLeft - child.getLeft());
		child.offsetTopAndBottom(finalTop - child.getTop());
		return true;
	}
}

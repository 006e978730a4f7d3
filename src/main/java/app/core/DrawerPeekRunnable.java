/*
 * Makes the drawer on the callback's tracked edge peek into view. It computes a target left
 * position one edge size inside the layout. It slides the drawer there only when the drawer
 * exists, is unlocked and is not already further out, then marks it as peeking. It sends one
 * cancel event to every child unless the layout has already done so.
 */
package app.core;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public final class DrawerPeekRunnable implements Runnable {
	final DrawerLayout.ViewDragCallback callback;

	public DrawerPeekRunnable(final DrawerLayout.ViewDragCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		int peekDistance = callback.mDragger.mEdgeSize;
		boolean leftEdge = callback.mAbsGravity == Gravity.LEFT;
		View drawer;
		int childLeft;
		if(leftEdge) {
			View leftDrawer = this.callback.drawerLayout.findDrawerWithGravity(Gravity.LEFT);
			int offset;
			if(leftDrawer == null) {
			   offset = 0;
			}
			else {
				offset = -leftDrawer.getWidth();
			}

			// Example: with an edge size of 20 and a drawer 300 wide, childLeft is -280, so 20
			// pixels of the drawer show.
			childLeft = peekDistance + offset;
			drawer = leftDrawer;
		}
		else {
			drawer = this.callback.drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
			// Example: with a layout 1080 wide and an edge size of 20, the right drawer's target
			// left is 1060.
			childLeft = this.callback.drawerLayout.getWidth() - peekDistance;
		}

		// Peek only when sliding to childLeft shows more of the drawer
		if(drawer != null && (!leftEdge || drawer.getLeft() < childLeft) && (leftEdge || drawer.getLeft() > childLeft)) {
			// Lock mode 0 is unlocked; a locked drawer is left where it is.
			if(this.callback.drawerLayout.getDrawerLockMode(drawer) != 0) {
			}
			else {
				DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams)drawer.getLayoutParams();
				this.callback.mDragger.smoothSlideViewTo(drawer, childLeft, drawer.getTop());
				params.isPeeking = true;
				this.callback.drawerLayout.invalidate();
				this.callback.removeCallbacks();
				DrawerLayout layout = this.callback.drawerLayout;
				if(layout.mChildrenCanceledTouch) {
				}
				else {
					// Send a cancel event to every child once
					long now = SystemClock.uptimeMillis();
					// The event comes from a pool, so it is recycled after the loop.
					MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
					int childCount = layout.getChildCount();
					int index = 0;
					while(index < childCount) {
						layout.getChildAt(index).dispatchTouchEvent(cancelEvent);
						++index;
					}

					cancelEvent.recycle();
					// While this flag stays set, later peeks skip the cancel loop.
					layout.mChildrenCanceledTouch = true;
				}
			}
		}
	}
}

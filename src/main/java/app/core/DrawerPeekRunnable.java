package app.core;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;

public final class DrawerPeekRunnable implements Runnable {
	final DrawerLayout.aux drawerAux;

	public DrawerPeekRunnable(final DrawerLayout.aux callback) {
		this.drawerAux = callback;
	}

	@Override
	public final void run() {
		DrawerLayout.aux callback = this.drawerAux;
		int peekDistance = callback.ˎ.ॱˊ;
		boolean leftEdge = callback.ˏ == 3 ? true : false;
		View drawer;
		int childLeft;
		if(leftEdge == true) {
			View leftDrawer = this.drawerAux.this$0.ˎ(3);
			int offset;
			if(leftDrawer == null) {
			   offset = 0;
			}
			else {
				offset = -leftDrawer.getWidth();
			}

			childLeft = peekDistance + offset;
			drawer = leftDrawer;
		}
		else {
			drawer = this.drawerAux.this$0.ˎ(5);
			childLeft = this.drawerAux.this$0.getWidth() - peekDistance;
		}

		// Peek only when sliding to childLeft shows more of the drawer
		if(drawer != null && (leftEdge != true || drawer.getLeft() < childLeft) && (leftEdge || drawer.getLeft() > childLeft)) {
			if(this.drawerAux.this$0.ॱ(drawer) != 0) {
			}
			else {
				DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams)drawer.getLayoutParams();
				this.drawerAux.ˎ.ॱ(drawer, childLeft, drawer.getTop());
				params.ॱ = true;
				this.drawerAux.this$0.invalidate();
				this.drawerAux.ˋ();
				DrawerLayout layout = this.drawerAux.this$0;
				if(layout.ˏ) {
				}
				else {
					// Send a cancel event to every child once
					long now = SystemClock.uptimeMillis();
					MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0f, 0f, 0);
					int childCount = layout.getChildCount();
					int index = 0;
					while(index < childCount) {
						layout.getChildAt(index).dispatchTouchEvent(cancelEvent);
						++index;
					}

					cancelEvent.recycle();
					layout.ˏ = true;
				}
			}
		}
	}
}

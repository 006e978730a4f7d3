/*
 * Hands a loaded bitmap to a sink, then fades the sink's view from fully transparent to opaque.
 * The bitmap is set first, so the animation reveals the new image. The fade runs only when the
 * load source matches one of the enabled source flags.
 */
package app.core;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

public final class FadeInDisplayer implements BitmapDisplayer {
        private final int durationMillis;
        private final boolean animateFromNetwork;
        private final boolean animateFromDisc;
        private final boolean animateFromMemory;
        
        /**
         * Every source flag is enabled, so each network, disc-cache or memory-cache load fades in
         * over 300 ms.
         */
        public FadeInDisplayer() {
        	durationMillis = 300;
        	animateFromNetwork = true;
        	animateFromDisc = true;
        	animateFromMemory = true;
        }
        @Override
        public final void display(final Bitmap bitmap, BitmapSink sink, LoadedFrom loadedFrom) {
                sink.setBitmap(bitmap);
                if (animateFromNetwork && loadedFrom == LoadedFrom.NETWORK || animateFromDisc && loadedFrom == LoadedFrom.DISC_CACHE || animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE) {
                        final View display = sink.getView();
                        // A sink with no view still receives the bitmap but gets no animation.
                        if (display != null) {
                                AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
                                fadeImage.setDuration(durationMillis);
                                fadeImage.setInterpolator(new DecelerateInterpolator());
                                display.startAnimation(fadeImage);
                        }
                }
        }
}

package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Vibrator;

import com.millennialmedia.android.MMAdView;
import java.lang.ref.WeakReference;

public final class AdCacheLoader {

    int retryCount; 
    boolean enableBottomBar;
    long startTime;
    public String adType;
    public String adId;
    String adName;
    public String thumbnailUrl;
    public boolean isExpanded;
    String mimeType;
    boolean accelerate;
    boolean isVisible;
    boolean isClosed;
    boolean downloaded;
    WeakReference<MMAdView> viewRef;
    private long delayMillis;
    private boolean caching;

    
    /*
     * Receives ad state callbacks, stores the requested overlay settings and forwards
     * results to the view's listener.
     */
    private final class JsBridge {

        public final void getUrl(final String value) {
            thumbnailUrl = value;
            if (thumbnailUrl.toLowerCase().startsWith("mmvideo")) {
                isExpanded = true;
            }
            
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ˋˊ != null) {
                    try {
                        view.ˋˊ.MMAdUrlComplete(value);
                    } catch (Exception e) { 
                    }
                }
            }
        }

        public final void overlayTransition(final String transition, final long duration) {
            mimeType = transition;
            startTime = duration;
        }

        public final void overlayTitle(final String title) {
            adName = title;
        }

        public final void shouldOverlay(final boolean open) {
            isExpanded = open;
        }

        public final void shouldResizeOverlay(final int close) {
            retryCount = close;
        }

        public final void shouldMakeOverlayTransparent(final boolean transparent) {
            isClosed = transparent;
        }

        public final void shouldAccelerate(final boolean accelerate1) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ʿ) {
                    accelerate = accelerate1;
                } else {
                    accelerate = false;
                }
            }
        }

        public final void shouldShowTitlebar(final boolean visible) {
            isVisible = visible;
        }

        public final void shouldShowBottomBar(final boolean showBottomBar) {
            downloaded = showBottomBar;
        }

        public final void shouldEnableBottomBar(final boolean enable) {
            enableBottomBar = enable;
        }

        public final void shouldOpen(final String id) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                isExpanded = true;
                adId = id;
                final Thread newB = new AdUrlOpener(AdCacheLoader.this);
                newB.setPriority(Thread.MAX_PRIORITY);
                newB.start();
                try {
                    if (view.ˋˊ != null) {
                        view.ˋˊ.MMAdOverlayLaunched(view);
                    }
                } catch (Exception e) {
                }
            } else {
                decodePairs((byte) 61, 40, new char[] {}).intern();
            }
        }

        public final void countImages(final String count) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (count != null && new Integer(count) > 0) {
                    if (view.ˋˊ != null) {
                        try {
                            view.ˋˊ.MMAdReturned(view);
                        } catch (Exception e) { 
                        }
                    }
                    decode(new char[] {}).intern();
                    view.getHeight();
                } else {
                    if (view.ˋˊ != null) {
                        try {
                            view.ˋˊ.MMAdFailed(view);
                        } catch (Exception e) { 
                        }
                    }
                    decodePairs((byte) 81, 27, new char[] {}).intern();
                }
            } else {
                decodePairs((byte) 61, 40, new char[] {}).intern();
            }
        }

        public final void log(final String message) {
            // Messages are ignored.
        }

        public final void setLoaded(final boolean loaded) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ˋˊ != null) {
                    try {
                        if (loaded) {
                            view.ˋˊ.MMAdReturned(view);
                        } else {
                            view.ˋˊ.MMAdFailed(view);
                        }
                    } catch (Exception e) { 
                    }
                }
                if (loaded) {
                    decode(new char[] {}).intern();
                } else {
                    decodePairs((byte) 81, 27, new char[] {}).intern();
                }
            } else {
                decodePairs((byte) 61, 40, new char[] {}).intern();
            }
        }

        public final void vibrate(final int ms) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ˊˊ) {
                    final Activity context = (Activity) view.getContext();
                    final PackageManager pm = context.getPackageManager();
                    if (pm.checkPermission(Manifest.permission.VIBRATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                        final Vibrator vibrator = (Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(ms);
                    }
                }
            }
        }

    }

}

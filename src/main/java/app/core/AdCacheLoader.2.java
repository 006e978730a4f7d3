package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

/**
 * One controller per ad key is shared by every view that attaches with that key; all static state
 * is guarded by the class lock.
 */
public final class AdCacheLoader {

    private static boolean cacheScanned;
    private static String cachedIds;
    private static HashSet cachedAdIds;
    private static short[] shortTable;
    private static int charKey = -605068864;
    private static int decodeKey = 41;
    private static int indexBase = -600600290;
    static int callCounter = 0;
    static int branchCounter = 1;
    /**
     * A key can map to null after detach with remove, so the next attach for it builds a new
     * controller.
     */
    private static final HashMap<Long, AdCacheLoader> controllersByHash = new HashMap<>();
    Handler handler;
    public String adId;
    public String adTag;
    boolean muted;
    public String adType;
    WeakReference<MMAdView> viewRef;
    private WebView webView;
    String currentAdId;

    /**
     * Views that already hold a controller, or whose id is -1, are left untouched.
     */
    public static synchronized void attach(MMAdView ad) {
        boolean existing = true;
        if (ad.controller != null) {
            return;
        }
        if (ad.getId() == -1) {
            decodeString(605068941, 600600290, (short) 27).intern();
            return;
        }
        AdCacheLoader controller = controllersByHash.get(ad.ॱ);
        if (controller == null) {
            controller = new AdCacheLoader(ad);
            controllersByHash.put(ad.ॱ, controller);
            existing = false;
        }
        controller.viewRef = new WeakReference<>(ad);
        ad.controller = controller;
        // A view can have only one parent, so the shared web view is taken off its previous ad
        // before addView.
        if (controller.webView.getParent() != null) {
            int n = callCounter + 11;
            branchCounter = n % 128;
            ((ViewGroup) controller.webView.getParent()).removeView(controller.webView);
        }
        // -1 is MATCH_PARENT, so the web view fills the ad in both directions.
        ad.addView(controller.webView, new ViewGroup.LayoutParams(-1, -1));
        // Negative values leave the controller unmuted and return without loading anything.
        if (ad.ˏ < 0) {
            controller.muted = false;
            decodeString(605068929, 600600366, (short) -49).intern();
            return;
        }
        // Whether the first parity check is skipped depends on the branch counters.
        boolean skipCheck;
        if (ad.ˏ < 15) {
            int n = callCounter + 107;
            branchCounter = n % 128;
            controller.muted = false;
            if (n % 2 != 0) {
                int m = branchCounter + 45;
                callCounter = m % 128;
                skipCheck = m % 2 != 0;
            } else {
                skipCheck = false;
            }
        } else {
            // Values of 15 or more mute the controller and pause it; lower values unmute it.
            controller.muted = true;
            controller.pause(false);
            int n = branchCounter + 49;
            callCounter = n % 128;
            skipCheck = n % 2 != 0;
        }
        if (!skipCheck) {
            int n = branchCounter + 19;
            callCounter = n % 128;
            if (n % 2 != 0) {
                if (!existing) {
                    controller.loadPendingAd(false);
                }
                return;
            }
        }
        // A reused controller is never reloaded here; only one created by this call loads its
        // pending ad.
        if (existing) {
            return;
        }
        int n = branchCounter + 123;
        callCounter = n % 128;
        controller.loadPendingAd(false);
    }

    public static synchronized void detach(MMAdView ad, boolean remove) {
        if (ad.controller == null) {
            return;
        }
        AdCacheLoader controller;
        if (remove) {
            // Storing null instead of removing the key keeps the entry, so the old controller is
            // no longer returned.
            controller = controllersByHash.put(ad.ॱ, null);
        } else {
            controller = controllersByHash.get(ad.ॱ);
        }
        ad.controller = null;
        if (controller != null) {
            controller.stop(false);
            if (remove) {
                // The handler is dropped only when the entry is removed; a plain detach keeps it
                // for a later attach.
                controller.handler = null;
            }
            ad.removeView(controller.webView);
        }
    }

    // Decodes a string from the byte or short lookup table.
    static String decodeString(int charOffset, int index, short delta) {
        StringBuilder builder = new StringBuilder();
        int length = decodeKey - 42;
        boolean fromTable;
        if (length == -1) {
            fromTable = true;
            int n = branchCounter + 23;
            callCounter = n % 128;
        } else {
            fromTable = false;
            int n = branchCounter + 61;
            callCounter = n % 128;
        }
        if (fromTable) {
            if (byteTable == null) {
                length = (short) (shortTable[indexBase + index] + decodeKey);
                int n = branchCounter + 115;
                callCounter = n % 128;
            } else {
                length = (byte) (byteTable[indexBase + index] + decodeKey);
                int n = callCounter + 31;
                branchCounter = n % 128;
            }
        }
        if (length > 0) {
            int position = index + length - 2 + indexBase;
            if (fromTable) {
                int n = callCounter + 103;
                branchCounter = n % 128;
                position++;
            }
            // The first char is charKey plus charOffset; each later char adds the next table entry
            // plus delta to the one before, reading the table backwards.
            char c = (char) (charKey + charOffset);
            builder.append(c);
            for (int count = 1; count < length; count++) {
                int n = callCounter + 73;
                branchCounter = n % 128;
                if (byteTable != null) {
                    c = (char) (((byte) (byteTable[position--] + delta) ^ 0) + c);
                    int m = callCounter + 77;
                    branchCounter = m % 128;
                    if (m % 2 != 0) {
                        int k = branchCounter + 15;
                        callCounter = k % 128;
                    }
                } else {
                    c = (char) (((short) (shortTable[position--] + delta) ^ 0) + c);
                    int k = branchCounter + 15;
                    callCounter = k % 128;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    static synchronized void addCachedAd(Context context, String id) {
        if (id != null) {
            // Scanning first matters because a scan replaces the whole set and would drop an id
            // added before it.
            if (!cacheScanned) {
                getCachedAdIds(context);
            }
            if (cachedAdIds == null) {
                cachedAdIds = new HashSet<>();
            }
            cachedAdIds.add(id);
            // Clearing the joined string makes the next getCachedAdIds rebuild it from the set.
            cachedIds = null;
        }
    }

    private static synchronized void removeCachedAd(Context context, String id) {
        if (!cacheScanned) {
            getCachedAdIds(context);
        }
        if (cachedAdIds != null) {
            cachedAdIds.remove(id);
            cachedIds = null;
        }
    }

    // Returns the comma-separated ids of cached video ads, scanning the cache once.
    static synchronized String getCachedAdIds(Context context) {
        if (cachedIds == null) {
            if (!cacheScanned) {
                DbHelper db = null;
                try {
                    // The set is rebuilt from scratch on every scan; if SQLite fails, cacheScanned
                    // stays false, null is returned and the next call scans again.
                    cachedAdIds = new HashSet<>();
                    db = new DbHelper(context);
                    // "mounted" is Environment.MEDIA_MOUNTED; without external storage the app's
                    // own cache directory is scanned instead.
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/.mmsyscache");
                        if (file.exists()) {
                            File[] files = file.listFiles();
                            for (int i = 0; i < files.length; i++) {
                                // Each file name is the key used to look up the stored video ad.
                                VideoAd ad = db.getVideoAd(files[i].getName());
                                if (ad != null && ad.ˎ != null && isAdCached(context, files[i].getName(), ad)) {
                                    cachedAdIds.add(ad.ˎ);
                                }
                            }
                        }
                    } else {
                        File cacheDir = context.getCacheDir();
                        if (cacheDir.exists()) {
                            File[] files = cacheDir.listFiles();
                            for (int i = 0; i < files.length; i++) {
                                VideoAd ad = db.getVideoAd(files[i].getName());
                                if (ad != null && ad.ˎ != null && isAdCached(context, files[i].getName(), ad)) {
                                    cachedAdIds.add(ad.ˎ);
                                }
                            }
                        }
                    }
                    db.close();
                    cacheScanned = true;
                } catch (SQLiteException e) {
                    if (db != null) {
                        db.close();
                    }
                    return null;
                }
            }
            // An empty set leaves the result null, and HashSet order means the ids come out in no
            // fixed order.
            if (cachedAdIds != null && cachedAdIds.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (Object entry : cachedAdIds) {
                    if (builder.length() > 0) {
                        builder.append("," + (String) entry);
                        continue;
                    }
                    builder.append((String) entry);
                }
                cachedIds = builder.toString();
            }
        }
        return cachedIds;
    }
}

/*
 * Sets up a bitmap cache for one package. It keeps an in-memory map from string keys to bitmaps
 * and a directory under the app cache dir, named by a StringTable.decode prefix plus the package
 * name. Static fields hold age constants in milliseconds and numeric mode values, and the
 * constructor creates the directory when it is absent.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class BitmapCache
{
    public static long oneHourMs;
    public static long sixHoursMs;
    public static long defaultMaxAgeMs;
    public static long oneDayMs;
    public static long noExpiryMs;
    private CacheListener listener;
    private final Map<String, Bitmap> memoryCache;
    private String packageName;
    private Context context;
    private File cacheDir;
    private static int modeMemory;
    private static int modeDisk;
    private static int modeNone;
    
    /**
     * The DataManager argument is used as a Context, and both the package name and the cache
     * directory come from it.
     */
    public BitmapCache(final DataManager context) {
        this.listener = null;
        this.memoryCache = new HashMap<String, Bitmap>();
        this.packageName = context.getPackageName();
        this.context = context;
        this.cacheDir = new File(context.getCacheDir(), StringTable.decode(StringTable.cacheDirPrefix) + this.packageName);
        if (!this.cacheDir.exists()) {
            // mkdirs also creates any missing parent directories of the cache folder.
            this.cacheDir.mkdirs();
        }
    }
    
    static {
        // 21600000 ms is 6 hours, 3600000 is 1 hour and 86400000 is 24 hours. The default max age
        // equals the six-hour value. noExpiryMs is Long.MAX_VALUE, so no long age compared against
        // it can exceed it.
        BitmapCache.sixHoursMs = 21600000L;
        BitmapCache.oneHourMs = 3600000L;
        BitmapCache.defaultMaxAgeMs = 21600000L;
        BitmapCache.oneDayMs = 86400000L;
        BitmapCache.noExpiryMs = Long.MAX_VALUE;
        // Mode values are 1 for memory, 2 for disk and 0 for none.
        BitmapCache.modeMemory = 1;
        BitmapCache.modeDisk = 2;
        BitmapCache.modeNone = 0;
    }
    
    public interface CacheListener
    {
    }
}

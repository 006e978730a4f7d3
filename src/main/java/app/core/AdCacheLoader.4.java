package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteException;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Handles ad refresh timing, ad cache directories and ad downloads.
 */
public final class AdCacheLoader
{
    static int callCounter = 0;
    static int counterB = 1;
    public String adId;
    public String adType;
    boolean muted;
    WeakReference<MMAdView> viewRef;
    Handler handler;
    String lastAdName;
    public String adId2;
    private boolean paused = true;
    private long lastWriteTime;
    private long delayMillis;
    private Runnable timeoutTask = new AdRefreshTask(this);
    private boolean caching;

    /**
     * Stops future ads from refreshing.
     *
     * @param adsCached when true, refreshing only restarts on a resume called with true.
     */
    public final void pause(boolean adsCached)
    {
        synchronized (this)
        {
            if (muted && !paused)
            {
                handler.removeCallbacks(timeoutTask);
                delayMillis = SystemClock.uptimeMillis() - lastWriteTime;
                paused = true;
                caching = adsCached;
            }
            else if (muted && adsCached)
            {
                caching = true;
            }
        }
    }

    /**
     * Resumes future ads from refreshing.
     *
     * @param adsCached must be true to resume after a pause called with true.
     */
    public final void resume(boolean adsCached)
    {
        synchronized (this)
        {
            if (muted && paused && (!caching || adsCached))
            {
                final MMAdView adView = viewRef.get();
                if (adView == null)
                {
                    decodeStringById(605068948, 600600400, (short) -34).intern();
                    return;
                }

                if (handler == null) handler = new Handler(Looper.getMainLooper());

                if (delayMillis <= 0 || (delayMillis > adView.ˏ * 1000)) delayMillis = adView.ˏ * 1000;
                handler.postDelayed(timeoutTask, delayMillis);

                lastWriteTime = SystemClock.uptimeMillis();
                paused = caching;
            }
        }
    }

    /**
     * Composes query string for cache refresh call with whatever info available to us.
     *
     * @param context  Context of current application
     * @return  String for query
     */
    static String buildDeviceInfoQuery(Context context)
    {
        try
        {
            StringBuilder deviceBuilder = new StringBuilder();
            String conn = ConnectivityInfo.getConnectionType(context);
            StatFs stat;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            }
            else
            {
                stat = new StatFs(context.getCacheDir().getPath());
            }

            long availBlocks = stat.getAvailableBlocks();
            long blockSize = stat.getBlockSize();
            long space = availBlocks * blockSize;
            String sSpace = Long.toString(space);
            String charging = null;
            String charge = null;

            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, filter);
            if (batteryStatus != null)
            {
                int batteryStat = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0 /* default */);
                charging = batteryStat == 0 ? "false" : "true";

                int maxLvl = 100;
                int maxBatteryLvl = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, maxLvl);
                float multiplier = maxLvl / (float)maxBatteryLvl;

                int batteryLvl = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0 /* default */);
                charge = Integer.toString((int)(batteryLvl * multiplier));
            }

            if (charge != null && charge.length() > 0)
            {
                deviceBuilder.append("" + charge);
            }

            if (charging != null && charging.length() > 0)
            {
                deviceBuilder.append("&plugged=" + charging);
            }

            if (sSpace.length() > 0)
            {
                deviceBuilder.append("&space=" + sSpace);
            }

            deviceBuilder.append("&conn=" + conn);
            return deviceBuilder.toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Builds the query parameter for the given ad type.
     *
     * @param adType  Type of current ad
     * @return  Parameter for query string signifying the ad type
     */
    static String getAdTypeParam(String adType)
    {
        if (adType == null)
        {
            // The decoded string is not used
            decodeString(85, false, 89, 155, new char[]{}).intern();
            return "&adtype=" + decodeString(12, false, 13, 186, new char[]{}).intern();
        }
        if (adType.equals(decodeString(12, false, 13, 186, new char[]{}).intern()))
        {
            return "&adtype=" + decodeString(12, false, 13, 186, new char[]{}).intern();
        }
        else
        {
            if (adType.equals(decodeString(14, true, 16, 188, new char[]{}).intern()))
            {
                return "&adtype=" + decodeString(14, true, 16, 188, new char[]{}).intern();
            }
            else if (adType.equals(decodeStringById(605068941, 600600921, (short) 33).intern()))
            {
                return "&adtype=" + decodeStringById(605068941, 600600921, (short) 33).intern();
            }
            else if (adType.equals("MMFullScreenAdLaunch"))
            {
                return "&adtype=" + "MMFullScreenAdLaunch";
            }
            else if (adType.equals("MMFullScreenAdTransition"))
            {
                return "&adtype=" + "MMFullScreenAdTransition";
            }
            else
            {
                decodeString(85, false, 89, 155, new char[]{}).intern();
                return "&adtype=" + decodeString(12, false, 13, 186, new char[]{}).intern();
            }
        }
    }

    /**
     * Returns the directory in which the video ad is cached on the device, creating it if needed.
     *
     * @param videoAd  VideoAd object for which we're trying to access the cache directory
     * @param context  Context of current application
     * @return  the ad's cache directory, or null if no cache directory is available
     */
    static File getVideoCacheDir(VideoAd videoAd, Context context)
    {
        File cacheDir;
        if (!videoAd.ॱˋ)
        {
            cacheDir = context.getCacheDir();
        }
        else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            AdDatabase db = null;
            cacheDir = context.getCacheDir();
            try
            {
                db = new AdDatabase(context);
                db.updateAd(videoAd.ˊ);
            }
            catch (SQLiteException e)
            {
            }
            finally
            {
                if (db != null) db.close();
            }
        }
        else
        {
            File mmsd = Environment.getExternalStorageDirectory();

            cacheDir = new File(mmsd, ".mmsyscache");
            if (!cacheDir.exists() && !cacheDir.mkdirs())
            {
                // Fall back to the internal cache when the external directory can't be created
                cacheDir = context.getCacheDir();
                AdDatabase db = null;

                try
                {
                    db = new AdDatabase(context);
                    db.updateAd(videoAd.ˊ);
                }
                catch (SQLiteException e)
                {
                }
                finally
                {
                    if (db != null) db.close();
                }
            }
        }

        if (cacheDir == null)
        {
            decodeString(22, false, 46, 185, new char[]{}).intern();
            return null;
        }

        if (cacheDir.isDirectory())
        {
            File videoCacheDir = new File(cacheDir, videoAd.ˊ);
            if (!isWithinDir(cacheDir, videoCacheDir))
            {
                return null;
            }
            videoCacheDir.mkdir();
            return videoCacheDir;
        }
        else
        {
            decodeString(22, false, 46, 185, new char[]{}).intern();
            return null;
        }
    }

    /**
     * Downloads the ad into the cache directory unless it is already there.
     *
     * @param urlString  URL of ad
     * @param fileName  name corresponding to the URL from the server
     * @param cacheDir  dir which will hold the ad
     * @return  true if the file is present and complete, false otherwise
     */
    static boolean downloadFile(String urlString, String fileName, File cacheDir)
    {
        File outFile = new File(cacheDir, fileName);
        if (!isWithinDir(cacheDir, outFile))
        {
            return false;
        }
        if (outFile.exists() && outFile.length() > 0)
        {
            return true;
        }

        try
        {
            URL url = new URL(urlString);
            long contentLength = -1;
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection uc = (HttpURLConnection)url.openConnection();
            uc.setRequestMethod("GET");
            uc.connect();
            InputStream in = uc.getInputStream();
            String contentLengthStr = uc.getHeaderField("Content-Length");
            if (contentLengthStr != null) contentLength = Long.parseLong(contentLengthStr);

            if (in == null) return false;

            FileOutputStream fos = new FileOutputStream(outFile);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0)
            {
                fos.write(buf, 0, len);
            }

            try
            {
                in.close();
                fos.close();
            }
            catch (IOException e)
            {
                e.getMessage();
                outFile.delete();
                return false;
            }

            try
            {
                if (outFile.length() == contentLength || contentLength == -1) return true;
            }
            catch (SecurityException e)
            {
                e.getMessage();
            }
        }
        catch (Exception ee)
        {
            ee.getMessage();
        }
        outFile.delete();
        return false;
    }

    private static boolean isWithinDir(File dir, File file)
    {
        try
        {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) base = base + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }
        catch (IOException e)
        {
            return false;
        }
    }
}

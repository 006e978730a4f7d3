/*
 * Fetches each given URL on a background thread and, when the reply is a JSON body, turns it into
 * a VideoAd and caches that ad's files. For a cacheable ad the video is downloaded first, then
 * each of its images, all into one per-ad directory. When every download succeeds, the ad is
 * stored in the database and registered with AdCacheLoader, and the ad's ι URLs are pinged on a
 * new thread. When a download fails, the ad's cache is cleared and its ʻॱ URLs are pinged instead.
 * The static running flag is set back to false after the whole batch.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Environment;

import com.millennialmedia.android.VideoAd;
import com.millennialmedia.android.VideoImage;

import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * AdCacheThread downloads the given ad URLs in a background thread and caches
 * the video ads they return.
 */
final class AdCacheThread extends Thread
{
    private static char xorKeyChar;
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static long mixLong;
    private static char[] encodedChars;
    /**
     * Used to find the cache directory, open the database and register or clear cached ads.
     */
    private Context context;
    /**
     * The caller's array is kept without a copy, and its URLs are handled in array order.
     */
    private String[] urls;

    static String label;
    /**
     * Static, so it is shared by every instance; run sets it to false after the last URL.
     */
    private static boolean running;

    static
    {
        xorKeyChar = '\u27EB';
        xorKeyLong = 0;
        xorKeyInt = 0;
        mixLong = 3133632817020580098L;
        encodedChars = new char[]{};
        label = "";
        running = false;
    }

    AdCacheThread(Context context, String[] urls)
    {
        this.context = context;
        this.urls = urls;
    }
    
    @Override
    public final void run()
    {
        // Each URL is handled on its own, so any skip or failure moves on to the next one without
        // ending the loop.
        for(String link : urls)
        {
            // Get http response from client
            HttpResponse response;
            HttpEntity entity;
            
            try
            {
                // A new client is built for each URL, so no connection state carries from one
                // request to the next.
                AdHttpClient client = new AdHttpClient();
                response = client.execute(link);
                // A missing response or a missing body skips the URL, just as a thrown exception
                // does.
                if (response == null)
                    continue;

                entity = response.getEntity();
                if (entity == null)
                    continue;
            }
            catch (Exception e)
            {
                // Request failed, skip this URL
                e.getMessage();
                continue;
            }
            
            // getContentLength returns -1 when the length is unknown, so only a body declared as
            // empty is skipped here.
            if(entity.getContentLength() == 0)
            {
                decodeChars(new char[]{}, new char[]{}, 0, new char[]{}).intern();
                continue;
            }
            
            Header contentType = entity.getContentType();
            
            // Only application/json responses are processed
            if (contentType == null || contentType.getValue() == null
                    || !contentType.getValue().equalsIgnoreCase("application/json"))
            {
                // The check ignores case, so "APPLICATION/JSON" passes, but a value with
                // parameters such as "application/json; charset=utf-8" is skipped.
                continue;
            }

            // Both catch blocks below continue the loop, so ad is never null once that try block
            // is done.
            VideoAd ad = null;
            try
            {
                // Convert response contents to a VideoAd
                String jsonContent = AdHttpClient.readStream(entity.getContent());
                ad = new VideoAd(jsonContent);
                
                // Only true if external storage is available
                boolean isExternalWritable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                
                // The ad's ॱˋ field is set to true only when external storage reports
                // MEDIA_MOUNTED.
                if (isExternalWritable)
                {
                    ad.ॱˋ = true;
                }
            }
            catch(IllegalStateException e)
            {
                decodeText().intern();
                continue;
            }
            catch(IOException e) 
            {
                decodeText().intern();
                continue;
            }

            // Download VideoAd components if the ad can be cached
            if (ad.isCacheable())
            {
                File cacheDir = AdCacheLoader.getVideoCacheDir(ad, context);
                // The video is fetched first, and its images are tried only if it succeeds.
                boolean fileDownloadSuccess = AdCacheLoader.downloadFile(ad.ˊॱ, "video.dat", cacheDir);
                if (fileDownloadSuccess)
                {
                    // The loop stops at the first failed image, leaving fileDownloadSuccess false
                    // so the ad goes to the clear path.
                    for (int i = 0; i < ad.ॱˎ.size(); i++)
                    {
                        VideoImage image = ad.ॱˎ.get(i);
                        fileDownloadSuccess = AdCacheLoader.downloadFile(image.ˊ, Uri.parse(image.ˊ).getLastPathSegment().replaceFirst("", ""), cacheDir);
                        if (!fileDownloadSuccess)
                            break;
                    }
                }

                // Add VideoAd to cache if all files successfully downloaded
                if (fileDownloadSuccess)
                {
                    decodeChars(new char[]{}, new char[]{}, 1103324173, new char[]{}).intern();
                    // Starts as null so the finally block closes the database only if it was
                    // opened.
                    AdDatabase db = null; 
                    try
                    {
                        // Insert data into database
                        db = new AdDatabase(context);
                        db.insertAd(ad);
                        // The ad is registered with AdCacheLoader only when ˎ is a non-empty
                        // string.
                        if (ad.ˎ != null && ad.ˎ.length() > 0)
                        {
                            AdCacheLoader.addCachedAd(context, ad.ˎ);
                        }
                    }
                    catch(SQLiteException e)
                    {
                        // Database errors are ignored, the impression is still reported
                    }
                    finally
                    {
                        if (db != null)
                            db.close();
                    }

                    // Report impression to tracker
                    if (ad.ι != null && ad.ι.length > 0)
                        new Thread(new UrlPinger(ad.ι)).start();
                }
                else
                {
                    // When any download fails, the ad's ˊ entry is removed from the cache, and a
                    // non-empty ʻॱ list is pinged on its own thread.
                    AdCacheLoader.clearCache(context, ad.ˊ);
                    if (ad.ʻॱ != null && ad.ʻॱ.length > 0)
                        new Thread(new UrlPinger(ad.ʻॱ)).start();
                }
            }
        }

        running = false;
    }

    // Decodes the obfuscated text stored in encodedChars
    private static String decodeText()
    {
        char[] decoded = new char[69];
        for (int i = 0; i < 69; i++)
        {
            decoded[i] = (char) (int) (encodedChars[i] ^ i * mixLong);
        }
        return new String(decoded);
    }

    // Decodes the cipher chars in place using the given key arrays
    private static String decodeChars(char[] lastBytes, char[] stayedCorrect, final int xorAB, char[] cipher)
    {
        lastBytes[0] = (char) (lastBytes[0] ^ 0);
        stayedCorrect[2] = (char) (stayedCorrect[2]+xorAB);
        for (int i = 0; i < cipher.length; i++)
        {
            CharArrayOps.mix(lastBytes, stayedCorrect, i);
            cipher[i] = (char) (int) (cipher[i] ^ lastBytes[(i + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
        }
        return new String(cipher);
    }
}

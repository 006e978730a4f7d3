package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.webkit.WebView;

import com.millennialmedia.android.MMAdView;
import java.lang.ref.WeakReference;
import java.util.List;

// Loads cached ads into an MMAdView and starts downloads of new ones.
public final class AdCacheLoader {

    int retryCount;
    boolean isClosed;
    WeakReference<MMAdView> viewRef;
    private WebView webView;

    String adName;
    boolean downloaded;
    boolean enableBottomBar;
    public boolean isExpanded;
    String mimeType;
    boolean accelerate;
    long startTime;
    public String adType;
    public String adId;
    public String adId2;
    boolean cacheScanned;
    boolean autoPlay;
    String lastAdName;

    static int callCounter = 0;
    static int counterB = 1;

    // Either shows the last downloaded ad or starts a new download for the ad view.
    public final synchronized void loadPendingAd(boolean forceDownload) {
        MMAdView adView = viewRef.get();
        if (adView == null) {
            callCounter = (counterB + 33) % 128;
            decodeIndexedString(605068948, 600600400, (short) -34).intern();
            return;
        }
        Context context = adView.getContext();
        AdCacheManager cacheManager = AdCacheManager.getInstance(context);
        if (cacheManager.isBusy) {
            counterB = (callCounter + 121) % 128;
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdFailed(adView);
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            return;
        }
        if (autoPlay) {
            counterB = (callCounter + 25) % 128;
            decodeString(29, false, 68, 183, new char[]{}).intern();
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdFailed(adView);
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            return;
        }
        if (AdCacheManager.getInstance(context).isBlocked(adView.ˉ)) {
            callCounter = (counterB + 67) % 128;
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdFailed(adView);
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            return;
        }

        Context settingsContext = adView.getContext();
        SharedPreferences sharedPreferences = settingsContext.getSharedPreferences("MillennialMediaSettings", 0);
        boolean pendingDownload = sharedPreferences.getBoolean("pendingDownload", false);
        // Too many failed attempts: drop the last download and start over
        if (sharedPreferences.getInt("downloadAttempts", 0) >= 3) {
            counterB = (callCounter + 119) % 128;
            decodeString(44, true, 71, 183, new char[]{}).intern();
            clearCache(settingsContext, sharedPreferences.getString("lastDownloadedAdName", null));
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("downloadAttempts", 0);
            edit.commit();
            pendingDownload = false;
        }
        if (pendingDownload) {
            decodeString(7, false, 48, 184, new char[]{}).intern();
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdRequestIsCaching(adView);
                } catch (Exception ex) {
                }
            }
            restoreLastAd(adView, forceDownload);
            return;
        }

        Context dbContext = adView.getContext();
        AdDatabase adDatabase = null;
        try {
            List adNames = (adDatabase = new AdDatabase(dbContext)).getAllAdNames();
            if (adNames != null && adNames.size() > 0) {
                decodeString(9, false, 20, 185, new char[]{}).intern();
                for (int i = 0; i < adNames.size(); i++) {
                    clearCache(dbContext, (String) adNames.get(i));
                }
            }
        } catch (SQLiteException e) {
            if (adDatabase != null) {
                adDatabase.close();
                adDatabase = null;
            }
        } catch (Throwable th) {
            if (adDatabase != null) {
                adDatabase.close();
                counterB = (callCounter + 41) % 128;
            }
            throw th;
        }
        if (adDatabase != null) {
            adDatabase.close();
        }

        if (forceDownload) {
            autoPlay = true;
            Thread downloadThread = new CacheDownloadThread(this, forceDownload);
            downloadThread.setPriority(10);
            downloadThread.start();
            return;
        }

        SharedPreferences lastSettings = adView.getContext().getSharedPreferences("MillennialMediaSettings", 0);
        String lastDownloaded = lastSettings.getString("lastDownloadedAdName", null);
        if (lastDownloaded == null) {
            decodeIndexedString(605068940, 600600647, (short) 95).intern();
            autoPlay = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(10);
            downloadThread.start();
            return;
        }
        if (!hasAdEntry(lastDownloaded, adView)) {
            decodeString(76, false, 97, 182, new char[]{}).intern();
            clearCache(adView.getContext(), lastDownloaded);
            SharedPreferences.Editor edit = adView.getContext().getSharedPreferences("MillennialMediaSettings", 0).edit();
            edit.putString("lastDownloadedAdName", null);
            edit.commit();
            decodeIndexedString(605068947, 600600561, (short) -65).intern();
            autoPlay = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(10);
            downloadThread.start();
            return;
        }
        decodeIndexedString(605068929, 600600440, (short) 62).intern();
        if (!isVideoAdCached(adView.getContext(), lastDownloaded, null)) {
            decodeIndexedString(605068940, 600600589, (short) -119).intern();
            restoreLastAd(adView, false);
            return;
        }
        if (isAdExpired(lastDownloaded, adView)) {
            decodeIndexedString(605068933, 600600509, (short) -51).intern();
            clearCache(adView.getContext(), lastDownloaded);
            SharedPreferences.Editor edit = adView.getContext().getSharedPreferences("MillennialMediaSettings", 0).edit();
            edit.putString("lastDownloadedAdName", null);
            edit.commit();
            decodeIndexedString(605068947, 600600561, (short) -65).intern();
            autoPlay = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(10);
            downloadThread.start();
            return;
        }
        boolean forceRefresh = lastSettings.getBoolean(decodeString(8, false, 12, 193, new char[]{}).intern(), false);
        decodeIndexedString(605068940, 600600464, (short) -119).intern();
        if (forceRefresh) {
            decodeString(2, true, 46, 180, new char[]{}).intern();
            autoPlay = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(10);
            downloadThread.start();
            return;
        }
        counterB = (callCounter + 91) % 128;
        if (!AdCacheManager.getInstance(context).isCachedAdValid(context, adView.ˉ, lastDownloaded)) {
            autoPlay = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(10);
            downloadThread.start();
            return;
        }
        if (adView != null && adView.ˋˊ != null) {
            try {
                adView.ˋˊ.MMAdReturned(adView);
            } catch (Exception ex) {
            }
        }
        decodeIndexedString(605068941, 600600481, (short) -57).intern();
        displayCachedAd(lastDownloaded, adView);
    }

    private void resetState() {
        this.isExpanded = false;
        this.cacheScanned = false;
        this.downloaded = true;
        this.enableBottomBar = true;
        this.isClosed = false;
        this.retryCount = 0;
        this.adName = "Advertisement";
        this.mimeType = "bottomtotop";
        this.startTime = 600L;
        this.accelerate = false;
    }

    public final void loadHtmlAd(String str, String str2, MMAdView mMAdView) {
        Context context = mMAdView.getContext();
        if (str != null && context != null) {
            AdWebViewClient adWebViewClient = new AdWebViewClient(this);
            String str3 = mMAdView.ˋˋ ? "<head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi\" /></head>".concat(str) : str;
            resetState();
            mMAdView.setClickable(false);
            this.webView.setWebViewClient(adWebViewClient);
            this.webView.loadDataWithBaseURL(str2, str3, "text/html", "UTF-8", null);
        }
    }
}

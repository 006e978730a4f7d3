package app.core;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;
import java.lang.ref.WeakReference;

public final class AdCacheLoader {
    String lastRequestId;
    public String placementId;
    private boolean isFetching;
    public String adType;
    public String adUrl;
    boolean isCaching;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    WeakReference<MMAdView> viewRef;
    String errorText;

    final class DownloadTask extends AsyncTask {
        private static long seedKey = 5622414943820578238L;
        private static int seedShift = 78;
        // branch counters, advanced along the paths below
        private static int flowIndex = 0;
        private static int flowStep = 1;

        @Override
        protected final void onPostExecute(Object result) {
            String name = (String) result;
            AdDatabase adDatabase = null;
            MMAdView view = viewRef.get();
            if (view == null) {
                decodeChars(new char[]{}).intern();
                return;
            }
            SharedPreferences preferences = view.getContext().getSharedPreferences("MillennialMediaSettings", 0);
            SharedPreferences.Editor editor = preferences.edit();
            boolean downloaded = false;
            boolean extraStep = false;
            if (name == null) {
                editor.putString("lastDownloadedAdName", null);
            } else {
                editor.putString("lastDownloadedAdName", name);
                if (!preferences.getBoolean("pendingDownload", true)) {
                    downloaded = true;
                    int step = flowStep + 47;
                    flowIndex = step % 128;
                    extraStep = step % 2 == 0;
                } else {
                    int step = flowIndex + 37;
                    flowStep = step % 128;
                }
            }
            AdCacheManager.getInstance(view.getContext()).removeListener(view.ˉ);
            boolean databaseFailed = false;
            try {
                try {
                    VideoAd ad = (adDatabase = new AdDatabase(view.getContext())).getAd(name);
                    if (downloaded) {
                        if (extraStep) {
                            flowIndex = (flowStep + 21) % 128;
                        }
                        editor.putInt("downloadAttempts", 0);
                        decodeChars(new char[]{}).intern();
                        editor.putBoolean(decodeKeyChars(new char[]{}).intern(), false);
                        decodeChars(new char[]{}).intern();
                        addCachedAd(view.getContext(), ad.ˎ);
                        String[] stringArray = ad.ι;
                        if (stringArray != null && stringArray.length > 0) {
                            new Thread(new UrlPinger(stringArray)).start();
                        }
                        flowIndex = (flowStep + 1) % 128;
                    } else {
                        editor.putInt("downloadAttempts", preferences.getInt("downloadAttempts", 0) + 1);
                        decodeChars(new char[]{}).intern();
                        String[] stringArray = ad.ʻॱ;
                        if (stringArray != null && stringArray.length > 0) {
                            new Thread(new UrlPinger(stringArray)).start();
                        }
                    }
                } catch (SQLiteException sQLiteException) {
                    databaseFailed = true;
                    decodeChars(new char[]{}).intern();
                }
            } catch (Throwable throwable) {
                if (adDatabase != null) {
                    adDatabase.close();
                }
                editor.commit();
                if (view != null && view.ˋˊ != null) {
                    try {
                        view.ˋˊ.MMAdCachingCompleted(view, false);
                    } catch (Exception exception) {}
                }
                throw throwable;
            }
            if (databaseFailed) {
                if (adDatabase != null) {
                    adDatabase.close();
                }
            } else {
                flowIndex = (flowStep + 95) % 128;
                adDatabase.close();
                flowStep = (flowIndex + 1) % 128;
            }
            editor.commit();
            if (view != null && view.ˋˊ != null) {
                try {
                    view.ˋˊ.MMAdCachingCompleted(view, false);
                } catch (Exception exception) {}
            }
        }

        DownloadTask() {
            MMAdView mMAdView = viewRef.get();
            if (mMAdView != null) {
                AdCacheManager.getInstance(mMAdView.getContext()).addListener(mMAdView.ˉ);
                return;
            }
            decodeChars(new char[]{}).intern();
        }

        @Override
        protected final void onPreExecute() {
            MMAdView mMAdView = viewRef.get();
            if (mMAdView != null) {
                decodeChars(new char[]{}).intern();
                SharedPreferences.Editor editor = mMAdView.getContext()
                        .getSharedPreferences("MillennialMediaSettings", 0).edit();
                editor.putBoolean("pendingDownload", true);
                editor.commit();
                return;
            }
            int step = flowIndex + 1;
            flowStep = step % 128;
            decodeChars(new char[]{}).intern();
        }
    }
}

/*
 * Runs on its own thread a single AdHttpClient load call, using the ad view's ˋ field, the ad name
 * and the refresh flag; exceptions from the load end run without being rethrown.
 */
package app.core;

import com.millennialmedia.android.MMAdView;

public final class AdLoaderThread extends Thread {

    final MMAdView adView;
    final String adName;
    final boolean refresh;

    public AdLoaderThread(MMAdView adView, String adName, boolean refresh) {
        this.adView = adView;
        this.adName = adName;
        this.refresh = refresh;
    }
    public final void run() {
        AdHttpClient client = new AdHttpClient();
        try {
            client.load(this.adView.ˋ, this.adName, this.refresh);
        } catch (Exception e) {
        }
    }
}

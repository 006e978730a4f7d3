package app.core;

import android.webkit.WebChromeClient;

final class ChromeClientAdapter extends WebChromeClient {
    private final RedirectFinder liveData;

    ChromeClientAdapter(RedirectFinder redirectFinder) {
        this.liveData = redirectFinder;
    }
}

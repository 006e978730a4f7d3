package app.core;

import android.webkit.WebChromeClient;

final class ChromeClientAdapter extends WebChromeClient {
    private final RedirectFinder finder;

    ChromeClientAdapter(RedirectFinder redirectFinder) {
        this.finder = redirectFinder;
    }
}

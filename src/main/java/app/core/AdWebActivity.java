package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbevia.videoplayer.ads.R;

public class AdWebActivity extends Activity {
    BroadcastReceiver receiver;
    String url = "";
    WebView webView;
    private SettingsStore settings;
    boolean isMobFox = false;
    Handler handler = new NoopHandler(this);
    private final Runnable finishTask = new FinishRunnable(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getApplicationContext();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringTable.decode(StringTable.closeAction));
        intentFilter.addAction(StringTable.decode(StringTable.passiveAction));
        intentFilter.addAction(StringTable.decode(StringTable.extraPassiveAction));
        this.receiver = new FinishReceiver(this);
        registerReceiver(this.receiver, intentFilter);
        this.settings = new SettingsStore(getApplicationContext());
        this.handler.postDelayed(this.finishTask, 30000L);
        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.adswebview);
        Object obj = extras.get("url");
        if (obj != null) {
            this.url = obj.toString();
        }
        if (this.url.equals("mobfox")) {
            this.isMobFox = true;
            return;
        }
        this.webView = findViewById(R.id.AdswebView);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setNeedInitialFocus(true);
        this.webView.loadUrl(this.url);
    }

    @Override
    protected void onDestroy() {
        try {
            this.handler.removeCallbacks(this.finishTask);
        } finally {
            unregisterReceiver(this.receiver);
            super.onDestroy();
        }
    }
}

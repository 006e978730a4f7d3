package com.google.ads.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handles the WebView initialization and setup.
 * This class invokes {@link MessageListener#onMessage(JsMessage)} when a message
 * is received from the JS bridge.
 */
@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class WebViewBridge {

  /**
   * Callback interface to be invoked when a message is received from the JS.
   */
  public interface MessageListener {
    /**
     * Handle the JS message received through the web view's callback.
     *
     * @param message The parsed incoming message
     */
    void onMessage(JsMessage message);
  }

  private final MessageListener listener;
  private final WebView webView;

  /**
   * Construct a bridge with a new web view.
   */
  public WebViewBridge(Context context, MessageListener listener) {
    this(new WebView(context), listener);
  }

  /**
   * Construct a bridge using an existing web view.
   * Note: The Web View's settings, clients and properties will be stomped over by this call.
   * The provided MessageListener will be invoked for every message encoded as a url.
   *
   * @param webView the new web view to be used in the bridge
   * @param listener the listener for messages that come from the ad, or js
   */
  public WebViewBridge(WebView webView, MessageListener listener) {
    this.listener = listener;
    this.webView = webView;

    webView.setBackgroundColor(Color.TRANSPARENT);
    if(Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("")) {
          return false;
        }
        handleUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        logLifecycle("Started " + url);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        logLifecycle("Finished " + url);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description,
          String failingUrl) {
        logLifecycle("Error: " + errorCode + " " + description + " " + failingUrl);
      }

    });
    webView.setWebChromeClient(new WebChromeClient());
    WebViewSettings.configure(webView.getSettings());
  }

  /**
   * Gets the web view managed by this bridge.
   *
   * @return the {@link WebView} managed by this instance
   */
  public WebView getWebView() {
    return webView;
  }

  /**
   * Have the web view load the given URL.
   *
   * @param url the URL to load into the web view.
   */
  public void loadUrl(String url) {
    webView.loadUrl(url);
  }

  /**
   * Executes a message in the JS bridge.
   * The Javascript of the {@link JsMessage} is evaluated in the web view, or loaded as a URL
   * where evaluation is not available.
   *
   * @param message The message to be sent to the external JS.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public void executeMessage(JsMessage message) {
    String command = message.toJavascript();
    logMessage(true, message, command);
    // evaluateJavascript is not usable before KitKat.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      try {
        // No result is needed, so no ValueCallback<String> handler.
        webView.evaluateJavascript(command, null);
        return;
      } catch (IllegalStateException e) {
        // Fall back to loadUrl below.
      }
    }
    webView.loadUrl(command);
  }

  /**
   * This method parses the incoming url for a message and sends it to the listener.
   * If no message is parseable from the url this function call will be dropped.
   *
   * @param url the URL carrying the message
   */
  protected void handleUrl(String url) {
    JsMessage message;
    try {
      message = JsMessage.parse(url);
      logMessage(false, message, url);
    } catch (Exception e) {
      return;
    }
    listener.onMessage(message);
  }

  /**
   * Checks the log level and, at {@link AdLog.LogLevel#ABRIDGED} but not
   * {@link AdLog.LogLevel#VERBOSE}, reads the message's channel and type.
   *
   * @param outgoing  whether the message is being sent, or received
   * @param message   the message that was created
   * @param rawText the raw text of the message
   */
  static final void logMessage(boolean outgoing, JsMessage message, String rawText) {
    if (!AdLog.LogLevel.isLoggable(AdLog.LogLevel.VERBOSE)
        && AdLog.LogLevel.isLoggable(AdLog.LogLevel.ABRIDGED)) {
      message.getChannel();
      message.getType();
    }
  }

  /**
   * Checks the lifecycle log level for a web view lifecycle event.
   *
   * @param eventName The name of the lifecycle event that occurred
   */
  static final void logLifecycle(String eventName) {
    AdLog.LogLevel.isLoggable(AdLog.LogLevel.LIFECYCLE);
  }

}

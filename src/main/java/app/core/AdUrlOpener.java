/*
 * Handles a tap on an ad link on a background thread: the caller builds it with an AdCacheLoader
 * and starts it, and run() reads that config's link and view. It requests the link with automatic
 * redirects off, following each 3xx Location header by hand and writing every hop back into
 * config.linkUrl. The last URL requested and the last Content-Type seen decide which screen opens:
 * the ad overlay activity, the video player, or a plain ACTION_VIEW intent. The two private
 * helpers each turn a fixed-length array into a String, and run() calls them only on the paths
 * where no view or activity is available.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMAdViewOverlayActivity;
import com.millennialmedia.android.VideoPlayer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public final class AdUrlOpener
  extends Thread
{
  /**
   * Shared with the caller: run() reads the overlay settings from it and overwrites its linkUrl
   * while following redirects, so after run() it holds the last URL requested.
   */
  final AdCacheLoader config;
    /**
     * Each decodeInts call clones this array before passing it to BlockTransformer.transform, so
     * the static array itself is never handed out.
     */
    private static int key
      [] =
      {  };

    /**
     * Builds a 44-char string from startPos, which must hold at least 44 chars: each char is
     * shifted up by 91, the last six are rotated to the front, and the whole array is reversed.
     */
    private static String decodeChars(char[] startPos) {
        char[] decoded;
        int pos;
        int offset = 194;

        // allocate memory for the result
        decoded = new char[44];

        pos = 0;
        // Adding 285 and then subtracting 194 is a net shift of +91, wrapping modulo 65536 through
        // the char casts; for example, 10 becomes 295 and then 101.
        while (!(pos >= 44)) {

            // add a fixed amount to each char
            decoded[pos] = (char) (startPos[pos] + 285);

            // then subtract the offset
            decoded[pos] = (char) (decoded[pos] - offset);

            ++pos;
        }
        // The first 38 shifted chars are saved here because the rotation below overwrites slots 0
        // to 5 before they are copied to slots 6 to 43.
        char[] head = Arrays.copyOfRange(decoded, 0, 38);

        {
            // move the last 6 chars to the front
            char[] tail = new char[6];

            int counter = 0;
            for (int idx = 38; idx < 44; ++idx, ++counter)
                tail[counter] = decoded[idx];

            for (int i = 0; i < 6; ++i) {
                decoded[i] = tail[i];
            }


        }
        // the first 38 chars follow them
        System.arraycopy(head, 0, decoded, 6, 38);

        char[] source = decoded;

        int length = 44;

        // allocate memory for the result
        char[] reversed = new char[length];

        // After the reversal, output slots 0 to 37 hold input chars 37 down to 0, and slots 38 to
        // 43 hold input chars 43 down to 38.
        for (int i = 0; i < 44; i++) {
            reversed[i] = source[44 - i - 1];
        }// reverse the array

        return new String(reversed);
    }



    /**
     * Builds a 40-char string from the first 20 ints of startPos, two ints at a time, each pair
     * run through BlockTransformer.transform with a fresh copy of key.
     */
    private static String decodeInts(int[] startPos) {

        char[] buffer = new char[4];
        char[] decoded = new char[40];
        int[] keyCopy = (int[])key.clone();

        int counter = 0;
        // Counter takes the values 0, 2, up to 18, so there are ten rounds; each round splits two
        // ints into four 16-bit chars, high half first, so 0x00410042 gives 0x0041 then 0x0042.
        while (counter < 20) {
            buffer[0] = (char) (startPos[counter]>>>16);
            buffer[1] = (char) (startPos[counter]);
            buffer[2] = (char) (startPos[counter + 1]>>>16);
            buffer[3] = (char) (startPos[counter + 1]);

            BlockTransformer.transform(buffer,keyCopy);

            // Round counter writes slots 2*counter to 2*counter+3, so counter 18 fills slots 36 to
            // 39, the last of the 40.
            decoded[counter << 1] = buffer[0];
            decoded[(counter << 1) + 1] = buffer[1];
            decoded[(counter << 1) + 2] = buffer[2];
            decoded[(counter << 1) + 3] = buffer[3];

            counter += 2;
        }
        // The copy has the same length as decoded, so the string covers all 40 chars.
        decoded = Arrays.copyOfRange(decoded, 0, 40);
        return new String(decoded);
    }
  /**
   * Only stores the config reference; no network or UI work happens until the thread is started.
   */
  public AdUrlOpener(AdCacheLoader config)
  {
    this.config = config;
  }
  
  @Override
  public final void run()
  {
    // Holds the Content-Type of the most recent response; it stays null if the first request fails
    // before the header is read.
    String adContentType = null;
    // With no link, run() ends without doing anything.
    if (this.config.linkUrl != null) {
    MMAdView mmAdView = this.config.viewRef.get();
    if (mmAdView != null)
    {
        // The view's context must be an Activity, because the intents below are started from it.
        Activity activity = (Activity) mmAdView.getContext();
        if (activity != null) {
            String requestedUrl;
            // follow the Location header for as long as the server answers with a 3xx status
            while (true) {
                // Taken at the top of each pass, so after the loop it names the URL of the last
                // request, including one that failed.
                requestedUrl = this.config.linkUrl;
                int responseCode;
                try {
                    URL url = new URL(this.config.linkUrl);
                    // This setting is static and applies to HttpURLConnection instances created
                    // afterwards, which lets the loop see each 3xx reply instead of having it
                    // followed for it.
                    HttpURLConnection.setFollowRedirects(false);
                    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    // Overwritten on every pass, so only the final response's type is used to
                    // choose the screen.
                    adContentType = connection.getHeaderField("Content-Type");
                    responseCode = connection.getResponseCode();
                    connection.getResponseCode();
                    connection.getResponseMessage();
                    // A 3xx reply without a Location header sets linkUrl to null, and that null is
                    // what the next pass requests.
                    if ((responseCode >= 300) && (responseCode < 400))
                        this.config.linkUrl = connection.getHeaderField("Location");
                    connection.disconnect();
                } catch (IOException e) {
                    // An I/O failure ends the chain; whatever URL was last attempted is still
                    // opened below.
                    break;
                }
                if ((responseCode < 300) || (responseCode >= 400))
                    break;
            }

            // Reached only when linkUrl has become null through a redirect without a Location
            // header.
            if (requestedUrl == null)
                return;
            if (adContentType == null)
                adContentType = "";
            Uri uri = Uri.parse(requestedUrl);
            if (uri == null)
                return;
            if (uri.getScheme() != null) {
                if (adContentType != null) {
                    try {
                        // A web page served as text/html opens inside the ad overlay activity.
                        if ((uri.getScheme().equalsIgnoreCase("http")) || (uri.getScheme().equalsIgnoreCase("https"))) {
                            if (adContentType.equalsIgnoreCase("text/html")) {
                                Intent intent = new Intent(activity, MMAdViewOverlayActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The overlay's look and behaviour are passed as extras copied
                                // from the config fields.
                                intent.putExtra("canAccelerate", this.config.canAccelerate);
                                intent.putExtra("overlayTransition", this.config.overlayTransition);
                                intent.putExtra("transitionTime", this.config.transitionTime);
                                intent.putExtra("shouldResizeOverlay", this.config.resizeOverlay);
                                intent.putExtra("shouldShowTitlebar", this.config.showTitlebar);
                                intent.putExtra("shouldShowBottomBar", this.config.showBottomBar);
                                intent.putExtra("shouldEnableBottomBar", this.config.enableBottomBar);
                                intent.putExtra("shouldMakeOverlayTransparent", this.config.transparentOverlay);
                                intent.putExtra("overlayTitle", this.config.overlayTitle);
                                intent.setData(uri);
                                // Request code 0 is used for both the overlay and the video player
                                // launches.
                                activity.startActivityForResult(intent, 0);
                                return;
                            }
                        }
                        // For an mmvideo scheme, run() ends without opening anything.
                        if (uri.getScheme().equalsIgnoreCase("mmvideo"))
                        {
                            // mmvideo links are not opened here
                            uri.getHost();
                            return;
                        }
                        // Market links go to whatever app handles ACTION_VIEW for that URI.
                        if (uri.getScheme().equalsIgnoreCase("market"))
                        {
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            return;
                        }
                        // An http link whose final response is video/mp4 or video/3gpp plays in
                        // the in-app video player; a Content-Type with parameters such as a
                        // charset does not match these exact strings.
                        if ((uri.getScheme().equalsIgnoreCase(""))
                                || ((uri.getScheme().equalsIgnoreCase("http"))
                                    && ((adContentType.equalsIgnoreCase("video/mp4")) || (adContentType.equalsIgnoreCase("video/3gpp")))))
                        {
                            Intent intent = new Intent(activity, VideoPlayer.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, 0);
                            return;
                        }
                        if (uri.getScheme().equalsIgnoreCase(""))
                        {
                            Intent intent = new Intent("android.intent.action.DIAL", uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                            return;
                        }
                        if (!uri.getScheme().equalsIgnoreCase(""))
                        {
                            if ((uri.getScheme().equalsIgnoreCase("http")) && (uri.getLastPathSegment() != null))
                            {
                                if ((uri.getLastPathSegment().endsWith("")) || (uri.getLastPathSegment().endsWith(""))) {
                                    Intent intent = new Intent(activity, VideoPlayer.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.setData(uri);
                                    activity.startActivityForResult(intent, 0);
                                    return;
                                }
                                Intent intent = new Intent(activity, MMAdViewOverlayActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("canAccelerate", this.config.canAccelerate);
                                intent.putExtra("overlayTransition", this.config.overlayTransition);
                                intent.putExtra("transitionTime", this.config.transitionTime);
                                intent.putExtra("shouldResizeOverlay", this.config.resizeOverlay);
                                intent.putExtra("shouldShowTitlebar", this.config.showTitlebar);
                                intent.putExtra("shouldShowBottomBar", this.config.showBottomBar);
                                intent.putExtra("shouldEnableBottomBar", this.config.enableBottomBar);
                                intent.putExtra("shouldMakeOverlayTransparent", this.config.transparentOverlay);
                                intent.putExtra("overlayTitle", this.config.overlayTitle);
                                intent.setData(uri);
                                activity.startActivityForResult(intent, 0);
                                return;
                            }
                            // Any scheme other than http, including https without an html type,
                            // goes to the system ACTION_VIEW handler.
                            if (!uri.getScheme().equalsIgnoreCase("http"))
                            {
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                                return;
                            }
                            // Reached for an http link whose URI has no last path segment, which
                            // opens in the ad overlay.
                            Intent intent = new Intent(activity, MMAdViewOverlayActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("canAccelerate", this.config.canAccelerate);
                            intent.putExtra("overlayTransition", this.config.overlayTransition);
                            intent.putExtra("transitionTime", this.config.transitionTime);
                            intent.putExtra("shouldResizeOverlay", this.config.resizeOverlay);
                            intent.putExtra("shouldShowTitlebar", this.config.showTitlebar);
                            intent.putExtra("shouldShowBottomBar", this.config.showBottomBar);
                            intent.putExtra("shouldEnableBottomBar", this.config.enableBottomBar);
                            intent.putExtra("shouldMakeOverlayTransparent", this.config.transparentOverlay);
                            intent.putExtra("overlayTitle", this.config.overlayTitle);
                            intent.setData(uri);
                            activity.startActivityForResult(intent, 0);
                            return;
                        }
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                        return;
                    }
                    catch (ActivityNotFoundException e)
                    {
                        // When no activity can handle the intent, run() ends quietly and opens
                        // nothing.
                        e.getMessage();
                        return;
                    }
                }
            }
            return;
        }
        // Reached when the view's context is null.
        decodeChars(new char[]{}).intern();
        return;
    }
    else
    {
      // Reached when viewRef no longer yields a view.
      decodeInts(new int[]{}).intern();
      return;
    }
    }
  }
}

/*
 * Drives a video player screen from queued message codes, one switch per message, all acting on
 * the shared state of the BasePlayerActivity it was built with. A self-rescheduling
 * once-per-second tick keeps the controller's position current and fires ad quartile callbacks
 * once each, guarded by the activity's tracked-event set. Code 50 walks the activity's VAST list
 * by vastIndex, either launching a background ad request through the shared AdLoader and then
 * showing the overlay (code 20), or falling back and retrying the next entry. Running out of
 * entries, or an ad start (code 15), leads after 200 ms to code 4, which clears ad state and
 * resets playback.
 */
package app.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;

import app.core.VastTracker.EventType;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRequest;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

final class PlaybackHandler extends Handler {
    /**
     * Every case reads and writes through this reference, so the activity's fields must be set up
     * before the first message arrives.
     */
    final BasePlayerActivity activity;

    PlaybackHandler(BasePlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the handler's looper thread, so every field change below is made on that one thread,
     * one message at a time.
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: //update timeline
                Message newMsg = obtainMessage(3);
                if (activity.videoView.getMediaPlayer() != null) {
                    // Position is only pushed while the player is playing and the controller is
                    // not in an ad, so paused or ad periods leave the last reported position
                    // untouched.
                    if (activity.videoView.getMediaPlayer().isPlaying() && !activity.mediaController.inAd) {
                        activity.mediaController.setVodPos(activity.videoView.getMediaPlayer().getCurrentPosition());
                        if (activity.mediaType.equals(BasePlayerActivity.MediaType.ad)) {
                            long currentPosition = activity.videoView.getMediaPlayer().getCurrentPosition();
                            long duration = activity.videoView.getMediaPlayer().getDuration();
                            // Both longs are cast so this is float division; for example 7500 ms
                            // of a 30000 ms ad gives 0.25, which lands in the first-quartile band.
                            // A zero duration gives NaN or Infinity, which matches none of the
                            // bands, so no event fires.
                            float fp = (float) currentPosition / duration;
                            if (fp >= 0.25f && fp < 0.5f) {
                                // The contains-then-add guard makes each quartile fire once per ad
                                // even though this tick repeats every second while the position
                                // stays in the band.
                                if (!activity.trackedEvents.contains(EventType.firstQuartile)) {
                                    activity.trackedEvents.add(EventType.firstQuartile);
                                    if (activity.adListener != null) activity.adListener.onFirstQuartile();
                                }
                            } else if (fp >= 0.5f && fp < 0.75f) {
                                if (!activity.trackedEvents.contains(EventType.midpoint)) {
                                    activity.trackedEvents.add(EventType.midpoint);
                                    if (activity.adListener != null) activity.adListener.onMidpoint();
                                }
                            } else if (fp >= 0.75f && fp < 1.0f) {
                                if (!activity.trackedEvents.contains(EventType.thirdQuartile)) {
                                    activity.trackedEvents.add(EventType.thirdQuartile);
                                    if (activity.adListener != null) activity.adListener.onThirdQuartile();
                                }
                            }
                        }
                    }
                }
                // Re-queues the tick obtained at the top, giving a steady one-second poll for as
                // long as this handler keeps receiving messages.
                sendMessageDelayed(newMsg, 1000);
                break;
            case 4:
                //playback end
                activity.adUrl = "";
                activity.adTag = "";
                activity.overlayView.setVisibility(View.GONE);
                activity.videoView.reset();
                activity.mediaController.reset();
                activity.clearAdState();
                activity.resetPlayback();
                break;
            case 10:
                // A fresh PlayerSettings is built on each code 10, so the orientation read here is
                // whatever the settings hold at that moment.
                PlayerSettings playerSettings = new PlayerSettings(activity, "");
                activity.getResources().getConfiguration();
                // 1 locks landscape and 2 locks portrait, both setting screenLocked; 0 follows the
                // sensor and unlocks. Any other value leaves both the requested orientation and
                // screenLocked as they were.
                if (playerSettings.orientation == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    activity.screenLocked = true;
                } else if (playerSettings.orientation == 2) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    activity.screenLocked = true;
                } else if (playerSettings.orientation == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    activity.screenLocked = false;
                }
                // The controller gets the lock state even when no branch matched, so it then
                // mirrors the previous value.
                if (activity.mediaController != null) activity.mediaController.setScreenLockedState(activity.screenLocked);
                break;
            case 11:
                activity.refreshLayout();
                break;
            case 13:
                break;
            case 15:
                // After notifying the listener, the media type is set to server and code 4 is
                // queued 200 ms later, which clears ad state and resets playback.
                if (activity.adListener != null) activity.adListener.onAdStart();
                activity.mediaType = BasePlayerActivity.MediaType.server;
                activity.messageHandler.sendEmptyMessageDelayed(4, 200);
                break;
            case 19://status bar
                // The payload must be a String; any other object type in msg.obj throws
                // ClassCastException from this cast.
                activity.statusText.setText((String) msg.obj);
                break;
            case 20:
                // Showing the overlay also blanks the status text and disables the media
                // controller, so the user cannot seek while an ad is loading; code 21 undoes both.
                activity.overlayView.setVisibility(View.VISIBLE);
                activity.statusText.setText("");
                activity.mediaController.setEnableMediaController(false);
                break;
            case 21:
                activity.overlayView.setVisibility(View.GONE);
                activity.mediaController.setEnableMediaController(true);
                break;
            case 50:
                if (activity.vastAds != null) {
                    // Entries are consumed in order by vastIndex; for example with 3 entries,
                    // index 3 fails this test (2 >= 3 is false) and the else branch ends the ad
                    // sequence via code 4.
                    if (activity.vastAds.length() - 1 >= activity.vastIndex) {
                        try {
                            String adUrl = activity.vastAds.getJSONObject(activity.vastIndex).getString("vasttype");
                            String adTag = activity.vastAds.getJSONObject(activity.vastIndex).getString("vasttag");
                            if (adUrl.equals("")) {
                                String contentId = activity.contentId == null ? "" : activity.contentId;
                                // send the encrypted request parameters in the background
                                try {
                                    // The loader is a shared instance from DataManager, and the
                                    // fields assigned next, together with the cleared groups, are
                                    // set before the task is launched so it starts with this
                                    // activity's values.
                                    AdLoader adLoader = DataManager.instance.adLoader;
                                    String contentUrl = activity.contentUrl;
                                    adLoader.pendingTasks = activity.pendingTasks;
                                    adLoader.adUnitId = contentId;
                                    adLoader.adModel.clearGroups();
                                    Context context = adLoader.context;
                                    ArrayList<NameValuePair> params = new DeviceInfo(context).getParams();

                                    // each value is encrypted with the key derived from the first parameter
                                    String accountKey = AdLoader.decodeString(453709915, (byte) -27, 978824849).intern();
                                    String accountId = adLoader.publisherId == null ? "" : adLoader.publisherId;
                                    // Each value goes through the same chain: bytes, encrypt with
                                    // the key from the first parameter, Base64 with DEFAULT flags
                                    // (which wrap lines and end with a newline), then URL-encode
                                    // so those characters are escaped. A null source field is sent
                                    // as the encoding of an empty string.
                                    String encodedAccountId = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), accountId.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    // New pairs are appended after the DeviceInfo entries, so
                                    // index 0 stays the key source for the whole request.
                                    params.add(new BasicNameValuePair(accountKey, encodedAccountId));

                                    String sessionKey = AdLoader.decodeString(453709915, (byte) -90, 978824852).intern();
                                    String sessionToken = adLoader.sessionId == null ? "" : adLoader.sessionId;
                                    String encodedSessionToken = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), sessionToken.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(sessionKey, encodedSessionToken));

                                    String deviceKey = AdLoader.decodeString(453709915, (byte) -90, 978824855).intern();
                                    String deviceId = adLoader.deviceId == null ? "" : adLoader.deviceId;
                                    String encodedDeviceId = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), deviceId.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(deviceKey, encodedDeviceId));

                                    String versionKey = AdLoader.decodeChars(new char[]{}).intern();
                                    String appVersion = adLoader.appId == null ? "" : adLoader.appId;
                                    String encodedAppVersion = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), appVersion.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(versionKey, encodedAppVersion));

                                    String channelKey = AdLoader.decodeString(453709915, (byte) 5, 978824858).intern();
                                    String channelId = adLoader.appKey == null ? "" : adLoader.appKey;
                                    String encodedChannelId = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), channelId.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(channelKey, encodedChannelId));

                                    String contentKey = AdLoader.decodeString(453709915, (byte) 45, 978824861).intern();
                                    String loaderContentId = adLoader.adUnitId == null ? "" : adLoader.adUnitId;
                                    String encodedContentId = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), loaderContentId.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(contentKey, encodedContentId));

                                    String timeKey = AdLoader.decodeString(453709920, (byte) 80, 978824864).intern();
                                    // The current wall-clock time in milliseconds, taken as a
                                    // decimal string, so each request carries a distinct value.
                                    String currentTime = Long.toString(Calendar.getInstance().getTimeInMillis());
                                    String encodedCurrentTime = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), currentTime.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(timeKey, encodedCurrentTime));

                                    String startTimeKey = AdLoader.decodeString(453709920, (byte) -55, 978824868).intern();
                                    // A null from any of these loader getters would throw on the
                                    // unboxing call, falling into the generic catch and moving on
                                    // to the next entry.
                                    String startTime = Long.toString(adLoader.getFirstTimestamp().longValue());
                                    String encodedStartTime = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), startTime.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(startTimeKey, encodedStartTime));

                                    String loadTimeKey = AdLoader.decodeChars(new char[]{}).intern();
                                    String loadTime = Long.toString(adLoader.getCounter().longValue());
                                    String encodedLoadTime = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), loadTime.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(loadTimeKey, encodedLoadTime));

                                    String progressKey = AdLoader.decodeString(453709920, (byte) 56, 978824872).intern();
                                    String progress = Float.toString(adLoader.getRatio().floatValue());
                                    String encodedProgress = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), progress.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(progressKey, encodedProgress));

                                    String elapsedKey = AdLoader.decodeChars(new char[]{}).intern();
                                    String elapsedTime = Long.toString(adLoader.getStoredLong().longValue());
                                    String encodedElapsedTime = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), elapsedTime.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(elapsedKey, encodedElapsedTime));

                                    String urlKey = AdLoader.decodeString(453709920, (byte) -80, 978824876).intern();
                                    String url = contentUrl == null ? "" : contentUrl;
                                    String encodedUrl = URLEncoder.encode(Base64.encodeToString(CryptoUtil.encrypt(
                                            CryptoUtil.createKey(params.get(0).getValue()).getEncoded(), url.getBytes()),
                                            Base64.DEFAULT), AdLoader.decodeChars(new char[]{}).intern());
                                    params.add(new BasicNameValuePair(urlKey, encodedUrl));

                                    // Headers and extras are separate lists; only the params
                                    // values go through encryption.
                                    ArrayList<NameValuePair> headers = new ArrayList<>();
                                    headers.add(new BasicNameValuePair(
                                            AdLoader.decodeString(453709901, (byte) 87, 978824880).intern(),
                                            AdLoader.decodeChars(new char[]{}).intern()));

                                    ArrayList<NameValuePair> extras = new ArrayList<>();
                                    extras.add(new BasicNameValuePair(
                                            AdLoader.decodeString(453709899, (byte) -113, 978824883).intern(),
                                            adLoader.adUnitId));

                                    // The three lists are passed in the order params, headers,
                                    // extras as the task's arguments, and the thread-pool executor
                                    // lets the task run in parallel with other AsyncTasks instead
                                    // of queueing behind them.
                                    adLoader.new ParseTask()
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                                    new ArrayList[]{params, headers, extras});
                                    // The overlay appears 5 ms after the request is handed off,
                                    // through code 20, disabling the controller while the ad
                                    // loads.
                                    activity.messageHandler.sendEmptyMessageDelayed(20, 5);
                                } catch (Exception e) {
                                    // Any failure while building or launching the request marks
                                    // the media as server and queues code 50 again after 20 ms;
                                    // since vastIndex is increased below first, that retry uses
                                    // the next entry.
                                    activity.mediaType = BasePlayerActivity.MediaType.server;
                                    activity.messageHandler.sendEmptyMessageDelayed(50, 20);
                                }
                            } else if (adUrl.equals("")) {
                                AdDisplayContainer adDisplayContainer =
                                        activity.imaSdk.createAdDisplayContainer();
                                adDisplayContainer.setAdContainer(activity.adContainer);
                                AdsRequest request = activity.imaSdk.createAdsRequest();
                                request.setAdTagUrl(adTag);
                                request.setAdDisplayContainer(adDisplayContainer);
                                request.setContentProgressProvider(new AdProgressProvider(activity));
                                activity.adsLoader.requestAds(request);
                                activity.messageHandler.sendEmptyMessageDelayed(20, 5);
                            } else {
                                // A non-empty vasttype is not requested; it is skipped in the same
                                // way as a failure, moving on to the next entry.
                                activity.mediaType = BasePlayerActivity.MediaType.server;
                                activity.messageHandler.sendEmptyMessageDelayed(50, 20);
                            }
                        } catch (JSONException e) {
                            activity.mediaType = BasePlayerActivity.MediaType.server;
                            activity.messageHandler.sendEmptyMessageDelayed(50, 20);
                        }
                        // The index moves forward after every attempted entry, whether it
                        // succeeded or not, and this runs before any queued code 50 can be
                        // handled, so no entry is tried twice.
                        activity.vastIndex += 1;
                    } else {
                        activity.mediaType = BasePlayerActivity.MediaType.server;
                        activity.messageHandler.sendEmptyMessageDelayed(4, 200);
                    }
                } else {
                    // With no VAST list at all, playback goes straight to the end-of-ad path after
                    // 200 ms, the same as when the list is used up.
                    activity.mediaType = BasePlayerActivity.MediaType.server;
                    activity.messageHandler.sendEmptyMessageDelayed(4, 200);
                }
                break;
            default:
                break;
        }
    }
}

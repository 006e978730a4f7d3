package app.core;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.core.VastTracker.EventType;

import org.json.JSONException;

final class PlaybackHandler extends Handler {
    final BasePlayerActivity activity;

    PlaybackHandler(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: //update timeline
                Message newMsg = obtainMessage(3);
                if (activity.videoView.getMediaPlayer() != null) {
                    if (activity.videoView.getMediaPlayer().isPlaying() && !activity.mediaController.inAd) {
                        activity.mediaController.setVodPos(activity.videoView.getMediaPlayer().getCurrentPosition());
                        activity.videoView.getMediaPlayer().getCurrentPosition();
                        activity.videoView.getMediaPlayer().getDuration();
                        if (activity.mediaType.equals(BasePlayerActivity.MediaType.ad)) {
                            Long currentPosition = activity.videoView.getMediaPlayer().getCurrentPosition();
                            Long duration = activity.videoView.getMediaPlayer().getDuration();
                            float fp = (float) currentPosition / duration;
                            if (fp >= 0.25f && fp < 0.5f) {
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
                PlayerSettings playerSettings = new PlayerSettings(activity, "");
                activity.getResources().getConfiguration();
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
                if (activity.mediaController != null) activity.mediaController.setScreenLockedState(activity.screenLocked);
                break;
            case 11:
                activity.refreshLayout();
                break;
            case 13:
                break;
            case 15:
                if (activity.adListener != null) activity.adListener.onAdStart();
                activity.mediaType = BasePlayerActivity.MediaType.video;
                activity.mediaType = BasePlayerActivity.MediaType.server;
                activity.messageHandler.sendEmptyMessageDelayed(4, 200);
                break;
            case 19://status bar
                String Statustext = (String) msg.obj;
                activity.statusText.setText(Statustext);
                break;
            case 20:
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
                    if (activity.vastAds.length() - 1 >= activity.vastIndex) {
                        try {
                            String adUrl = activity.vastAds.getJSONObject(activity.vastIndex).getString("vasttype");
                            String adTag = activity.vastAds.getJSONObject(activity.vastIndex).getString("vasttag");
                            // The ad request of an entry (AdLoader, IMA) belongs to the ads code, which is not
                            // in this build yet: each entry is skipped.
                            activity.mediaType = BasePlayerActivity.MediaType.server;
                            activity.messageHandler.sendEmptyMessageDelayed(50, 20);
                        } catch (JSONException e) {

                        }
                        activity.vastIndex += 1;
                    } else {
                        activity.mediaType = BasePlayerActivity.MediaType.server;
                        activity.messageHandler.sendEmptyMessageDelayed(4, 200);
                    }
                } else {
                    activity.mediaType = BasePlayerActivity.MediaType.server;
                    activity.messageHandler.sendEmptyMessageDelayed(4, 200);
                }
                break;
            default:
                break;
        }
    }
}

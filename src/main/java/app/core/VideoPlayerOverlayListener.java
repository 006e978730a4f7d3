/*
 * Connects the media controller's overlay events to the player activity. onFinished marks the host
 * as finished, stops playback and calls the completion listener if one is set. When the controls
 * appear the title text is cleared; when they hide, the title takes the stream's font, text size
 * and color.
 */
package app.core;

import android.graphics.Typeface;

import io.vov.vitamio.widget.MediaController;

final class VideoPlayerOverlayListener
  implements MediaController.OverlayListener
{
  final BasePlayerActivity host;

  VideoPlayerOverlayListener(BasePlayerActivity host)
  {
    this.host = host;
  }

  @Override
  public final void onFinished()
  {
    host.finished = true;
    host.videoView.stopPlayback();
    if (host.completionListener != null)
        host.completionListener.onComplete();
  }

  @Override
  public final void onControlsShown(boolean visible)
  {
    if (visible)
    {
      if (host.titleView != null)
        host.titleView.setText("");

    }
    else 
    {
      // Without a stream there are no title settings to apply.
      if (host.stream == null) return;

      Typeface typeface = null;
      try {
          // An empty fontPath picks the default typeface. If the font file fails to load, or
          // fontPath is null, typeface stays null and all title styling is skipped.
          if (host.stream.fontPath.equals(""))
              typeface = Typeface.DEFAULT;
          else
              typeface = Typeface.createFromFile(host.stream.fontPath);
      } catch (Exception e) { }
      if (host.titleView != null && typeface != null)
      {
        host.titleView.setTypeface(typeface);
        host.titleView.setTextSize(host.stream.textSize);
        host.titleView.setTextColor(host.stream.subtitleColor);
      }
    }
  }
}

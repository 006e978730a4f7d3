/*
 * Shows and hides an info panel with exit and replay buttons over an anchor view. The mode is
 * fixed by the constructor. When inflated from XML, the view is the panel and show or hide toggles
 * its visibility. When built in code, it inflates the infocontroller layout into a full-size
 * PopupWindow shown at the anchor's bottom-left corner. setAnchorView must come first;
 * showController then checks the public showing flag, displays the panel and notifies the shown
 * listener.
 */
package io.vov.vitamio.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

import io.vov.vitamio.R;
import io.vov.vitamio.utils.Log;

import app.core.InfoExitListener;
import app.core.ControllerHandler;
import app.core.InfoReplayListener;

public class InfoController extends FrameLayout {
  private static final int sDefaultTimeout = 3000;
  private static final int FADE_OUT = 1;
  private static final int SHOW_PROGRESS = 2;
  private static final int HIDE_OUT = 3;

  private Context context;
  private PopupWindow popupWindow;
  private OnInfoHiddenListener hiddenListener;
  private OnInfoShownListener shownListener;

  public OnInfoControllerListener infoListener;

  public boolean showing;
  private AudioManager audioManager;
  private ImageButton exitButton;
  private ImageButton replayButton;
  private View anchorView;
  private View rootView;
  private int animationStyle;
  private boolean fromXml = false;

  @SuppressLint("HandlerLeak")
  private Handler handler = new ControllerHandler(this);

  public OnInfoControllerListener getOnInfoController() {
    return infoListener;
  }

  public void setOnInfoController(OnInfoControllerListener listener) {
    infoListener = listener;
  }

  /**
   * Inflation path: the view is its own panel, rootView is this, and popupWindow stays null.
   */
  public InfoController(Context context, AttributeSet attrs) {
    super(context, attrs);
    rootView = this;
    fromXml = true;
    this.context = context;
    audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
  }

  /**
   * fromXml is always false here, so this constructor always builds an unfocusable popup with no
   * background.
   */
  public InfoController(Context context) {
    super(context);
    if (!fromXml) {
      this.context = context;
      audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
      popupWindow = new PopupWindow(this.context);
      popupWindow.setFocusable(false);
      popupWindow.setBackgroundDrawable(null);
      popupWindow.setOutsideTouchable(true);
      animationStyle = android.R.style.Animation_Dialog;
    }
  }

  @Override
  public void onFinishInflate() {
    if (rootView != null) {
      bindButtons(rootView);
    }
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
  public void setWindowLayoutType() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      try {
        anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        Method method = PopupWindow.class.getMethod("setWindowLayoutType",
          new Class[] { Integer.TYPE });
        method.invoke(popupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
      } catch (Exception e) {
        Log.e("setWindowLayoutType", e);
      }
    }
  }

  /**
   * In code mode this discards old children and inflates the layout found by name into this view,
   * which becomes popup content at match-parent size. Both modes then rebind the buttons.
   */
  public void setAnchorView(View view) {
    anchorView = view;
    if (!fromXml) {
      removeAllViews();
      LayoutInflater inflate = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rootView = inflate.inflate(getResources().getIdentifier("infocontroller", "layout",
        context.getPackageName()), this);
      popupWindow.setContentView(rootView);
      popupWindow.setWidth(LayoutParams.MATCH_PARENT);
      popupWindow.setHeight(LayoutParams.MATCH_PARENT);
    }
    bindButtons(rootView);
  }

  /**
   * The layout must hold both R.id.imageExit and R.id.imageReplay; a missing one makes the
   * setOnClickListener call throw.
   */
  private void bindButtons(View rootView) {
    exitButton = rootView.findViewById(R.id.imageExit);
    exitButton.setOnClickListener(new InfoExitListener(this));
    replayButton = rootView.findViewById(R.id.imageReplay);
    replayButton.setOnClickListener(new InfoReplayListener(this));
  }

  public void setMediaPlayer(MediaController.MediaPlayerControl player) {
  }

  public void setInfoView(OutlineTextView v) {
  }

  public void setAnimationStyle(int animationStyle) {
    this.animationStyle = animationStyle;
  }

  /**
   * Needs an anchor that is attached to a window, because showAtLocation requires its token.
   */
  public final void showController() {
    if (showing || (anchorView == null) || (anchorView.getWindowToken() == null)) {
      return;
    }
    if (fromXml) {
      setVisibility(View.VISIBLE);
    } else {
      int[] location = new int[2];
      anchorView.getLocationOnScreen(location);
      Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(),
        location[1] + anchorView.getHeight());
      popupWindow.setAnimationStyle(animationStyle);
      // Applied after the field value, this by-name style is the one the popup uses.
      popupWindow.setAnimationStyle(getResources().getIdentifier("Animation_Dialog", "style",
        context.getPackageName()));
      setWindowLayoutType();
      // From API 24 the same offsets are passed with Gravity.BOTTOM, so they are measured against
      // the bottom edge rather than the top-left corner.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, anchorRect.bottom);
      } else {
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorRect.left,
          anchorRect.bottom);
      }
    }
    // showing is set before the callback, so a listener that calls showController again returns at
    // once.
    showing = true;
    if (null != shownListener) {
      shownListener.onShown();
    }
  }

  public void setVideoView(VideoView view) {
  }

  /**
   * Remove the controller from the screen.
   */
  public final void hideController() {
    // Returns with no anchor even if showing is set. A dismiss failure is logged, and showing is
    // still cleared.
    if (anchorView == null)
      return;
    if (showing) {
      try {
        if (fromXml) {
          setVisibility(View.GONE);
        } else {
          popupWindow.dismiss();
        }
      } catch (IllegalArgumentException ex) {
        Log.d("MediaController already removed");
      }
      showing = false;
    }
  }

  public void setOnShownListener(OnInfoShownListener l) {
    shownListener = l;
  }

  public void setOnHiddenListener(OnInfoHiddenListener l) {
    hiddenListener = l;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    showController();
    return true;
  }

  @Override
  public boolean onTrackballEvent(MotionEvent ev) {
    showController();
    return false;
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    int keyCode = event.getKeyCode();
    // Back and Menu hide the panel and are consumed; other keys show it and dispatch normally.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
      hideController();
      return true;
    } else {
      showController();
      return super.dispatchKeyEvent(event);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public static interface OnInfoHiddenListener {
  }

  public static interface OnInfoShownListener {
    public void onShown();
  }

  public static interface OnInfoControllerListener {
    public void onInfoShown();

    public void onInfoHidden();
  }

}

/*
 * Shows and hides an ad banner panel over an anchor view, in one of two modes fixed by the
 * constructor. When inflated from XML, the view itself is the panel and show or hide toggles its
 * visibility. When built in code, it inflates the adbannercontroller layout into itself and shows
 * that in a full-size PopupWindow at the anchor's bottom-left corner. setAnchorView must run
 * before showController or hideController do anything. The showing flag keeps show and hide from
 * repeating.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import io.vov.vitamio.R;
import io.vov.vitamio.utils.Log;

import app.core.AdBannerExitListener;
import app.core.AdBannerHandler;

public class AdBannerController extends FrameLayout {

	public interface OnHiddenListener {
	}

	public interface OnShownListener {
	}

	public interface AdBannerListener {
	}

	private static final int sDefaultTimeout = 3000;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	private static final int HIDE_OUT = 3;

	private Context context;
	private PopupWindow popupWindow;
	private OnHiddenListener onHiddenListener;
	private OnShownListener onShownListener;
	private AdBannerListener adBannerListener;
	/**
	 * True from a completed showController until hideController runs; both methods check it first,
	 * so showAtLocation is never called twice in a row.
	 */
	private boolean showing;
	private AudioManager audioManager;
	private ImageButton exitButton;
	private View anchorView;
	private View rootView;
	private int animationStyle;
	/**
	 * Set only by the AttributeSet constructor; every later method branches on it to choose
	 * visibility toggling over the popup.
	 */
	private boolean fromXml = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new AdBannerHandler(this);

	public AdBannerListener getOnAdBannerController() {
		return adBannerListener;
	}

	public void setOnAdBannerController(AdBannerListener listener) {
		adBannerListener = listener;
	}

	/**
	 * Inflation path: the view is its own panel, so rootView is this and popupWindow stays null.
	 */
	public AdBannerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		rootView = this;
		fromXml = true;
		this.context = context;
		audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * fromXml is always false at this point, so the branch always runs and builds a popup with no
	 * focus and no background drawable.
	 */
	public AdBannerController(Context context) {
		super(context);
		if (!fromXml) {
			this.context = context;
			audioManager = (AudioManager) this.context
					.getSystemService(Context.AUDIO_SERVICE);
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
			exitButton = rootView.findViewById(R.id.imageExit);
			exitButton.setOnClickListener(new AdBannerExitListener(this));
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setWindowLayoutType() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
					if (anchorView.getSystemUiVisibility() != View.VISIBLE) {
						anchorView.setSystemUiVisibility(View.VISIBLE);
					} else {
						anchorView
								.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_FULLSCREEN
										| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
					}
				}
			} catch (Exception e) {
				Log.e("setWindowLayoutType", e);
			}
		}
	}

	/**
	 * In code mode this clears old children and inflates the layout found by name into this view.
	 * inflate returns this as the root, which becomes the popup content at match-parent size.
	 * Calling it again rebuilds the content and rebinds the exit button.
	 */
	public void setAnchorView(View view) {
		anchorView = view;
		if (!fromXml) {
			removeAllViews();
			LayoutInflater inflate = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflate.inflate(getResources().getIdentifier(
					"adbannercontroller", "layout", context.getPackageName()),
					this);
			popupWindow.setContentView(rootView);
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		}
		exitButton = rootView.findViewById(R.id.imageExit);
		exitButton.setOnClickListener(new AdBannerExitListener(this));
	}

	public void setMediaPlayer(MediaController.MediaPlayerControl player) {
	}

	public void setInfoView(OutlineTextView v) {
	}

	public void setAnimationStyle(int animationStyle) {
		this.animationStyle = animationStyle;
	}

	/**
	 * Without a window token the anchor is not yet attached, and showAtLocation needs that token.
	 */
	private void showController() {
		if (showing || (anchorView == null)
				|| (anchorView.getWindowToken() == null)) {
			return;
		}
		if (fromXml) {
			setVisibility(View.VISIBLE);
		} else {
			// Example: an anchor at screen (0, 100) sized 720 by 400 gives the rect (0, 100, 720,
			// 500), so the popup is placed at x = 0, y = 500.
			int[] location = new int[2];
			anchorView.getLocationOnScreen(location);
			Rect anchorRect = new Rect(location[0], location[1], location[0]
					+ anchorView.getWidth(),
					location[1] + anchorView.getHeight());
			popupWindow.setAnimationStyle(animationStyle);
			// Applied last, this style resolved by name in the app package is the one the popup
			// uses.
			popupWindow
					.setAnimationStyle(getResources().getIdentifier(
							"Animation_Dialog", "style",
							context.getPackageName()));
			setWindowLayoutType();
			popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
					anchorRect.left, anchorRect.bottom);
		}
		showing = true;
	}

	public void setVideoView(VideoView view) {
	}

	/**
	 * Remove the controller from the screen.
	 */
	public final void hideController() {
		// Returns with no anchor even if showing is set. A failed dismiss is only logged, and
		// showing is still cleared so a later show is not blocked.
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

	public void setOnShownListener(OnShownListener l) {
		onShownListener = l;
	}

	public void setOnHiddenListener(OnHiddenListener l) {
		onHiddenListener = l;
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
		// Back and Menu hide the panel and are consumed on both key down and key up. Any other key
		// shows it and is then dispatched normally.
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
}

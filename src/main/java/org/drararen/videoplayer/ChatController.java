/*
 * Hosts a chat panel whose message list, input field and send button are found by ID, either in a
 * layout inflated into a popup or in this view's own XML children when embedded. In popup mode
 * setAnchorView must be called first, because it inflates and binds the views, and show and hide
 * do nothing without an anchor. bindViews puts a ChatAdapter over the messages list, and onSuccess
 * refreshes that adapter, so entries added to the same list appear after the DataManager callback.
 * The isShowing flag keeps show and hide from repeating. Touches and most keys call show, while
 * back and menu call hide.
 */
package org.drararen.videoplayer;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.OutlineTextView;
import io.vov.vitamio.widget.VideoView;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.core.DataManager;
import app.core.ChatAdapter;
import app.core.ChatHandler;
import app.core.ChatSendClickListener;
import app.core.TimedEntry;

/**
 * Chat panel that runs either inside a PopupWindow anchored to another view or embedded in a
 * layout. isEmbedded picks which, and it decides whether show and hide use the popup or this
 * view's visibility.
 */
public class ChatController extends FrameLayout implements DataManager.Callback {
	private static final int sDefaultTimeout = 3000;
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;
	private static final int HIDE_OUT = 3;

	private View rootView;
	private boolean isEmbedded = false;

    private ChatAdapter chatAdapter;
    /**
     * Starts empty. The two-argument constructor replaces it with the caller's list, which the
     * adapter then reads directly, so entries the caller adds appear after onSuccess.
     */
    private ArrayList<TimedEntry> messages = new ArrayList<TimedEntry>();

    public EditText chatInput;
    private Button sendButton;
    private ListView chatList;

	/**
	 * Set only by show, and cleared by hide and onDetachedFromWindow. show does nothing while it
	 * is true.
	 */
	private boolean isShowing;
	private int animationStyle;
	private View anchorView;
	private PopupWindow popupWindow;
	private Context context;
	private AudioManager audioManager;
	private OnShownListener onShownListener;
	private OnHiddenListener onHiddenListener;
	private OnInfoListener infoListener;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ChatHandler(this);

	public ChatController(Context context) {
		super(context);
		
		if (!isEmbedded) {
			this.context = context;
			audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

			initPopup();
		}
	}

	public ChatController(Context context, ArrayList<TimedEntry> messages) {
		super(context);
		this.messages = messages;
		
		if (!isEmbedded) {
			this.context = context;
			audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

			initPopup();
		}
	}
	
	/**
	 * Used when inflating from XML. It marks the panel embedded and makes this view the root, so
	 * onFinishInflate can bind the children and show and hide switch visibility instead of using a
	 * popup.
	 */
	public ChatController(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		isEmbedded = true;
		this.context = context;
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		
		rootView = this;
	}

	public OnInfoListener getOnInfoController() {
		return infoListener;
	}

	public void setOnInfoController(OnInfoListener listener) {
		infoListener = listener;
	}

	public interface OnShownListener {
	}

	public interface OnHiddenListener {
	}

	public interface OnInfoListener {
	}

	@Override
	public final void onSuccess() {
		if (chatAdapter != null) {
			chatAdapter.notifyDataSetChanged();
		}
    }

	@Override
	public final void onFailure(String message) {
		Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinishInflate() {
		// rootView is non-null here only after the XML constructor. Popup instances bind later, in
		// setAnchorView.
		if (rootView != null) {
			bindViews(rootView);
		}
	}

	private void initPopup() {
		popupWindow = new PopupWindow(context);
		// Focusable lets the chat input inside the popup take key input.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(null);
		popupWindow.setOutsideTouchable(true);
		animationStyle = android.R.style.Animation_Dialog;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setWindowLayoutType() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			try {
				// The method is looked up by reflection. Any exception from the lookup or the
				// invoke is logged, and the popup keeps the window type it already had.
				Method setWindowLayoutType = PopupWindow.class.getMethod("setWindowLayoutType", new Class[] { int.class });
				setWindowLayoutType.invoke(popupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
			} catch (Exception e) {
				Log.e("setWindowLayoutType", e);
			}
		}
	}

	/**
	 * In popup mode this must run before show. removeAllViews keeps repeated calls from stacking
	 * inflated copies, and inflating with this as the root makes rootView this view.
	 */
	public void setAnchorView(View view) {
		anchorView = view;
		if (!isEmbedded) {
			removeAllViews();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = inflater.inflate(getResources().getIdentifier("fragment_chat_layout", "layout", context.getPackageName()), this);
			popupWindow.setContentView(rootView);
			// The popup fills the window it is shown over.
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		}

		bindViews(rootView);
	}

	private void bindViews(View view) {
		chatList = view.findViewById(R.id.chatList);
		sendButton = view.findViewById(R.id.send_chat);
		chatInput = view.findViewById(R.id.text_chat);

		// Each bind creates a new adapter over the same messages list, so binding again does not
		// lose entries.
		chatAdapter = new ChatAdapter(this.getContext(), messages);
		chatList.setAdapter(chatAdapter);

		sendButton.setOnClickListener(new ChatSendClickListener(this));
	}

	public void setInfoView(OutlineTextView textView) {
	}

	public void setAnimationStyle(int animationStyle) {
		this.animationStyle = animationStyle;
	}

	public void setVideoView(VideoView view) {
	}

	public void setOnShownListener(OnShownListener l) {
		onShownListener = l;
	}

	public void setOnHiddenListener(OnHiddenListener l) {
		onHiddenListener = l;
	}

	public final void show() {
		// The popup needs the anchor's window token, so a call made before the anchor is attached
		// is ignored and isShowing stays false.
		if (!isShowing && anchorView != null && anchorView.getWindowToken() != null) {
			if (isEmbedded) {
				setVisibility(View.VISIBLE);
			} else {
				int[] location = new int[2];

				anchorView.getLocationOnScreen(location);
				// For an anchor at screen position (0,100) with size 400x300, the rect is
				// (0,100,400,400), so the popup gets offsets x=0, y=400.
				Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());

				popupWindow.setAnimationStyle(animationStyle);
				popupWindow.setAnimationStyle(getResources().getIdentifier("Animation_Dialog", "style", context.getPackageName()));
				setWindowLayoutType();

				// On API 24 and above the offsets are applied from the bottom edge. Earlier levels
				// use NO_GRAVITY, so the offsets act as plain window coordinates.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, anchorRect.left, anchorRect.bottom);
				} else {
					popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, anchorRect.left, anchorRect.bottom);
				}
			}
			isShowing = true;
		}
	}

	public final void hide() {
		// Without an anchor nothing could have been shown, so there is nothing to hide.
		if (anchorView == null)
			return;

		if (isShowing) {
			try {
				if (isEmbedded) {
					setVisibility(View.GONE);
				} else {
					popupWindow.dismiss();
				}
			} catch (IllegalArgumentException ex) {
				Log.d("MediaController already removed");
			}
			// This is reset even when dismiss threw, so a later show can show again.
			isShowing = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch, so touches on the panel never reach the views beneath it, and
		// reopens the panel if it is hidden.
		show();
		return true;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		show();
		// Returns false, so after showing the panel the trackball event still goes on to other
		// handlers.
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Back and menu close the panel and are consumed. Every other key shows the panel and then
		// goes through normal dispatch, so the input field still receives typing.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			hide();
			return true;
		} else {
			show();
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
		// Once detached, the window is gone, so the next show must not see a stale showing state.
		isShowing = false;
	}
}

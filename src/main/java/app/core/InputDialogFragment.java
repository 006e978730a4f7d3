/*
 * newInstance sets the title, the URL prefill, the cancel button's visibility and the listener,
 * and defaults the button label to the play string. onCreateView reads buttonText only when the
 * view is built, so a caller may replace it between newInstance and show. The confirm and cancel
 * buttons get listeners that hold this dialog, which lets them reach both fields and the listener.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

/**
 * Asks for a stream URL and its name; the confirm button hands both to the listener.
 */
public final class InputDialogFragment extends DialogFragment {

	public interface InputDialogListener {
		void onUrlEntered(String url, String name);
	}

	InputDialogListener listener;
	String title;
	String url;
	boolean cancelHidden;
	/** The confirm button's label. */
	public String buttonText;
	EditText urlField;
	EditText nameField;

	public static InputDialogFragment newInstance(FragmentActivity activity, String title, boolean cancelHidden, String url,
			InputDialogListener listener) {
		InputDialogFragment dialog = new InputDialogFragment();
		dialog.title = title;
		dialog.cancelHidden = cancelHidden;
		dialog.url = url;
		dialog.listener = listener;
		// FavoritesFragment overwrites this default with "Add" after this call.
		dialog.buttonText = activity.getString(R.string.dialog_play);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		// A window feature must be requested before the window's content is set, and the dialog
		// sets its content after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_playurl_dialog, root, false);
		((TextView) view.findViewById(R.id.textName)).setText(title);
		urlField = (EditText) view.findViewById(R.id.editTextUrl);
		// Only the URL is prefilled, for example with clipboard text, and the name field starts
		// empty.
		urlField.setText(url);
		nameField = (EditText) view.findViewById(R.id.editTextStreamName);
		Button confirm = (Button) view.findViewById(R.id.btnupdate);
		confirm.setText(buttonText);
		confirm.setOnClickListener(new UrlSubmitListener(this));
		View cancel = view.findViewById(R.id.btncancel);
		// FavoritesFragment passes false here, so its dialog keeps the cancel button.
		cancel.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
		cancel.setOnClickListener(new DialogCancelListener(this));
		return view;
	}

}

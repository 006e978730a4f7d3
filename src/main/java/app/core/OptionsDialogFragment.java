/*
 * Builds a title-less rename dialog from fields that newInstance sets directly on the fragment,
 * then wires the confirm and cancel buttons to separate listener objects that hold this fragment.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.torbevia.videoplayer.ads.R;

/**
 * Renames a list entry: the field starts with its name, and the confirm button hands the new
 * name and the entry's list position to the listener.
 */
public final class OptionsDialogFragment extends DialogFragment {

	public interface OptionsDialogListener {
		void renameFavorite(String name, int position);
	}

	OptionsDialogListener listener;
	String name;
	boolean cancelHidden;
	int position;
	EditText nameField;

	/**
	 * The values live only in this object's fields, not in fragment arguments; position is never
	 * used here and is only carried so it can be handed back to renameFavorite.
	 */
	public static OptionsDialogFragment newInstance(String name, boolean cancelHidden, OptionsDialogListener listener, int position) {
		OptionsDialogFragment dialog = new OptionsDialogFragment();
		dialog.name = name;
		dialog.cancelHidden = cancelHidden;
		dialog.listener = listener;
		dialog.position = position;
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		// The no-title feature must be requested before the dialog's content is set, so this has
		// to come before the layout is inflated and returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_rename_dialog, root, false);
		nameField = (EditText) view.findViewById(R.id.editTextStreamName);
		nameField.setText(name);
		view.findViewById(R.id.btnupdate).setOnClickListener(new RenameSubmitListener(this));
		View cancel = view.findViewById(R.id.btncancel);
		// With cancelHidden true the cancel button is GONE and takes no space, though it still
		// gets its listener.
		cancel.setVisibility(cancelHidden ? View.GONE : View.VISIBLE);
		cancel.setOnClickListener(new DialogCancelListener(this));
		return view;
	}

}

/*
 * Dialog fragment with a password box, update and cancel buttons, and a PasswordListener field for
 * results. onCreateView strips the title and background, inflates the layout, clears the box and
 * attaches click listeners that receive this fragment. onStart then sizes the window, and
 * onViewCreated makes the dialog non-cancellable so back presses and outside touches don't dismiss
 * it.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Dialog fragment for entering a password
 */
@SuppressLint("NewApi")
public final class PasswordDialogFragment extends BaseDialogFragment {
    /** Is cancel button hidden */
    private Boolean cancelHidden = false;
    /** Password field */
    EditText passwordEditText;
    /** Update password button */
    private Button updateButton;
    /** Cancel button */
    private Button cancelButton;
    /** Application context */
    Context context;
    /** Password change listener */
    PasswordListener listener;
    /** Event logger instance */
    private DeviceInfo deviceInfo;

    /** Password change listener */
    public interface PasswordListener {
        public abstract void onResult(boolean hasErrors);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstance) {
        // getDialog is null when the fragment is shown embedded rather than as a dialog, so the
        // window tweaks are skipped then.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        deviceInfo = new DeviceInfo(getActivity());
        var view = inflater.inflate(com.torbevia.videoplayer.ads.R.layout.fragment_password_dialog, root, false);
        passwordEditText = (EditText) view.findViewById(com.torbevia.videoplayer.ads.R.id.editTextPassword);
        passwordEditText.setText("");
        updateButton = (Button) view.findViewById(com.torbevia.videoplayer.ads.R.id.btnupdate);
        cancelButton = (Button) view.findViewById(com.torbevia.videoplayer.ads.R.id.btncancel);
        if (cancelHidden) {
            cancelButton.setVisibility(View.GONE);
        }
        // Both listeners receive this fragment. passwordEditText, context and listener are
        // package-private, so same-package classes can reach them through it.
        cancelButton.setOnClickListener(new PasswordCancelListener(this));
        updateButton.setOnClickListener(new UpdateClickListener(this));
        return view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onStart() {
        super.onStart();
        int displaywidth;
        // Display.getSize needs API 13, so older devices use getWidth instead.
        if (Build.VERSION.SDK_INT >= 13) {
            var display = getActivity().getWindowManager().getDefaultDisplay();
            var size = new Point();
            display.getSize(size);
            displaywidth = size.x;
        } else {
            displaywidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        }
        // The width is the screen minus 100dp, converted to pixels for the current density. For
        // example, a 1080 px screen at density 3 gives 1080 − 300 = 780 px.
        var dialogWidth = displaywidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        // The height keeps whatever value the window layout already has.
        var dialogHeight = getDialog().getWindow().getAttributes().height;
        getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDestroyView() {
        var dialog = getDialog();
        // With a retained instance, clearing the dismiss message keeps the dialog from being
        // dismissed when its view is torn down on a configuration change.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }
}

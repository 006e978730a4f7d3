package app.core;

import android.widget.EditText;

/**
 * The captcha dialog whose buttons DialogSubmitListener and DismissClickListener handle: the
 * field of the user's answer and the callback that receives it ("-" on cancel).
 */
final class CaptchaDialogFragment extends BaseDialogFragment {
	EditText inputField;
	RecaptchaDialogFragment.CaptchaResultCallback listener;
}

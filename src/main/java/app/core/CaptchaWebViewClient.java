package app.core;

import android.webkit.WebViewClient;

/**
 * The challenge dialog's page client: the challenge page and its links load in the dialog's view.
 */
final class CaptchaWebViewClient extends WebViewClient {
	final RecaptchaDialogFragment dialog;

	CaptchaWebViewClient(RecaptchaDialogFragment dialog) {
		this.dialog = dialog;
	}
}

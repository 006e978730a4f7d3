/*
 * Click handler for a captcha dialog that dismisses it and, if a listener is set, reports the
 * string "-" as the captcha result.
 */
package app.core;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
    final CaptchaDialogFragment dialog;
    
    DismissClickListener(final CaptchaDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        // dismissAllowingStateLoss still dismisses after the host has saved its state, a case in
        // which plain dismiss would throw.
        this.dialog.dismissAllowingStateLoss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onCaptchaResult("-");
        }
    }
}

/*
 * Turns update-check status codes, received as message.what values 1 to 5, into toasts over the
 * About fragment. It also toggles the fragment's update-check view: code 3, the checking state,
 * disables the view, and codes 1, 2, 4 and 5 enable it again. Any other code is ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

final class UpdateHandler extends Handler {
    final AboutFragment owner;

    UpdateHandler(AboutFragment aboutFragment) {
        this.owner = aboutFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The view may not exist yet, so every case checks it for null before toggling and
                // still shows its toast.
                if (this.owner.updateCheckView != null) {
                    this.owner.updateCheckView.setEnabled(true);
                }
                Toast.makeText(this.owner.getActivity(), this.owner.getResources().getString(R.string.update_received), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                if (this.owner.updateCheckView != null) {
                    this.owner.updateCheckView.setEnabled(true);
                }
                Toast.makeText(this.owner.getActivity(), this.owner.getResources().getString(R.string.update_available), Toast.LENGTH_SHORT).show();
                return;
            // Disabling the view while a check runs blocks repeated taps until a later code
            // enables it again.
            case 3:
                if (this.owner.updateCheckView != null) {
                    this.owner.updateCheckView.setEnabled(false);
                }
                Toast.makeText(this.owner.getActivity(), this.owner.getResources().getString(R.string.update_checking), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                if (this.owner.updateCheckView != null) {
                    this.owner.updateCheckView.setEnabled(true);
                }
                Toast.makeText(this.owner.getActivity(), this.owner.getResources().getString(R.string.update_not_available), Toast.LENGTH_SHORT).show();
                return;
            case 5:
                if (this.owner.updateCheckView != null) {
                    this.owner.updateCheckView.setEnabled(true);
                }
                Toast.makeText(this.owner.getActivity(), this.owner.getResources().getString(R.string.update_error), Toast.LENGTH_SHORT).show();
                return;
            // Codes outside 1 to 5 neither change the view nor show a toast.
            default:
        }
    }
}

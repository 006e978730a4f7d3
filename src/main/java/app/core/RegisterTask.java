/*
 * Registers with Google Cloud Messaging on a background thread, creating the owner's client on
 * first use and storing the returned ID in the owner. If the app's shared preferences already hold
 * a non-empty registration_id, the listener gets onRegistrationUpdated; otherwise it gets
 * onRegistrationCreated, called from that background thread. An IOException from register skips
 * both callbacks and leaves registrationId unchanged.
 */
package app.core;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public final class RegisterTask extends AsyncTask<Object, Object, Object> {
    final GcmRegistrar owner;

    public RegisterTask(GcmRegistrar gcmRegistrar) {
        owner = gcmRegistrar;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            if (owner.gcmClient == null) {
                owner.gcmClient = GoogleCloudMessaging.getInstance(owner.context);
            }

            owner.registrationId = owner.gcmClient.register(owner.senderId);

            // Preferences are read from the file named after the package, and a missing key reads
            // as empty, which counts as a new registration.
            if (!owner.context.getSharedPreferences(owner.context.getApplicationContext().getPackageName(), 0).getString("registration_id", "").isEmpty()) {
                if (owner.listener != null) {
                    owner.listener.onRegistrationUpdated(owner.registrationId);
                }
            } else {
                if (owner.listener != null) {
                    owner.listener.onRegistrationCreated(owner.registrationId);
                }
            }
        } catch (IOException exception) {
        }
        return null;
    }
}

/*
 * Wraps Bundle.getBinder so callers reach this API 18 method through one class annotated for that
 * level.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BundleBinderCompat {
    public static IBinder getBinder(final Bundle bundle, final String key) {
        return bundle.getBinder(key);
    }
}

/*
 * Audio item backed by a wrapped item whose Bundle is the only state that crosses a Parcel. The
 * Uri comes from the wrapped item, and identity comes from the object id string in that Bundle.
 */
package com.samsung.android.sdk.mediacontrol;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.SmcAudioItemImplCreator;

public final class SmcAudioItemImpl extends SmcItem implements Parcelable {
    public static final Parcelable.Creator<SmcAudioItemImpl> CREATOR = new SmcAudioItemImplCreator();
    private final SmcItemImpl item;

    @Override // com.samsung.android.sdk.mediacontrol.SmcItem
    public final Uri getUri() {
        return this.item.getUri();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || !(object instanceof SmcAudioItemImpl)) {
            return false;
        }
        // Two audio items count as equal whenever their hash codes match, so equality rests on the
        // object id string alone.
        return hashCode() == object.hashCode();
    }

    @Override
    public final int hashCode() {
        String string;
        if (this.item == null) {
            return -1;
        }
        Bundle bundle = this.item.bundle;
        // A missing Bundle and a missing id both fall back to the same empty string, so all such
        // items share one hash and compare equal.
        if (bundle == null) {
            string = "";
        } else {
            string = bundle.getString("BUNDLE_STRING_OBJECT_ID");
            if (string == null) {
                string = "";
            }
        }
        if (string == null) {
            return -1;
        }
        return string.hashCode();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the wrapped Bundle is written, and the Parcel constructor reads it back with
        // Bundle's class loader.
        dest.writeBundle(this.item.bundle);
    }

    /**
     * The byte argument is unused; the call delegates to the private Parcel constructor.
     */
    public SmcAudioItemImpl(Parcel parcel, byte b) {
        this(parcel);
    }

    private SmcAudioItemImpl(Parcel parcel) {
        this.item = new SmcItemImpl(parcel.readBundle(Bundle.class.getClassLoader()));
    }
}

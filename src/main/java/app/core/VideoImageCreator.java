/*
 * Parcelable creator for VideoImage that rebuilds each instance through its Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.millennialmedia.android.VideoImage;

public final class VideoImageCreator implements Parcelable.Creator<VideoImage> {
    @Override
    public final VideoImage createFromParcel(Parcel parcel) {
        return new VideoImage(parcel);
    }

    @Override
    public final VideoImage[] newArray(int size) {
        return new VideoImage[size];
    }
}

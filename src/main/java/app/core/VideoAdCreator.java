/*
 * Parcelable creator that rebuilds VideoAd objects through VideoAd's Parcel constructor and
 * allocates arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.millennialmedia.android.VideoAd;

public final class VideoAdCreator implements Parcelable.Creator<VideoAd>
{
    @Override
    public final VideoAd createFromParcel(final Parcel parcel) {
        return new VideoAd(parcel);
    }
    
    @Override
    public final VideoAd[] newArray(final int size) {
        return new VideoAd[size];
    }
}

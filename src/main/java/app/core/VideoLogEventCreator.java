/*
 * Parcelable creator that rebuilds VideoLogEvent objects from a Parcel through their Parcel
 * constructor. newArray returns an array of the given size whose slots are all null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.millennialmedia.android.VideoLogEvent;

public final class VideoLogEventCreator implements Parcelable.Creator<VideoLogEvent>
{
    @Override
    public final VideoLogEvent createFromParcel(final Parcel parcel) {
        return new VideoLogEvent(parcel);
    }
    
    @Override
    public final VideoLogEvent[] newArray(final int size) {
        return new VideoLogEvent[size];
    }
}

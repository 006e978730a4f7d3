package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.millennialmedia.android.VideoLogEvent;

public final class VideoLogEventCreator implements Parcelable.Creator
{
    @Override
    public final VideoLogEvent createFromParcel(final Parcel parcel) {
        return new VideoLogEvent(parcel);
    }
    
    @Override
    public final VideoLogEvent[] newArray(final int n) {
        return new VideoLogEvent[n];
    }
}

/*
 * Sync marker with a tag, sequence, offset and length, passed through a Parcel.
 */
package com.samsung.android.sdk.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.EventSyncCreator;

public class EventSync implements Parcelable {
    public static final Parcelable.Creator<EventSync> CREATOR=new EventSyncCreator();
    public String syncTag=null;
    public int sequence=0;
    public int offset=0;
    public int length=0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequence);
        dest.writeInt(offset);
        dest.writeInt(length);
        dest.writeString(syncTag);
    }
}

/*
 * Mouse event as a Parcelable: writeToParcel flattens six int fields and the external creator
 * rebuilds them.
 */
package com.samsung.android.sdk.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.EventMouseCreator;

public class EventMouse implements Parcelable {
    public static final Parcelable.Creator<EventMouse> CREATOR=new EventMouseCreator();
    public int posX=0;
    public int posY=0;
    public int modifiers=0;
    public int clickCount=0;
    public int eventType=0;
    public int buttons=0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(posX);
        dest.writeInt(posY);
        dest.writeInt(modifiers);
        dest.writeInt(clickCount);
        dest.writeInt(eventType);
        dest.writeInt(buttons);
    }
}

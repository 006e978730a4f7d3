/*
 * Touch event for one pointer, flattened to a Parcel as nine ints and a label string, then rebuilt
 * by the external creator.
 */
package com.samsung.android.sdk.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.EventTouchCreator;

public class EventTouch implements Parcelable {
    public static final Parcelable.Creator<EventTouch> CREATOR=new EventTouchCreator();
    public int action=0;
    public int pointerId=0;
    public int posX=0;
    public int posY=0;
    public int pressure=0;
    public int size=0;
    public int pointerCount=0;
    public int toolType=0;
    public int flags=0;
    public String label=null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(pointerId);
        dest.writeInt(posX);
        dest.writeInt(posY);
        dest.writeInt(pressure);
        dest.writeInt(size);
        dest.writeInt(pointerCount);
        dest.writeInt(this.flags);
        dest.writeInt(toolType);
        dest.writeString(label);
    }
}

package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.mediacontrol.EventTouch;

/**
 * Stand-in for the Samsung media-control SDK's creator of a touch event: reads the fields in the
 * order EventTouch writes them (flags before toolType).
 */
public final class EventTouchCreator implements Parcelable.Creator<EventTouch> {

	@Override
	public EventTouch createFromParcel(Parcel source) {
		EventTouch event = new EventTouch();
		event.action = source.readInt();
		event.pointerId = source.readInt();
		event.posX = source.readInt();
		event.posY = source.readInt();
		event.pressure = source.readInt();
		event.size = source.readInt();
		event.pointerCount = source.readInt();
		event.flags = source.readInt();
		event.toolType = source.readInt();
		event.label = source.readString();
		return event;
	}

	@Override
	public EventTouch[] newArray(int size) {
		return new EventTouch[size];
	}

}

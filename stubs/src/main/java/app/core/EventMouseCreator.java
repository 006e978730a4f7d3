package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.mediacontrol.EventMouse;

/**
 * Stand-in for the Samsung media-control SDK's creator of a mouse event: reads the six ints in the
 * order EventMouse writes them.
 */
public final class EventMouseCreator implements Parcelable.Creator<EventMouse> {

	@Override
	public EventMouse createFromParcel(Parcel source) {
		EventMouse event = new EventMouse();
		event.posX = source.readInt();
		event.posY = source.readInt();
		event.modifiers = source.readInt();
		event.clickCount = source.readInt();
		event.eventType = source.readInt();
		event.buttons = source.readInt();
		return event;
	}

	@Override
	public EventMouse[] newArray(int size) {
		return new EventMouse[size];
	}

}

/*
 * Rebuilds a NetworkSocketInfo from a Parcel by reading family, address, port, protocol and host
 * name in exactly that order; the parcel must hold them in that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.mediacontrol.NetworkSocketInfo;

public final class NetworkSocketInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		NetworkSocketInfo info = new NetworkSocketInfo();
		info.family = source.readInt();
		info.address = source.readString();
		info.port = source.readInt();
		info.protocol = source.readString();
		info.hostName = source.readString();
		return info;
	}

	@Override
	public final Object[] newArray(int size) {
		return new NetworkSocketInfo[size];
	}
}

package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.mediacontrol.NetworkSocketInfo;

public final class NetworkSocketInfoCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		// Reads int, string, int, string, string in this fixed order; the writing side must use
		// the same order.
		NetworkSocketInfo info = new NetworkSocketInfo();
		info.ˋ = source.readInt();
		info.ॱ = source.readString();
		info.ˎ = source.readInt();
		info.ˏ = source.readString();
		info.ˊ = source.readString();
		return info;
	}

	@Override
	public final Object[] newArray(int size) {
		return new NetworkSocketInfo[size];
	}
}

/*
 * Parcel creator callbacks that rebuild ViewPager saved state. It hands the parcel and class
 * loader to ViewPager.SavedState's own CREATOR and makes correctly typed arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.view.ViewPager;

public final class ViewPagerSavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override // android.support.v4.os.ParcelableCompatCreatorCallbacks
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        // The cast to ClassLoaderCreator lets the given loader restore nested state. It throws
        // ClassCastException if CREATOR does not implement that interface.
        return ((Parcelable.ClassLoaderCreator) ViewPager.SavedState.CREATOR).createFromParcel(in, loader);
    }

    @Override // android.support.v4.os.ParcelableCompatCreatorCallbacks
    public final Object[] newArray(int size) {
        // Returns a ViewPager.SavedState array, so callers can cast it to that element type.
        return new ViewPager.SavedState[size];
    }
}

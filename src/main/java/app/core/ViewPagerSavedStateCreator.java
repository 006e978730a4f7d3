package app.core;

import android.os.Parcel;
import android.support.v4.view.ViewPager;

public final class ViewPagerSavedStateCreator implements SavedStateCreatorCallbacks {
    @Override // app.core.SavedStateCreatorCallbacks
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        // The loader is handed to SavedState for restoring its contents.
        return new ViewPager.SavedState(in, loader);
    }

    @Override // app.core.SavedStateCreatorCallbacks
    public final Object[] newArray(int size) {
        // size must be non-negative, or array creation throws.
        return new ViewPager.SavedState[size];
    }
}

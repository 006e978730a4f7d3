package com.samsung.android.sdk.mediacontrol;

/**
 * Package-private base type that only declares an empty event listener interface.
 */
abstract class SmcDeviceFinderInternal {

    public interface EventListener {
    }
}

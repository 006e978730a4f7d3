/*
 * Device finder holding integer-keyed device listeners and a service listener bound to itself; its
 * context is the given DataManager.
 */
package com.samsung.android.sdk.mediacontrol;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.HashMap;

import app.core.DataManager;
import app.core.DeviceServiceListener;

public class SmcDeviceFinder {
    private Context context;

    @SuppressLint({"UseSparseArrays"})
    private HashMap<Integer, DeviceListener> deviceListeners = new HashMap<>();
    /**
     * This is built before the constructor body runs, so the listener sees this finder while its
     * context is still null.
     */
    private SmcServiceConnector.EventListener serviceListener = new DeviceServiceListener(this);

    public interface DeviceListener {
    }

    public interface StatusListener {
    }

    public SmcDeviceFinder(DataManager manager) {
        this.context = manager;
    }
}

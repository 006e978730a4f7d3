/*
 * Lists the two connection states of the service connection.
 */
package com.samsung.android.sdk.mediacontrol;

interface AllShareConnector {

    public enum AllShareServiceState {
        ALLSHARE_SERVICE_CONNECTED,
        ALLSHARE_SERVICE_DISCONNECTED
    }
}

/*
 * Marker interface with no members.
 */
package com.samsung.android.sdk;

public interface SsdkInterface {
}

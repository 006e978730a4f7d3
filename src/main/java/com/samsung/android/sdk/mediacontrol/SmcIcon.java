/*
 * Empty marker interface for an icon; it declares no members.
 */
package com.samsung.android.sdk.mediacontrol;

public interface SmcIcon {
}

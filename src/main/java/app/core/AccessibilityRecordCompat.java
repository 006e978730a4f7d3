/*
 * Static setters that cast an untyped record to AccessibilityRecord and forward one value each, so
 * callers can hold records as plain Object. Every method throws ClassCastException when the record
 * is not an AccessibilityRecord.
 */
package app.core;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityRecord;

/**
 * Compatibility version of {@link AccessibilityRecord} to be used with v14 and
 * above.
 */
@TargetApi(14)
class AccessibilityRecordCompat {

    /**
     * Sets the index of the first item the record refers to; setToIndex sets the last.
     */
    public static void setFromIndex(Object record, int fromIndex) {
        ((AccessibilityRecord) record).setFromIndex(fromIndex);
    }

    public static void setItemCount(Object record, int itemCount) {
        ((AccessibilityRecord) record).setItemCount(itemCount);
    }

    public static void setScrollX(Object record, int scrollX) {
        ((AccessibilityRecord) record).setScrollX(scrollX);
    }

    public static void setScrollY(Object record, int scrollY) {
        ((AccessibilityRecord) record).setScrollY(scrollY);
    }

    public static void setScrollable(Object record, boolean scrollable) {
        ((AccessibilityRecord) record).setScrollable(scrollable);
    }

    public static void setToIndex(Object record, int toIndex) {
        ((AccessibilityRecord) record).setToIndex(toIndex);
    }

}

/*
 * Bridges Android accessibility node provider callbacks to a MediaControlApi delegate. Each
 * override passes its arguments on unchanged and returns the delegate's answer cast to the
 * framework type, so node creation, text search and actions live entirely in the delegate.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class AccessibilityNodeProviderAdapter extends AccessibilityNodeProvider {
    final MediaControlFactory.MediaControlApi delegate;

    AccessibilityNodeProviderAdapter(MediaControlFactory.MediaControlApi delegate) {
        this.delegate = delegate;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return (AccessibilityNodeInfo) this.delegate.getItem(virtualViewId);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String itemText, int itemId) {
        // The cast goes through the raw List type so the delegate's list passes unchecked; a wrong
        // element type surfaces only where the list is read.
        return (List<AccessibilityNodeInfo>) (List) this.delegate.query(itemText, itemId);
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        return this.delegate.sendCommand(virtualViewId, action, bundle);
    }
}

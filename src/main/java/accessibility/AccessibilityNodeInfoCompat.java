/*
 * Holds one platform accessibility node and forwards action requests to it unchanged; unwrap hands
 * back the same instance the constructor received.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo.
 */
public class AccessibilityNodeInfoCompat {
    /**
     * Set once in the constructor and never replaced.
     */
    private final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /** The wrapped node. */
    public AccessibilityNodeInfo unwrap() {
        return info;
    }

    /** Performs the action on the wrapped node. */
    public boolean performAction(int action, Bundle arguments) {
        return info.performAction(action, arguments);
    }
}

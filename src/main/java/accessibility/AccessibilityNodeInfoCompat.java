package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform AccessibilityNodeInfo.
 */
public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /** The wrapped node. */
    public AccessibilityNodeInfo B0() {
        return info;
    }

    /** Performs the action on the wrapped node. */
    public boolean Q(int action, Bundle arguments) {
        return info.performAction(action, arguments);
    }
}

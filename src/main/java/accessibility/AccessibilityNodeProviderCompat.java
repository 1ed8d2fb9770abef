/*
 * Adapts framework accessibility callbacks to four overridable methods on one compat object. The
 * constructor picks a framework AccessibilityNodeProvider subclass by platform level. That
 * subclass forwards each framework call to the owner's createNodeInfo, findNodesByText,
 * findFocusNode or performNodeAction, and unwraps any compat results into framework nodes.
 * getProvider hands out the chosen framework object.
 */
package accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityNodeProviderCompat {

    /**
     * Forwarding provider for Jelly Bean and later; it keeps a reference back to the compat
     * object, so overrides in the compat subclass are the ones reached.
     */
    static class Api16Provider extends AccessibilityNodeProvider {
        final AccessibilityNodeProviderCompat owner;

        Api16Provider(AccessibilityNodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat compat = owner.createNodeInfo(virtualViewId);
            if (compat == null) {
                return null;
            }
            return compat.unwrap();
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text,
                                                                            int virtualViewId) {
            List<AccessibilityNodeInfoCompat> compatInfos =
                    owner.findNodesByText(text, virtualViewId);
            // A null list from the owner is passed on as null rather than as an empty list;
            // otherwise each compat item is unwrapped, in order, into a new list.
            if (compatInfos == null) {
                return null;
            }
            List<AccessibilityNodeInfo> wrapped = new ArrayList<>();
            int infoCount = compatInfos.size();
            for (int i = 0; i < infoCount; i++) {
                AccessibilityNodeInfoCompat info = compatInfos.get(i);
                wrapped.add(info.unwrap());
            }
            return wrapped;
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return owner.performNodeAction(virtualViewId, action, arguments);
        }
    }

    /**
     * Adds findFocus forwarding on KitKat and later; everything else is inherited.
     */
    static class Api19Provider extends Api16Provider {
        Api19Provider(AccessibilityNodeProviderCompat compat) {
            super(compat);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat compat = owner.findFocusNode(focus);
            if (compat == null) {
                return null;
            }
            return compat.unwrap();
        }
    }

    private final Object impl;

    /**
     * Below Jelly Bean impl stays null, so getProvider returns null and no forwarding provider
     * exists.
     */
    public AccessibilityNodeProviderCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new Api19Provider(this);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new Api16Provider(this);
        } else {
            impl = null;
        }
    }

    /**
     * Wraps an already built provider object as it is; no forwarding provider is created, so the
     * override methods are not reached through this object.
     */
    public AccessibilityNodeProviderCompat(Object provider) {
        impl = provider;
    }

    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        return null;
    }

    public List<AccessibilityNodeInfoCompat> findNodesByText(String text, int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocusNode(int focus) {
        return null;
    }

    public boolean performNodeAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    public Object getProvider() {
        return impl;
    }
}

/*
 * A clickable text span whose click makes its host node perform a stored action id, with a bundle
 * carrying the span's own id under the ACCESSIBILITY_CLICKABLE_SPAN_ID key.
 */
package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibleClickableSpan extends ClickableSpan {

    private final int actionId;
    private final AccessibilityNodeInfoCompat host;
    private final int spanId;

    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putInt(
                "ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(actionId, args);
    }
}

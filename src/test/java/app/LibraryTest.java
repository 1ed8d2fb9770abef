/*
 * Robolectric tests that drive three library pieces through the platform: an
 * AccessibilityNodeProviderCompat subclass seen as a platform AccessibilityNodeProvider, compat
 * helpers that write onto events and nodes, the Custom Tabs service interface reached through
 * Stub.asInterface, and DebouncedClickListener, where one click blocks every listener. JUnit makes
 * a new instance per test, so the node, its compat wrapper, the Bundle and the click counter start
 * fresh each time. Assertions read results back through Robolectric shadows, which record actions
 * and sources the framework otherwise keeps hidden.
 */
package app;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.*;
import android.util.Pair;
import android.view.View;
import android.view.accessibility.*;
import accessibility.*;
import customtabs.*;
import debounce.DebouncedClickListener;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library parts: accessibility compat, the Custom Tabs binder interface, debounced clicks. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
    /**
     * Wraps node; the checks expect node itself back from the provider, so the compat wrapper must
     * be unwrapped on the way out.
     */
    private final AccessibilityNodeInfoCompat c = new AccessibilityNodeInfoCompat(node);
    /**
     * Compared by identity in performNodeAction, which proves the provider passes the caller's own
     * Bundle through.
     */
    private final Bundle args = new Bundle();
    private int clicks;

    @Test // the provider hands the subclass's answers to the platform; the defaults give nothing
    public void nodeProviderForwardsToSubclass() {
        // Answers only for id 1 and action 16; getProvider returns Object, so check casts it.
        Object p = new AccessibilityNodeProviderCompat() {
            public AccessibilityNodeInfoCompat createNodeInfo(int id) { return id == 1 ? c : null; }
            public List<AccessibilityNodeInfoCompat> findNodesByText(String t, int id) { return id == 1 ? asList(c) : null; }
            public AccessibilityNodeInfoCompat findFocusNode(int f) { return f == 1 ? c : null; }
            public boolean performNodeAction(int id, int a, Bundle b) { return id == 1 && a == 16 && b == args; }
        }.getProvider();
        check(p, 1, node);
        check(p, 2, null);
        // The base class's defaults: null for every lookup and false for the action.
        check(new AccessibilityNodeProviderCompat().getProvider(), 1, null);
    }

    private void check(Object o, int id, AccessibilityNodeInfo n) {
        AccessibilityNodeProvider p = (AccessibilityNodeProvider) o;
        assertSame(n, p.createAccessibilityNodeInfo(id));
        // The compat list must come back as a list holding the platform node.
        assertEquals(n == null ? null : asList(n), p.findAccessibilityNodeInfosByText("x", id));
        assertSame(n, p.findFocus(id));
        assertEquals(n != null, p.performAction(id, 16, args));
    }

    @Test // a span click performs its action on the host node with the span id
    public void clickableSpanPerformsActionOnHost() {
        new AccessibleClickableSpan(7, c, 42).onClick(null);
        // First action recorded on the host node: its action id and its argument Bundle.
        Pair<Integer, Bundle> a = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(42, (int) a.first);
        assertEquals(7, a.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test // max scroll and the virtual source land on the record
    public void recordCompatSetsScrollAndSource() {
        AccessibilityEvent e = AccessibilityEvent.obtain();
        View v = new View(Robolectric.setupActivity(Activity.class));
        AccessibilityRecordCompat.setMaxScrollX(e, 3);
        AccessibilityRecordCompat.setMaxScrollY(e, 4);
        AccessibilityRecordCompat.setSource(e, v, 5);
        assertEquals(3, e.getMaxScrollX());
        assertEquals(4, e.getMaxScrollY());
        assertSame(v, shadowOf(e).getSourceRoot());
        assertEquals(5, shadowOf(e).getVirtualDescendantId());
    }

    @Test // asInterface: null, the local object, else a proxy whose calls reach the service binder
    public void customTabsAsInterface() throws Exception {
        assertNull(ICustomTabsService.Stub.asInterface(null));
        CustomTabsServiceBinder b = new CustomTabsServiceBinder();
        ICustomTabsService s = ICustomTabsService.Stub.asInterface(b);
        Binder local = new Binder();
        local.attachInterface(s, "android.support.customtabs.ICustomTabsService");
        // With the interface attached locally under that descriptor, the same object comes back
        // instead of a proxy.
        assertSame(s, ICustomTabsService.Stub.asInterface(local));
        assertTrue(s.warmup(0));
        assertEquals(1, b.warmups);
        Binder one = new Binder();
        ICustomTabsCallback cb = () -> one;
        // The first session for a binder is accepted, and a repeat with the same binder is
        // refused.
        assertTrue(s.newSession(cb));
        assertFalse(s.newSession(cb));
        Uri u = Uri.parse("file:///v.mp4");
        assertTrue(s.mayLaunchUrl(cb, u, args, asList(args)));
        assertEquals(asList(u), b.likelyUrls);
        // A callback whose binder never opened a session is rejected.
        assertThrows(SecurityException.class, () -> s.mayLaunchUrl(() -> new Binder(), u, null, null));
    }

    @Test // one click blocks every debounced listener until the posted reset runs
    public void debounceBlocksUntilReset() {
        Activity a = Robolectric.setupActivity(Activity.class);
        View x = a.findViewById(android.R.id.content), y = a.getWindow().getDecorView();
        x.setOnClickListener(counter(1));
        y.setOnClickListener(counter(10));
        // Trace: x adds 1; the y click and the next x click are both swallowed, so clicks stays 1.
        // Idling the main looper runs the posted reset, then y adds 10 for 11.
        x.performClick();
        y.performClick();
        x.performClick();
        assertEquals(1, clicks);
        shadowOf(Looper.getMainLooper()).idle();
        y.performClick();
        assertEquals(11, clicks);
    }

    private DebouncedClickListener counter(int k) {
        return new DebouncedClickListener() { public void onDebouncedClick(View v) { clicks += k; } };
    }
}

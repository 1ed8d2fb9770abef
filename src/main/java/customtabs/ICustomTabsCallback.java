package customtabs;

import android.os.IInterface;

/**
 * Callback binder a Custom Tabs client hands to the service with each session.
 */
public interface ICustomTabsCallback extends IInterface {
}

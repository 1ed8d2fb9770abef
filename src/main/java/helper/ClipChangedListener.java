package helper;

import android.content.ClipboardManager;

/**
 * Told when the clipboard's primary clip changes.
 */
public interface ClipChangedListener extends ClipboardManager.OnPrimaryClipChangedListener {
}

package debounce;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

  private static final Runnable resetRunnable = () -> enabled = true;
  /**
   * Shared by every instance, so one click blocks all debounced listeners until the reset runs.
   */
  static boolean enabled = true;

  public abstract void onDebouncedClick(View v);

  @Override
  public final void onClick(View v) {
    if (!enabled) return;
    // Further clicks are ignored until the posted reset has run
    enabled = false;
    // The reset is posted before the callback, so it still happens if onDebouncedClick throws.
    v.post(resetRunnable);
    onDebouncedClick(v);
  }
}

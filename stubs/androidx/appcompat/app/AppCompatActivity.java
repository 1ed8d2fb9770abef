// Stand-in for androidx AppCompatActivity (androidx unavailable): uses the platform action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // null when the window has no action bar
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // New wrapper per call; androidx keeps one.
        return bar == null ? null : new ActionBar(bar);
    }
}

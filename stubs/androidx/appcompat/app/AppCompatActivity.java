// Stand-in for androidx AppCompatActivity (androidx unavailable): uses the platform action bar.
package androidx.appcompat.app;

public class AppCompatActivity extends android.app.Activity {
    public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) { setActionBar(toolbar); }

    public ActionBar D() { // getSupportActionBar, or null
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}

// Stand-in for androidx Toolbar (androidx unavailable): the platform Toolbar.
package androidx.appcompat.widget;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}

// Stand-in for Glide RequestOptions (shrunk name s2.f_2, unavailable): a placeholder only.
package s2;

public class f_2 {
    public final int placeholder;

    private f_2(int placeholder) {
        this.placeholder = placeholder;
    }

    // placeholderOf
    public static f_2 v0(int placeholderResId) {
        return new f_2(placeholderResId);
    }
}

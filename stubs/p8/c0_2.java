// Stand-in for the shrunk "service" type p8.c0_2 (unavailable): only holds its context.
package p8;

import android.content.Context;

public class c0_2 {
    private final Context context;

    public c0_2(Context context) {
        this.context = context;
    }
}

/* Stand-in for androidx's ContextCompat (named b.h.e.a_2 in this build). */
package b.h.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** A colour resource's value. */
    public static int a(Context context, int colorId) {
        return context.getColor(colorId);
    }

    /** Whether this process holds the permission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

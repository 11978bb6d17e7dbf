/* Stand-in for Google Play services' object wrapper interface (named d.c.b.a.c.a_2 in this
 * build) that d.a.a.a.Utils reads from a binder. */
package d.c.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "d.c.b.a.c.a_2";

    abstract class a_3 {
        /** The binder's local wrapper, or null when it holds none. */
        public static a_2 a(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : null;
        }
    }
}

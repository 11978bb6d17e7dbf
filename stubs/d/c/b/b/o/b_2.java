/* Stand-in for material's BottomSheetDialog (named d.c.b.b.o.b_2 in this build): a dialog at the
 * bottom of the screen. */
package d.c.b.b.o;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

public class b_2 extends Dialog {
    public b_2(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}

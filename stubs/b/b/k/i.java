/* Stand-in for appcompat's AlertDialog (named b.b.k.i in this build) and its builder, on the
 * framework's AlertDialog. */
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class i extends AlertDialog {
    public i(Context context) {
        super(context);
    }

    /** The builder. */
    public static class a_2 {
        public final Context context;
        public final b_2 a = new b_2();

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog from the parameters. */
        public i a() {
            i dialog = new i(context);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            }
            dialog.setCancelable(a.k);
            if (a.r != null) {
                dialog.setView(a.r);
            }
            return dialog;
        }
    }

    /** The dialog's parameters. */
    public static class b_2 {
        /** Title and message. */
        public CharSequence f, h;
        /** The positive button's text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k = true;
        /** A layout id for the content, the content view, and whether spacing is given. */
        public int q;
        public View r;
        public boolean s;
    }
}

/* Stand-in for appcompat's AppCompatActivity (named b.b.k.j in this build), on the framework's
 * Activity: the toolbar becomes the framework action bar. */
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class j extends Activity {
    /** The back dispatcher. */
    public final BackDispatcher f = new BackDispatcher();

    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a i() {
        return new a(getActionBar());
    }

    public class BackDispatcher {
        /** Goes back. */
        public void a() {
            onBackPressed();
        }
    }
}

/* Stand-in for appcompat's ActionBar (named b.b.k.a in this build), over the framework's. */
package b.b.k;

import android.app.ActionBar;

public class a {
    public final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the home button as an up arrow. */
    public void c(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows the home button. */
    public void d(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}

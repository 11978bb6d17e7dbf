/* Stand-in for appcompat's ActionBarDrawerToggle (named b.b.k.c_2 in this build): the toolbar's
 * navigation button opens and closes the start drawer. */
package b.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import b.b.m.a.d_2;

public class c_2 {
    /** Sets the navigation icon. */
    public final Delegate a;
    public final DrawerLayout b;
    /** The arrow drawable. */
    public final d_2 c;
    /** Whether the drawer indicator shows. */
    public boolean e = true;
    /** Content descriptions for open and close. */
    public final int f, g;
    /** Whether the missing navigation icon was warned about. */
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        a = new Delegate(toolbar);
        b = drawerLayout;
        c = new d_2(activity);
        f = openDescription;
        g = closeDescription;
        toolbar.setNavigationOnClickListener(view -> toggle());
    }

    /** Sets the indicator's position, 0 closed to 1 open. */
    public void a(float position) {
        c.a(position);
    }

    private void toggle() {
        View drawer = b.a(Gravity.START);
        if (drawer == null) {
            return;
        }
        if (b.d(drawer)) {
            b.closeDrawer(drawer);
            a(0F);
        } else {
            b.openDrawer(drawer);
            a(1F);
        }
    }

    public static class Delegate {
        public final Toolbar toolbar;

        public Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon can show: a toolbar always has one. */
        public boolean a() {
            return true;
        }

        public void a(Drawable icon, int contentDescription) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}

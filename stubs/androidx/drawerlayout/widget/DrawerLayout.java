/* Stand-in for androidx's DrawerLayout: a FrameLayout whose children with a horizontal
 * layout_gravity are drawers, hidden until opened and then shown over the content. */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            if (gravityOf(getChildAt(index)) != 0) {
                getChildAt(index).setVisibility(GONE);
            }
        }
    }

    /** The drawer at that gravity, or null. */
    public View a(int gravity) {
        for (int index = 0; index < getChildCount(); index++) {
            if (gravityOf(getChildAt(index)) == (gravity & Gravity.HORIZONTAL_GRAVITY_MASK)) {
                return getChildAt(index);
            }
        }
        return null;
    }

    /** Whether the drawer is open. */
    public boolean d(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(GONE);
    }

    private static int gravityOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0 : gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}

/* Stand-in for androidx's ViewPager: shows the adapter's page at the current item; a horizontal
 * swipe of a quarter of its width moves one page. */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import b.w.a.a_2;

/**
 * Only the current page is built, with no offscreen pages, and the listener only ever gets b,
 * never the scroll calls androidx also sends.
 */
public class ViewPager extends FrameLayout {
    public a_2 adapter;
    public int currentItem;
    public i listener;
    public float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showPage();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= adapter.a() || item == currentItem) {
            return;
        }
        currentItem = item;
        showPage();
        if (listener != null) {
            listener.b(item);
        }
    }

    public void setOnPageChangeListener(i listener) {
        this.listener = listener;
    }

    private void showPage() {
        removeAllViews();
        if (adapter.a() > 0) {
            adapter.a(this, currentItem);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes every touch, so a page's own views never get one; androidx intercepts only a
        // horizontal drag.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4F) {
                setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }

    /** The page change listener. */
    public interface i {
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** A page became current. */
        void b(int position);

        void a(int state);
    }
}

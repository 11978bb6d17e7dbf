/* Stand-in for androidx's GridLayoutManager: the span count and span sizes that the stand-in
 * RecyclerView lays its rows out by, and which items show in its viewport. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager {
    public final int spanCount;
    /** The span size lookup; every item takes one span without it. */
    public c_2 N;
    public RecyclerView recyclerView;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    int spanSize(int position) {
        return N == null ? 1 : N.a(position);
    }

    /** The first visible item's position, or -1. */
    public int d() {
        for (int position = 0; position < recyclerView.items.size(); position++) {
            if (isVisible(recyclerView.items.get(position))) {
                return position;
            }
        }
        return -1;
    }

    /** How many items are visible. */
    public int t() {
        int count = 0;
        for (View item : recyclerView.items) {
            count += isVisible(item) ? 1 : 0;
        }
        return count;
    }

    /** How many items the adapter holds. */
    public int f() {
        return recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
    }

    private boolean isVisible(View item) {
        int top = ((View) item.getParent()).getTop() + item.getTop();
        int bottom = top + item.getHeight();
        return bottom > recyclerView.getScrollY() && top < recyclerView.getScrollY() + recyclerView.getHeight();
    }

    /** The span size lookup. */
    public abstract static class c_2 {
        public abstract int a(int position);
    }
}

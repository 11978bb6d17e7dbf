/* Stand-in for androidx's RecyclerView: a vertical ScrollView that binds every item of its adapter
 * into rows as wide as its GridLayoutManager's span count, and tells its scroll listeners when a
 * drag starts or ends and when it scrolls. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * bind() rebuilds every row and holder from scratch on each setLayoutManager, setAdapter and
 * notifyDataSetChanged call, and shows nothing until both an adapter and a layout manager are set;
 * androidx instead creates and recycles only the holders near the viewport.
 */
public class RecyclerView extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public final LinearLayout rows;
    /** The bound item views, by adapter position. */
    public final List<View> items = new ArrayList<>();
    public final List<t> scrollListeners = new ArrayList<>();
    public Adapter adapter;
    public GridLayoutManager layout;
    public int scrollState = SCROLL_STATE_IDLE;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(GridLayoutManager layout) {
        this.layout = layout;
        layout.recyclerView = this;
        bind();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        bind();
    }

    /** Item sizes don't change with the content; every item is bound anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(t listener) {
        scrollListeners.add(listener);
    }

    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    @SuppressWarnings("unchecked")
    void bind() {
        rows.removeAllViews();
        items.clear();
        if (adapter == null || layout == null) {
            return;
        }
        LinearLayout row = null;
        int used = 0;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // A span wider than the row is clamped to the whole row here, where androidx's
            // GridLayoutManager throws.
            int span = Math.min(layout.spanSize(position), layout.spanCount);
            if (row == null || used + span > layout.spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(layout.spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            ViewHolder holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            ViewGroup.LayoutParams given = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams params = given instanceof LinearLayout.LayoutParams
                    ? (LinearLayout.LayoutParams) given
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.width = 0;
            params.weight = span;
            row.addView(holder.itemView, params);
            items.add(holder.itemView);
            used += span;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            setScrollState(SCROLL_STATE_DRAGGING);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setScrollState(SCROLL_STATE_IDLE);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        for (t listener : new ArrayList<>(scrollListeners)) {
            listener.a(this, left - oldLeft, top - oldTop);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (t listener : new ArrayList<>(scrollListeners)) {
                listener.a(this, state);
            }
        }
    }

    /** The scroll listener. */
    public abstract static class t {
        /** The scroll state changed. */
        public void a(RecyclerView recyclerView, int newState) {
        }

        /** The list scrolled by dx, dy. */
        public void a(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bind();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

package b.w.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class a_2 {
    /**
     * Constructs an observable and drops it, so no observer list is ever held.
     */
    public a_2() {
        new DataSetObservable();
    }

    public void a(DataSetObserver observer) {
        // Only takes the lock; the observer is not kept.
        synchronized(this) {
            return;
        }
    }

    public abstract int a();

    /**
     * Adds the page at position to the container and returns it.
     */
    public abstract Object a(ViewGroup container, int position);
}

// Stand-in for AndroidX RecyclerView (served only as an AAR): a LinearLayout with one child per adapter position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows every row at once (no recycling, no scrolling); the orientation comes from the layout,
 * horizontal by default. Every touch event is shown once to the item touch listeners.
 */
public class RecyclerView extends LinearLayout {

    public d_2 adapter;
    public List<OnItemTouchListener> touchListeners = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d_2 newAdapter) {
        if (adapter != null && adapter.a_4.view == this) {
            adapter.a_4.view = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a_4.view = this;
        }
        rebuild();
    }

    public d_2 getAdapter() {
        return adapter;
    }

    /** Removes all rows and creates and binds one row per position. */
    public void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.a(); position++) {
            z holder = adapter.d(this, 0);
            adapter.c(holder, position);
            addView(holder.itemView);
        }
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Returns the topmost row whose bounds hold (x, y), in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /**
     * Listeners see each event once; an event a listener takes is not passed on to the rows. The
     * whole gesture stays with this view even when no row takes the down event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean taken = false;
        for (OnItemTouchListener listener : touchListeners) {
            taken |= listener.onInterceptTouchEvent(this, event);
        }
        if (!taken) {
            super.dispatchTouchEvent(event);
        }
        return true;
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }

    /** Adapter: a() is the row count, d(...) creates a holder, c(...) binds it to a position. */
    public abstract static class d_2 {
        public final DataObserver a_4 = new DataObserver();

        public abstract int a();

        public abstract void c(z holder, int position);

        public abstract z d(ViewGroup parent, int viewType);
    }

    /** Tells the RecyclerView showing the adapter to rebuild its rows. */
    public static class DataObserver {
        public RecyclerView view;

        public void b() {
            if (view != null) {
                view.rebuild();
            }
        }
    }

    public abstract static class z {
        public final View itemView;

        public z(View itemView) {
            this.itemView = itemView;
        }
    }
}

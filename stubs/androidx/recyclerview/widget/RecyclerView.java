// Stand-in for AndroidX RecyclerView (served only as an AAR): a LinearLayout with one child per adapter position that scrolls by drag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds every row (no recycling); the orientation comes from the layout, horizontal by default.
 * Rows keep their own size along it, and a drag along it scrolls them within their extent. Every
 * touch event is shown once to the item touch listeners.
 */
public class RecyclerView extends LinearLayout {

    public d_2 adapter;
    public List<OnItemTouchListener> touchListeners = new ArrayList<>();
    public final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    public float downPosition;
    public float lastPosition;
    public boolean dragging;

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

    /** Measures the rows unbounded along the orientation; this view takes the size its parent gives. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean horizontal = getOrientation() == HORIZONTAL;
        super.onMeasure(horizontal ? unbounded : widthMeasureSpec, horizontal ? heightMeasureSpec : unbounded);
        setMeasuredDimension(resolveSize(getMeasuredWidth(), widthMeasureSpec), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        scrollAlong(0);
    }

    /** Scrolls by the given pixels along the orientation, kept between the first and the last row's end. */
    public void scrollAlong(int pixels) {
        boolean horizontal = getOrientation() == HORIZONTAL;
        int extent = 0;
        if (getChildCount() > 0) {
            View last = getChildAt(getChildCount() - 1);
            MarginLayoutParams params = (MarginLayoutParams) last.getLayoutParams();
            extent = horizontal
                    ? last.getRight() + params.rightMargin + getPaddingRight() - getWidth()
                    : last.getBottom() + params.bottomMargin + getPaddingBottom() - getHeight();
        }
        int target = Math.max(0, Math.min(extent, (horizontal ? getScrollX() : getScrollY()) + pixels));
        scrollTo(horizontal ? target : 0, horizontal ? 0 : target);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Returns the topmost row whose bounds hold (x, y), in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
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
     * whole gesture stays with this view even when no row takes the down event. Once the finger
     * moves past the touch slop along the orientation, the rows follow it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float position = getOrientation() == HORIZONTAL ? event.getX() : event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            downPosition = position;
            lastPosition = position;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging |= Math.abs(position - downPosition) > touchSlop;
            if (dragging) {
                int pixels = (int) (lastPosition - position);
                lastPosition -= pixels;
                scrollAlong(pixels);
            }
        }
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

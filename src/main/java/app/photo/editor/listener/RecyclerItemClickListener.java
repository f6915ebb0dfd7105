package app.photo.editor.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns gestures on a RecyclerView's rows into row callbacks: a tap calls onItemClick, a long
 * press onItemLongClick and a double tap onItemDoubleClick (after the click of its first tap).
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public OnItemClickListener listener;
    public RecyclerView recyclerView;
    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return notifyRow(e, 0);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                notifyRow(e, 1);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return notifyRow(e, 2);
            }
        });
    }

    /** Calls the callback of the given kind (0 click, 1 long click, 2 double click) for the row under the event. */
    public boolean notifyRow(MotionEvent e, int kind) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        if (kind == 0) {
            listener.onItemClick(child, position);
        } else if (kind == 1) {
            listener.onItemLongClick(child, position);
        } else {
            listener.onItemDoubleClick(child, position);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onItemDoubleClick(View view, int position);
    }
}

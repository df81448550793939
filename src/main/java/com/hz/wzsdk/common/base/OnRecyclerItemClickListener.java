/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. Each event seen by the
 * touch listener goes to a gesture detector. Its listener finds the child view under the touch
 * point and passes that child's ViewHolder to the abstract onItemClick or onItemLongClick. A touch
 * over empty space produces no callback.
 */
package com.hz.wzsdk.common.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Returning false never claims the gesture, so the detector only watches and the item
        // views and scrolling still get every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    public class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * The constructor is private, so only the outer listener creates this.
         */
        private ItemTouchHelperGestureListener() {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The event coordinates are relative to the RecyclerView, and findChildViewUnder
            // returns null over gaps between items.
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                final RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemLongClick(vh);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                final RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                onItemClick(vh);
            }
            // This result has no effect, because onInterceptTouchEvent discards what the detector
            // returns.
            return true;
        }
    }
}

/*
 * Turns touches on a RecyclerView into item tap and long-press callbacks. Each event offered for
 * interception goes through one GestureDetector. A finished single tap is reported from
 * onInterceptTouchEvent, and a long press from the detector's own callback. Both pass the child
 * view under the touch and its adapter position.
 */
package com.jaltevik.headsup.ui.categories

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener(
    context: Context,
    private val recyclerView: RecyclerView,
    private val mListener: OnItemClickListener
) :
    RecyclerView.OnItemTouchListener {
    private val mGestureDetector: GestureDetector
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onLongItemClick(view: View?, position: Int)
    }

    override fun onTouchEvent(
        view: RecyclerView,
        motionEvent: MotionEvent
    ) {
    }

    /**
     * Claims the event only when it lands over a child and the detector reports a finished tap, so
     * scrolls still reach the RecyclerView.
     */
    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val childView = view.findChildViewUnder(e.x, e.y)
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
            return true
        }
        return false
    }


    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    init {
        mGestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true makes the detector's onTouchEvent return true on a tap's
                // finger-up, which is the signal onInterceptTouchEvent waits for.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true;
                }

                override fun onLongPress(e: MotionEvent) {
                    val child = recyclerView.findChildViewUnder(e.x, e.y)
                    if (child != null) {
                        mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child))
                    }
                }
            })
    }
}

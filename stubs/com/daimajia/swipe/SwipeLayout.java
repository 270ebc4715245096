// Stand-in for AndroidSwipeLayout's SwipeLayout (not served by Maven Central; see the README). A
// small working replacement: the last child is the surface, the children before it are bottom
// views lying at the right edge (or at the left edge with layout_gravity left/start). Swiping the
// surface sideways, or open()/close(), slides it off a bottom view and back, and the
// SwipeListeners hear onStartOpen, onUpdate, onOpen, onStartClose, onClose and onHandRelease. In
// LayDown mode the bottom view stays still under the surface; in PullOut mode it moves in with it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    /** The surface's left edge: 0 closed, negative showing a right bottom view, positive a left one. */
    private int offset;
    private Status status = Status.Close;
    private boolean opening;
    private boolean closing;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean swiping;
    private VelocityTracker velocity;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        place();
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        open(smooth, true);
    }

    /** Opens towards the right bottom view if there is one, else the left one. */
    public void open(boolean smooth, boolean notify) {
        // The smooth argument is not used here: the surface jumps straight to the target offset in
        // one moveTo call, whereas the library's SwipeLayout animates the slide when smooth is
        // true.
        int target = rightView() != null ? -rightView().getWidth() : leftView() != null ? leftView().getWidth() : 0;
        if (status == Status.Open && offset == target) return;
        if (opening) return; // a listener re-opens while the opening is reported
        opening = true;
        try {
            if (notify) for (SwipeListener l : copy()) l.onStartOpen(this);
            moveTo(target, notify);
            status = Status.Open;
            if (notify) for (SwipeListener l : copy()) l.onOpen(this);
        } finally {
            opening = false;
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        // As in open, smooth is ignored and the surface snaps back to offset 0 at once, where the
        // library's SwipeLayout animates the close when smooth is true.
        if (status == Status.Close && offset == 0) return;
        if (closing) return;
        closing = true;
        try {
            if (notify) for (SwipeListener l : copy()) l.onStartClose(this);
            moveTo(0, notify);
            status = Status.Close;
            if (notify) for (SwipeListener l : copy()) l.onClose(this);
        } finally {
            closing = false;
        }
    }

    private List<SwipeListener> copy() {
        return new ArrayList<>(listeners);
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private boolean onLeft(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT;
    }

    private View rightView() {
        for (int i = 0; i < getChildCount() - 1; i++) if (!onLeft(getChildAt(i))) return getChildAt(i);
        return null;
    }

    private View leftView() {
        for (int i = 0; i < getChildCount() - 1; i++) if (onLeft(getChildAt(i))) return getChildAt(i);
        return null;
    }

    private void moveTo(int newOffset, boolean notify) {
        offset = newOffset;
        place();
        if (notify) for (SwipeListener l : copy()) l.onUpdate(this, offset, 0);
    }

    /** Puts the surface at the offset and the bottom views where the show mode wants them. */
    private void place() {
        View surface = surface();
        if (surface == null) return;
        surface.setTranslationX(offset);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View bottom = getChildAt(i);
            boolean left = onLeft(bottom);
            boolean shown = left ? offset > 0 : offset < 0;
            bottom.setVisibility(shown ? VISIBLE : INVISIBLE);
            if (showMode == ShowMode.PullOut) {
                bottom.setTranslationX(left ? offset - bottom.getWidth() : offset + bottom.getWidth());
            } else {
                bottom.setTranslationX(0);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int end = right - left - getPaddingRight();
        for (int i = 0; i < getChildCount() - 1; i++) { // right bottom views sit at the right edge
            View child = getChildAt(i);
            if (!onLeft(child)) child.layout(end - child.getMeasuredWidth(), child.getTop(), end, child.getBottom());
        }
        if (status == Status.Open) {
            View side = offset < 0 ? rightView() : leftView();
            if (side != null) offset = offset < 0 ? -side.getWidth() : side.getWidth();
        }
        place();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                swiping = false;
                track(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                track(ev);
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) startSwipe();
                return swiping;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!swiping) {
                    if (Math.abs(ev.getX() - downX) <= touchSlop) return true;
                    startSwipe();
                }
                int next = downOffset + Math.round(ev.getX() - downX);
                int min = rightView() != null ? -rightView().getWidth() : 0;
                int max = leftView() != null ? leftView().getWidth() : 0;
                moveTo(Math.max(min, Math.min(max, next)), true);
                status = offset == 0 ? Status.Close : Status.Middle;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) release();
                swiping = false;
                if (velocity != null) {
                    velocity.recycle();
                    velocity = null;
                }
                return true;
            default:
                return true;
        }
    }

    private void track(MotionEvent ev) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
    }

    private void startSwipe() {
        swiping = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (status == Status.Close) {
            opening = true;
            try {
                for (SwipeListener l : copy()) l.onStartOpen(this);
            } finally {
                opening = false;
            }
        } else {
            closing = true;
            try {
                for (SwipeListener l : copy()) l.onStartClose(this);
            } finally {
                closing = false;
            }
        }
    }

    /** The finger is lifted: open if the surface went past half of the bottom view, else close. */
    private void release() {
        float xvel = 0, yvel = 0;
        if (velocity != null) {
            velocity.computeCurrentVelocity(1000);
            xvel = velocity.getXVelocity();
            yvel = velocity.getYVelocity();
        }
        for (SwipeListener l : copy()) l.onHandRelease(this, xvel, yvel);
        if (status == Status.Open || status == Status.Close) return; // a listener settled it
        View side = offset < 0 ? rightView() : offset > 0 ? leftView() : null;
        if (side != null && Math.abs(offset) * 2 >= side.getWidth()) {
            moveTo(offset < 0 ? -side.getWidth() : side.getWidth(), true);
            status = Status.Open;
            for (SwipeListener l : copy()) l.onOpen(this);
        } else {
            moveTo(0, true);
            status = Status.Close;
            for (SwipeListener l : copy()) l.onClose(this);
        }
    }
}

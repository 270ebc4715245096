// Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (the served library needs the old
// support library, which is not served; see the README). A small working replacement: the first
// child is the main content, the second the panel, which rises from the bottom. The panel's state
// (COLLAPSED shows its top strip, ANCHORED shows it up to the anchor point, EXPANDED shows it whole,
// HIDDEN shows none of it) changes through setPanelState or by dragging the visible strip, and each
// change is reported to the PanelSlideListeners (a drag passes through DRAGGING). The collapsed
// strip is 68dp high, or the app's own umanoPanelHeight attribute when its resources declare one.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    public interface PanelSlideListener {
        /** slideOffset: 0 collapsed, 1 expanded, below 0 towards hidden. */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private int panelHeight;
    private float anchorPoint = 1f;
    private boolean touchEnabled = true;
    private PanelState state = PanelState.COLLAPSED;
    /** Where the panel stands: 0 collapsed, 1 expanded, -1 hidden. */
    private float slideOffset;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        panelHeight = Math.round(68 * context.getResources().getDisplayMetrics().density);
        int attr = context.getResources().getIdentifier("umanoPanelHeight", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            panelHeight = a.getDimensionPixelSize(0, panelHeight);
            a.recycle();
        }
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (newState == state) return;
        // Jumps at once, even mid-drag; the library ignores this call while DRAGGING and, once
        // laid out, slides the panel there.
        moveTo(offsetOf(newState));
        changeState(newState);
    }

    /** The ANCHORED stop, as a fraction of the panel's travel (0 to 1). */
    public float getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
            if (state == PanelState.ANCHORED) moveTo(anchorPoint);
        }
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float offsetOf(PanelState s) {
        switch (s) {
            case EXPANDED: return 1f;
            case ANCHORED: return anchorPoint;
            case HIDDEN: return -1f;
            default: return 0f;
        }
    }

    private void changeState(PanelState newState) {
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelStateChanged(panel(), previous, newState);
    }

    private void moveTo(float offset) {
        slideOffset = offset;
        requestLayout();
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelSlide(panel(), offset);
    }

    /** Pixels of the panel above the bottom edge at the given offset. */
    private int shownHeight(float offset) {
        View panel = panel();
        int full = panel != null ? Math.min(panel.getMeasuredHeight(), getMeasuredHeight()) : 0;
        int collapsed = Math.min(panelHeight, full);
        if (offset < 0) return Math.round(collapsed * (1 + offset));
        return Math.round(collapsed + (full - collapsed) * offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = getResources().getDisplayMetrics().heightPixels;
        }
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        if (getChildCount() > 0) {
            int mainHeight = getChildCount() > 1 && state != PanelState.HIDDEN ? height - panelHeight : height;
            getChildAt(0).measure(childWidth, MeasureSpec.makeMeasureSpec(Math.max(0, mainHeight), MeasureSpec.EXACTLY));
        }
        View panel = panel();
        if (panel != null) {
            LayoutParams lp = panel.getLayoutParams();
            int spec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : lp != null && lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            panel.measure(childWidth, spec);
        }
        for (int i = 2; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, width, main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = height - shownHeight(slideOffset);
            panel.layout(0, top, width, top + panel.getMeasuredHeight());
            panel.setVisibility(state == PanelState.HIDDEN ? INVISIBLE : VISIBLE);
        }
        for (int i = 2; i < getChildCount(); i++) getChildAt(i).layout(0, 0, width, height);
    }

    private boolean onPanelStrip(float y) {
        View panel = panel();
        return panel != null && state != PanelState.HIDDEN
                && y >= panel.getTop() && y <= panel.getTop() + panelHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touchEnabled) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && onPanelStrip(downY) && Math.abs(ev.getY() - downY) > touchSlop) {
                    startDrag();
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchEnabled) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                return onPanelStrip(downY);
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getY() - downY) <= touchSlop) return true;
                    startDrag();
                }
                int travel = Math.max(1, shownHeight(1f) - shownHeight(0f));
                if (dragging && state == PanelState.DRAGGING) {
                    moveTo(Math.max(0f, Math.min(1f, downOffset + (downY - ev.getY()) / travel)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == PanelState.DRAGGING) settle();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        changeState(PanelState.DRAGGING);
    }

    /** After a drag: the nearest of COLLAPSED, ANCHORED and EXPANDED. */
    private void settle() {
        // Picks the nearest stop by offset alone, ignoring fling speed and direction, unlike the
        // library, which uses the release velocity.
        PanelState target = PanelState.COLLAPSED;
        float best = Math.abs(slideOffset);
        if (anchorPoint < 1f && Math.abs(slideOffset - anchorPoint) < best) {
            target = PanelState.ANCHORED;
            best = Math.abs(slideOffset - anchorPoint);
        }
        if (Math.abs(1f - slideOffset) < best) target = PanelState.EXPANDED;
        moveTo(offsetOf(target));
        changeState(target);
    }
}

package android.support.v4.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Stand-in for support-v4's SwipeRefreshLayout (not in the served r7 jar). A FrameLayout around one
 * content view: pulling down while the content is at its top (and the layout is enabled) shows a
 * spinner and, past a threshold, calls OnRefreshListener.onRefresh(); setRefreshing shows/hides it.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private final int touchSlop;
    private final int trigger;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public SwipeRefreshLayout(Context context) { this(context, null); }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = Math.round(64 * d);
        spinner = new ProgressBar(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.WHITE);
        spinner.setBackground(bg);
        int pad = Math.round(6 * d);
        spinner.setPadding(pad, pad, pad, pad);
        spinner.setElevation(4 * d);
        LayoutParams lp = new LayoutParams(Math.round(40 * d), Math.round(40 * d), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = Math.round(16 * d);
        spinner.setVisibility(GONE);
        addView(spinner, lp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    /** Shows or hides the spinner; it does not call the listener (only a pull does). */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        showSpinner(refreshing);
    }

    private void showSpinner(boolean show) {
        spinner.setVisibility(show ? VISIBLE : GONE);
        spinner.setAlpha(1f);
        if (show) spinner.bringToFront();
    }

    private boolean canPull() {
        if (!isEnabled() || refreshing) return false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) return !child.canScrollVertically(-1);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && dy > touchSlop) dragging = true;
                if (dragging) {
                    showSpinner(true);
                    // The spinner stays at its fixed spot and only fades in as the pull grows.
                    // Support-v4's SwipeRefreshLayout moves its indicator down with the finger.
                    spinner.setAlpha(Math.min(1f, dy / trigger));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean fire = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && dy >= trigger;
                dragging = false;
                if (fire) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else if (!refreshing) {
                    showSpinner(false);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

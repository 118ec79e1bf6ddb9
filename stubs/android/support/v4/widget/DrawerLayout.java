package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for support-v4's DrawerLayout (not in the served r7 jar). A FrameLayout: the first child
 * is the content; children with layout_gravity start/left (or end/right) are drawers, hidden until
 * openDrawer(drawer). An open drawer is drawn over a dimming scrim; a touch outside it closes it.
 */
public class DrawerLayout extends FrameLayout {
    private static final int SCRIM = 0x99000000;
    private View openDrawer;
    private boolean closingGesture;

    public DrawerLayout(Context context) { this(context, null); }

    public DrawerLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isDrawer(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) return false;
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        if (g == LayoutParams.UNSPECIFIED_GRAVITY) return false;
        int h = Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return h == Gravity.LEFT || h == Gravity.RIGHT;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) child.setVisibility(GONE);
    }

    public void openDrawer(View drawer) {
        if (!isDrawer(drawer)) throw new IllegalArgumentException("View " + drawer + " is not a sliding drawer");
        if (openDrawer != null && openDrawer != drawer) openDrawer.setVisibility(GONE);
        openDrawer = drawer;
        // The drawer appears at once, and no edge swipe can open it. Support-v4's DrawerLayout
        // slides it in with an animation and also opens it by dragging from the edge.
        drawer.setVisibility(VISIBLE);
        invalidate();
    }

    private void closeOpenDrawer() {
        if (openDrawer == null) return;
        openDrawer.setVisibility(GONE);
        openDrawer = null;
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == openDrawer) canvas.drawColor(SCRIM);
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closingGesture = false;
            if (openDrawer != null) {
                Rect r = new Rect();
                openDrawer.getHitRect(r);
                if (!r.contains((int) ev.getX(), (int) ev.getY())) {
                    // The drawer closes as soon as the finger goes down outside it. Support-v4's
                    // DrawerLayout closes on a tap outside the drawer, when the finger is lifted.
                    closeOpenDrawer();
                    closingGesture = true;   // this whole gesture is eaten
                }
            }
        }
        return closingGesture;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (closingGesture) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) closingGesture = false;
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

/*
 * A view container for the children laid over an axis. It shifts each child, keeping its size, so
 * it stays inside this view on the side named by the axis alignment. init must be called with the
 * axis before measuring or layout, because both read it. The view measures itself to the axis's
 * layout size. layoutArea records the area returned by the getLayout methods and schedules a later
 * layout pass instead of laying out at once. All three background setters are overridden to do
 * nothing.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixvevio.charting.visuals.layout.CanvasViewContainer;
import com.ixvevio.core.utility.Dispatcher;

public class AxisModifierSurface extends CanvasViewContainer implements IAxisModifierSurface {
    private final Rect layoutRect = new Rect();
    private final Runnable requestLayoutRunnable = new Dispatcher.RequestLayoutRunnable(this);
    private IAxis axis;

    @Override
    public final void layoutChildView(View v, int l, int t, int r, int b) {
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        switch (axis.getAxisAlignment()) {
            case Auto:
                if (axis.isXAxis()) {
                    final int diff = b - viewHeight;

                    if (diff > 0) {
                        t -= diff;
                        b -= diff;
                    }
                } else {
                    final int diff = r - viewWidth;

                    if (diff > 0) {
                        l -= diff;
                        r -= diff;
                    }
                }
                break;
            case Top:
                if (t < 0) {
                    b -= t;
                    t = 0;
                }
                break;
            case Left:
                if (l < 0) {
                    r -= l;
                    l = 0;
                }
                break;
            case Bottom: {
                final int diff = b - viewHeight;

                if (diff > 0) {
                    t -= diff;
                    b -= diff;
                }
                break;
            }
            case Right: {
                final int diff = r - viewWidth;

                if (diff > 0) {
                    l -= diff;
                    r -= diff;
                }
                break;
            }
            default:
                // Any alignment not handled above is rejected rather than laid out unshifted.
                throw new IllegalArgumentException();
        }

        v.layout(l, t, r, b);
    }

    @Override
    public final int getLayoutHeight() {
        return layoutRect.height();
    }

    @Override
    public final Rect getLayoutRect() {
        return layoutRect;
    }

    @Override
    public final int getLayoutWidth() {
        return layoutRect.width();
    }

    public AxisModifierSurface(Context context) {
        super(context);
    }

    public AxisModifierSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AxisModifierSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setBackground(Drawable background) {
        // background is intentionally ignored
    }

    @Override
    public void setBackgroundColor(int color) {
        // background is intentionally ignored
    }

    @Override
    public void setBackgroundResource(int resId) {
        // background is intentionally ignored
    }

    @Override
    public void init(IAxis axis) {
        this.axis = axis;
        // Children are not clipped to their own bounds, so they can draw beyond them.
        this.setClipChildren(false);
    }

    @Override
    public void layoutArea(int l, int t, int r, int b) {
        layoutRect.set(l, t, r, b);
        // The rectangle is stored at once, but the runnable built from this view is posted to run
        // later on the view's message queue, not during this call.
        post(requestLayoutRunnable);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with a zero spec, which in Android is UNSPECIFIED mode, so each
        // takes its own desired size. This view ignores the parent's specs and takes the axis
        // layout size.
        measureChildren(0, 0);
        setMeasuredDimension(axis.getLayoutWidth(), axis.getLayoutHeight());
    }
}

/*
 * A pooled tick label that holds a StaticLayout along with the style whose margins and gravity it
 * reports. create takes an instance from the pool and fills it, and recycle and recycleAll hand
 * instances back. clear drops both references. The total sizes add the style's margins to the
 * layout's size.
 */
package com.ixvevio.charting.visuals.axes;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.ixvevio.core.common.Factory;
import com.ixvevio.core.framework.ICleanable;
import com.ixvevio.core.utility.objectPooling.ObjectPool;

import java.util.List;

final class TickLabel implements ICleanable
{
    /**
     * The private constructor below means instances come only from this pool's factory.
     */
    private static final ObjectPool<TickLabel> pool = new ObjectPool<TickLabel>(new Factory<TickLabel>()
    {
        @Override
        public TickLabel create()
        {
            return new TickLabel();
        }
    });

    public static TickLabel create(CharSequence text, TextPaint paint, AxisTickLabelStyle style)
    {
        final TickLabel tickLabel = pool.get();

        // The width is rounded up so the layout is never narrower than the text; for example, 41.2
        // becomes 42.
        final int textWidth = (int)Math.ceil(Layout.getDesiredWidth(text, paint));
        tickLabel.layout = new StaticLayout(text, paint, textWidth, style.textAlignment, 1f, 0f, false);
        tickLabel.style = style;

        return tickLabel;
    }

    public static void recycle(TickLabel label)
    {
        pool.put(label);
    }

    public static void recycleAll(List<TickLabel> labels)
    {
        final int size = labels.size();

        for (int i = 0; i < size; i++)
        {
            TickLabel.recycle(labels.get(i));
        }

        // The list is emptied so it no longer refers to labels that are back in the pool.
        labels.clear();
    }

    private StaticLayout layout;
    private AxisTickLabelStyle style;

    private TickLabel()
    {

    }

    public final StaticLayout getLayout()
    {
        return layout;
    }

    public final float getLayoutWidth()
    {
        return layout.getWidth();
    }

    public final float getLayoutHeight()
    {
        return layout.getHeight();
    }

    public final int getRightMargin()
    {
        return style.rightMargin;
    }

    public final int getLeftMargin()
    {
        return style.leftMargin;
    }

    public final int getTopMargin()
    {
        return style.topMargin;
    }

    public final int getBottomMargin()
    {
        return style.bottomMargin;
    }

    public final int getGravity()
    {
        return style.gravity;
    }

    public final float getTotalWidth()
    {
        // For example, margins of 4 and 6 around a layout 42 wide give a total width of 52.
        return style.leftMargin + this.getLayoutWidth() + style.rightMargin;
    }

    public final float getTotalHeight()
    {
        return style.topMargin + this.getLayoutHeight() + style.bottomMargin;
    }

    @Override
    public void clear()
    {
        // Once cleared, the layout and style getters throw NullPointerException until create fills
        // the label again.
        layout = null;
        style = null;
    }
}

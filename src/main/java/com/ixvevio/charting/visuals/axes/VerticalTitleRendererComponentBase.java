/*
 * Measures the title as horizontal text, then swaps the measured width and height, because the
 * subclasses draw it rotated a quarter turn.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.drawing.common.FontStyle;

abstract class VerticalTitleRendererComponentBase extends HorizontalAxisTitleRendererComponent
{
    @Override
    public final void measureText(CharSequence title, FontStyle fontStyle)
    {
        super.measureText(title, fontStyle);

        setMeasuredDimensions(getMeasuredHeight(), getMeasuredWidth());
    }
}

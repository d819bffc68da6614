/*
 * Hidden numeric axis for the edit-mode surface: it is created GONE, always auto-ranges, takes its
 * ticks from the edit-mode tick provider and applies the given growBy margin.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.view.View;

import com.ixvevio.charting.numerics.tickCoordinatesProviders.TickCoordinatesProviderForSurfaceInEditMode;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.data.model.DoubleRange;

class NumericAxisForSurfaceInEditMode extends NumericAxis {

    private NumericAxisForSurfaceInEditMode(final Context context) {
        super(context);

        setTickCoordinatesProvider(new TickCoordinatesProviderForSurfaceInEditMode());
        setVisibility(View.GONE);
        setAutoRange(AutoRange.Always);
    }

    /**
     * The only public constructor; growBy is set after the private constructor's defaults.
     */
    public NumericAxisForSurfaceInEditMode(final Context context, final DoubleRange growBy) {
        this(context);
        this.setGrowBy(growBy);
    }
}

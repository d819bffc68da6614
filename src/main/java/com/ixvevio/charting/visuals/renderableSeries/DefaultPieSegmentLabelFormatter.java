/*
 * Formats pie and donut segment labels as a percentage of the full circle, using the
 * degrees-per-value factor from the series' render pass data, which is held between attachTo and
 * detach.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;
import com.sdk.getidlib.ui.activity.b;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class DefaultPieSegmentLabelFormatter extends PieSegmentLabelFormatterBase implements IPieSegmentLabelFormatter
{
    private PieDonutRenderPassDataBase renderPassData;
    private final DecimalFormat        percentFormat;
    private final Locale               locale;

    public DefaultPieSegmentLabelFormatter()
    {
        // The pattern keeps at most two decimals and drops trailing zeros, and ceiling rounding
        // rounds up, so 12.341 becomes "12.35" and 25.0 becomes "25".
        percentFormat = new DecimalFormat( "#.##" ); //$NON-NLS-1$

        percentFormat.setRoundingMode( RoundingMode.CEILING );

        locale = Locale.getDefault();
    }

    @Override
    public void attachTo( IServiceContainer services )
    {
        super.attachTo( services );
        // formatLabel dereferences renderPassData, so it must not run before attachTo or after
        // detach.
        renderPassData =
            Guard.instanceOf( renderableSeries.getCurrentRenderPassData(), PieDonutRenderPassDataBase.class );
    }

    @Override
    public void detach()
    {
        renderPassData = null;
        super.detach();
    }

    @Override
    public CharSequence formatLabel( IPieSegment segment )
    {
        final double value = segment.getValue();
        // Example: a value of 10 with degreesPerValue 7.2 gives 72 degrees, and 72 / 3.6 gives 20
        // percent.
        final double degrees = value * renderPassData.degreesPerValue;
        // 360 degrees correspond to 100 percent
        final double percentageInPercents = degrees / 3.6;
        return b.n( percentFormat.format( percentageInPercents ), " %" ); //$NON-NLS-1$
    }
}

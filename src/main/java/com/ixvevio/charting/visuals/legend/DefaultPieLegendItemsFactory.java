/*
 * Wraps each inflated legend row view in a DefaultPieLegendItem that binds pie segments.
 */
package com.ixvevio.charting.visuals.legend;

import android.view.View;

public class DefaultPieLegendItemsFactory extends DefaultLegendItemFactoryBase
{
    @Override
    public final LegendItemBase createLegendItemView(final View legendItemView)
    {
        return new DefaultPieLegendItem(legendItemView);
    }
}

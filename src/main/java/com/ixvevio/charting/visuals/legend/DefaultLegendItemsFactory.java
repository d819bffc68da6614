/*
 * Wraps each inflated legend row view in a DefaultLegendItem that binds series info.
 */
package com.ixvevio.charting.visuals.legend;

import android.view.View;

public class DefaultLegendItemsFactory extends DefaultLegendItemFactoryBase {
    @Override
    public final LegendItemBase createLegendItemView(final View v) {
        return new DefaultLegendItem(v);
    }
}

package com.ixvevio.charting.visuals.legend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.R;

public abstract class DefaultLegendItemFactoryBase implements ILegendItemsFactory {
    @Override
    public final ILegendItem createLegendItem(ViewGroup container) {
        // Inflated with no parent, so the view starts detached; IxveVioLegend adds it itself
        // through addView.
        final View legendItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.legend_item, null);
        final LegendItemBase legendItem = createLegendItemView(legendItemView);
        return legendItem;
    }

    /**
     * Subclasses wrap the inflated row view in their own item type.
     */
    public abstract LegendItemBase createLegendItemView(final View legendItemView);
}

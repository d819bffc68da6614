/*
 * Binds one legend row to a SeriesInfo: the title shows the series name, the check box shows and
 * toggles the series' visibility, and a solid colour swatch in the marker shows the series colour.
 */
package com.ixvevio.charting.visuals.legend;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;

public class DefaultLegendItem extends DefaultLegendItemBase
{
    private final ColorDrawable colorDrawable;

    public DefaultLegendItem(final View itemView)
    {
        super(itemView);
        colorDrawable = new ColorDrawable();
        // The drawable is created once per item and only recoloured at each bind.
        marker.setImageDrawable(colorDrawable);
    }

    @Override
    public void bindSource(Object source, final IxveVioLegend owner)
    {
        super.bindSource(source, owner);

        final SeriesInfo seriesInfo = (SeriesInfo) source;
        title.setText(seriesInfo.seriesName);

        final boolean isChecked = seriesInfo.isVisible();
        checkBox.setChecked(isChecked);
        // Setting a new listener replaces the previous one, so a rebound item toggles only its
        // current series.
        checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                CheckBox checkBox = (CheckBox) view;
                IRenderableSeries renderableSeries = (IRenderableSeries) seriesInfo.renderableSeries;
                renderableSeries.setIsVisible(checkBox.isChecked());
                renderableSeries.invalidateElement();
            }
        });
        colorDrawable.setColor(seriesInfo.seriesColor);
    }
}

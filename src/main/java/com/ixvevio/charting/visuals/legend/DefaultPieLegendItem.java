/*
 * Binds a legend row to a pie segment: the title shows the segment title, the swatch shows its
 * fill colour, and the check box and the segment's selected state are kept in step both ways. A
 * click sets the segment's selection, and a change listener on the segment sets the check box
 * back. The segment and listener of the previous bind are kept in fields so that listener is
 * detached on rebind.
 */
package com.ixvevio.charting.visuals.legend;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.charting.visuals.renderableSeries.PieSegmentChangeListener;

public class DefaultPieLegendItem extends DefaultLegendItemBase
{
    private final ColorDrawable colorDrawable;

    /**
     * Segment and listener from the last bind; both are null before the first bind.
     */
    private IPieSegment boundSegment;

    private PieSegmentChangeListener boundListener;

    public DefaultPieLegendItem(final View itemView)
    {
        super(itemView);
        colorDrawable = new ColorDrawable();
        marker.setImageDrawable(colorDrawable);
    }

    @Override
    public void bindSource(Object source, final IxveVioLegend owner)
    {
        super.bindSource(source, owner);

        final IPieSegment segment = (IPieSegment) source;
        // The listener added at the last bind leaves the old segment, so listeners never pile up.
        if (boundSegment != null) boundSegment.removeIsSelectedChangeListener(boundListener);
        boundSegment = segment;
        title.setText(segment.getTitle());

        final boolean isSelected = segment.getIsSelected();
        // The check box starts from the current selection; later changes arrive through
        // boundListener.
        checkBox.setChecked(isSelected);
        checkBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final CheckBox checkBox = (CheckBox) view;
                final boolean isChecked = checkBox.isChecked();
                segment.setIsSelected(isChecked);
            }
        });

        boundListener = new PieSegmentChangeListener()
        {
            @Override
            public void onPieSegmentChanged(IPieSegment segment)
            {
                final boolean isChecked = segment.getIsSelected();
                checkBox.setChecked(isChecked);
            }
        };
        segment.addIsSelectedChangeListener(boundListener);
        colorDrawable.setColor(segment.getFillStyle().getColor());
    }
}

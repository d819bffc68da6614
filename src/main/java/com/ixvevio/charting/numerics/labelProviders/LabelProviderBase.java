/*
 * Keeps the list of formatted major tick labels and rebuilds it on every update from the axis tick
 * provider.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;

import java.util.ArrayList;
import java.util.List;

public abstract class LabelProviderBase<T extends IAxisCore> extends AxisProviderBase<T> implements ILabelProvider {

    private final ArrayList<CharSequence> formattedTickLabels = new ArrayList<>();

    public LabelProviderBase(Class<T> class_) {
        super(class_);
    }

    @Override
    public void update() {
        // The list is cleared first, so an axis with labels turned off or with no major ticks ends
        // up with an empty list.
        formattedTickLabels.clear();

        DoubleValues majorTicks = axis.getTickProvider().getTicks().getMajorTicks();

        if (majorTicks.size() > 0 && axis.getDrawLabels()) {
            addTickLabels(formattedTickLabels, majorTicks);
        }
    }

    @Override
    public final List<CharSequence> getFormattedTickLabels() {
        // Returns the live list, whose contents are replaced on the next update.
        return formattedTickLabels;
    }

    public void addTickLabels(List<CharSequence> result, DoubleValues majorValues){
        for (int i = 0, size = majorValues.size(), count = size; i < count; i++) {
            // Formats each tick through formatLabel, which subclasses override.
            result.add(formatLabel(majorValues.get(i)));
        }
    }
}

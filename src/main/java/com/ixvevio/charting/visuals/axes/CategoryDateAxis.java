/*
 * Category axis that shows dates: positions are integer indexes, and the label provider, required
 * to be an ICategoryLabelProvider, maps indexes to epoch milliseconds and back. It starts on a 0
 * to 10 range with a category tick provider, three minors per major and a bar time frame of -1
 * whose changes go to invalidateElementCallback.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.labelProviders.ICategoryLabelProvider;
import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.CategoryTickProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.CategoryRangeCalculationHelper;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.DoubleRange;

import java.util.Date;

public class CategoryDateAxis extends CategoryAxisBase implements ICategoryDateAxis {

    public final NotifiableSmartPropertyDouble barTimeFrame;

    public CategoryDateAxis(Context context) {
        super(new DoubleRange(0d, 10d), new AxisModifierSurface(context));

        setRangeCalculationHelper(new CategoryRangeCalculationHelper());
        this.barTimeFrame = new NotifiableSmartPropertyDouble(this.invalidateElementCallback, -1d);

        minorsPerMajor.setWeakValue(3);

        setTickProvider(new CategoryTickProvider());
        setLabelProvider(new TradeChartAxisLabelProvider());
    }

    @Override
    public double getBarTimeFrame() {
        return barTimeFrame.getValue();
    }

    public void setBarTimeFrame(double value) {
        this.barTimeFrame.setStrongValue(value);
    }

    @Override
    public Date transformCoordinateToDate(float coordinate) {
        ICoordinateCalculator calculator = this.getCurrentCoordinateCalculator();
        // Until a coordinate calculator exists no mapping is possible, so null is returned.
        if (calculator != null) {
            ICategoryLabelProvider provider = Guard.instanceOf(getLabelProvider(), ICategoryLabelProvider.class);
            // The data value is cast to int, which truncates toward zero: 4.7 becomes index 4 and
            // -0.5 becomes 0.
            double milliseconds = provider.transformIndexToData((int) calculator.getDataValue(coordinate));
            return new Date((long) milliseconds);
        } else {
            return null;
        }
    }

    @Override
    public float transformDateToCoordinate(Date date) {
        ICategoryLabelProvider provider = Guard.instanceOf(getLabelProvider(), ICategoryLabelProvider.class);
        // Reverse path: milliseconds become an index through the label provider, then an axis
        // coordinate.
        return getCoordinate(provider.transformDataToIndex(date.getTime()));
    }
}

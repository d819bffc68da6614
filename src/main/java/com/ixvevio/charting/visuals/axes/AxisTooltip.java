/*
 * Shows an axis's cursor value as a padded text view: update feeds the value into the shared
 * AxisInfo, puts its cursorFormattedDataValue into the text, then requests layout and a redraw.
 * The theme supplies the text style and a background resource id, which reaches the view only
 * through backgroundProperty, whose listener calls setBackgroundResource on every change. The
 * theme writes that property as a weak value, setTooltipBackground as a strong one.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.TooltipBase;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.ObservableSmartPropertyInteger;

public class AxisTooltip extends TooltipBase implements IAxisTooltip {
    private final AxisInfo axisInfo;

    /**
     * The listener receives the new value as a drawable resource id and applies it directly as the
     * view background.
     */
    public final ObservableSmartPropertyInteger backgroundProperty = new ObservableSmartPropertyInteger(new ObservableSmartPropertyInteger.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(int oldValue, int newValue) {
            setBackgroundResource(newValue);
        }
    });

    public AxisTooltip(Context context, AxisInfo axisInfo) {
        super(context);
        this.axisInfo = axisInfo;

        // 3 dp and 1 dp are scaled by the screen density and rounded; at density 1.5 they give 4.5
        // and 1.5, so padding becomes 5 px on the sides and 2 px top and bottom.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int horizontalPadding = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
        final int verticalPadding = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        themeProvider.getAxisTooltipTextStyle().initTextView(this);
        backgroundProperty.setWeakValue(themeProvider.getAxisTooltipBackground());
    }

    @Override
    public void clear() {
        getAxisInfo().clear();
    }

    @Override
    public final IAxis getAxis() {
        return getAxisInfo().getAxis();
    }

    @Override
    public final AxisInfo getAxisInfo() {
        return axisInfo;
    }

    public final void setTooltipBackground(int tooltipBackground) {
        backgroundProperty.setStrongValue(tooltipBackground);
    }

    @Override
    public void update(Comparable value) {
        final AxisInfo axisInfo = this.getAxisInfo();
        axisInfo.update(value);
        setText(axisInfo.cursorFormattedDataValue);
        // New text can change the measured width, so layout is requested before the redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void updateTooltip(Action1<View> viewUpdater) {
        viewUpdater.execute(this);
    }
}

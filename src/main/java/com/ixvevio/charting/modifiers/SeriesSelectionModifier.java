/*
 * Toggles a series' selection on single tap by hit-testing each series, and clears every selection
 * on long press. It also gives selected series a default selected style, but only to series that
 * have none yet and whose class matches the style's styleable type. The style is applied when it
 * is set and whenever the selected-series collection gains items.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeriesCore;
import com.ixvevio.charting.visuals.renderableSeries.IStyle;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.ViewUtil;

import java.util.ArrayList;

public class SeriesSelectionModifier extends GestureModifierBase {

    /**
     * A default that is given only to series without their own selected style, and it is never
     * removed from them later.
     */
    private IStyle selectedSeriesStyle;

    private final HitTestInfo hitTestInfo = new HitTestInfo();
    private final PointF touchPoint = new PointF(Float.NaN, Float.NaN);

    private void applySelectedSeriesStyle() {
        IIxveVioSurface surface = getParentSurface();

        if (surface != null) {
            for (IRenderableSeriesCore seriesCore : surface.getSelectedRenderableSeries()) {
                if (selectedSeriesStyle != null) {
                    // For example, a style whose styleable type is one series class is skipped for
                    // a series of an unrelated class.
                    boolean isValidStyleType = selectedSeriesStyle.getStyleableObjectType().isAssignableFrom(seriesCore.getClass());

                    if (seriesCore.getSelectedSeriesStyle() == null && isValidStyleType) {
                        seriesCore.setSelectedSeriesStyle(selectedSeriesStyle);
                    }
                }
            }
        }
    }

    public final IStyle getSelectedSeriesStyle() {
        return selectedSeriesStyle;
    }

    public final void setSelectedSeriesStyle(IStyle selectedSeriesStyle) {
        // Setting the same instance does nothing; setting null applies nothing and leaves already
        // assigned styles in place.
        if (this.selectedSeriesStyle == selectedSeriesStyle) {
            return;
        }

        this.selectedSeriesStyle = selectedSeriesStyle;

        applySelectedSeriesStyle();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);

        // Iterates over a copy, so the live selected collection is not walked while each series is
        // deselected.
        ArrayList<IRenderableSeries> selecteSeries = new ArrayList<>(getParentSurface().getSelectedRenderableSeries());

        if (!selecteSeries.isEmpty()) {
            for (int i = 0, n = selecteSeries.size(); i < n; i++) {
                selecteSeries.get(i).setIsSelected(false);
            }
        }
    }

    @Override
    public void onSelectedSeriesCollectionChanged(CollectionChangedEventArgs<? extends IRenderableSeriesCore> args) {
        super.onSelectedSeriesCollectionChanged(args);

        if (!ListUtil.isNullOrEmpty(args.getNewItems())) {
            applySelectedSeriesStyle();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        touchPoint.set(e.getX(), e.getY());
        // Tap coordinates are translated from the parent surface's view into modifier-surface
        // coordinates before hit-testing.
        ViewUtil.translatePoint(getParentSurface().getView(), touchPoint, getModifierSurface());

        IIxveVioSurface surface = getParentSurface();
        if (surface != null) {
            final float touchPointX = touchPoint.x;
            final float touchPointY = touchPoint.y;

            RenderableSeriesCollection seriesCollection = surface.getRenderableSeries();

            if (seriesCollection != null) {
                // Only the first hit series in collection order is toggled; any series after it
                // are not tested.
                for (int i = 0, n = seriesCollection.size(); i < n; i++) {
                    IRenderableSeries series = seriesCollection.get(i);

                    series.hitTest(hitTestInfo, touchPointX, touchPointY);

                    if (!hitTestInfo.isEmpty() && hitTestInfo.isHit) {
                        boolean isSelected = series.getIsSelected();
                        series.setIsSelected(!isSelected);
                        return true;
                    }
                }

                // The tap is reported as handled even when no series was hit or the surface is
                // null.
                return true;
            }
        }

        return true;
    }
}

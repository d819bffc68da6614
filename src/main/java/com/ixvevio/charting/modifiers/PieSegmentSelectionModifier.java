/*
 * Toggles pie segment selection on single taps and clears selection on a long press. A tap is
 * converted to modifier-surface coordinates and hit tested against each series in order, and the
 * first hit segment flips its selected state. A long press deselects every selected series and all
 * of its segments. selectedSegmentStyle is pushed onto the selected segments of selected series
 * when it is set and whenever segments are added to the selected collection.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.ixvevio.charting.model.PieRenderableSeriesCollection;
import com.ixvevio.charting.model.PieSegmentCollection;
import com.ixvevio.charting.visuals.ISciPieChartSurface;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.charting.visuals.renderableSeries.IStyle;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieSeriesInfo;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.ListUtil;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;

public class PieSegmentSelectionModifier extends PieChartGestureModifierBase {
    /**
     * Reused for every tap; it holds NaN until the first one.
     */
    private final PointF tapPoint = new PointF(Float.NaN, Float.NaN);
    /**
     * A shared hit test result that each series' hitTest call overwrites.
     */
    private final PieHitTestInfo hitTestInfo = new PieHitTestInfo();

    /**
     * Maps a series to the info that its series info provider returns.
     */
    private static final Func1<IPieRenderableSeries, PieSeriesInfo> seriesInfoSelector = new Func1<IPieRenderableSeries, PieSeriesInfo>() {
        @Override
        public PieSeriesInfo func(final IPieRenderableSeries argument) {
            return argument.getSeriesInfoProvider().getSeriesInfo();
        }
    };

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        tapPoint.set(e.getX(), e.getY());

        // Converts in place from event coordinates to coordinates relative to the modifier surface
        // before the point is passed to the series hit tests.
        getPointRelativeTo(tapPoint, getModifierSurface());

        final PointF point = tapPoint;
        final ISciPieChartSurface parentSurface = getParentSurface();
        if (parentSurface == null) {
            // The tap is consumed even when there is no surface or series to hit.
            return true;
        }

        final PieRenderableSeriesCollection rSeries = parentSurface.getRenderableSeries();
        if (rSeries == null) {
            return true;
        }

        final int size = rSeries.size();
        for (int i = 0; i < size; i++) {
            final IPieRenderableSeries renderableSeries = rSeries.get(i);

            renderableSeries.hitTest(hitTestInfo, point.x, point.y);
            final PieHitTestInfo hitTestInfo = this.hitTestInfo;
            // An empty or missed result moves on to the next series.
            if (hitTestInfo.isEmpty() || !hitTestInfo.isHit) {
                continue;
            }

            final int index = this.hitTestInfo.segmentIndex;
            final AbstractList<IPieSegment> segmentsCollection = renderableSeries.getSegmentsCollection();
            if (segmentsCollection == null) {
                continue;
            }

            final IPieSegment segment = segmentsCollection.get(index);
            // Toggles the segment, so tapping a selected segment deselects it; only the first
            // series hit in collection order is affected.
            segment.setIsSelected(!segment.getIsSelected());

            return true;
        }

        // Returns true even when nothing was hit.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);

        final ISciPieChartSurface parentSurface = getParentSurface();

        // Copies the selected series so the loop walks a snapshot, even if deselecting changes the
        // surface's selected collection.
        final ArrayList<IPieRenderableSeries> selectedSeries = new ArrayList<IPieRenderableSeries>(parentSurface.getSelectedRenderableSeries());
        if (selectedSeries.isEmpty()) {
            return;
        }

        final int size = selectedSeries.size();

        for (int i = 0; i < size; i++) {
            final IPieRenderableSeries series = selectedSeries.get(i);
            series.setIsSelected(false);
            // Each segment is deselected as well as the series itself.
            deselectAllSegments(series);
        }
    }

    @Override
    public void onSelectedSegmentsCollectionChanged(CollectionChangedEventArgs<IPieSegment> e) {
        super.onSelectedSegmentsCollectionChanged(e);

        // Only additions trigger the style; removals apply nothing.
        if(!ListUtil.isNullOrEmpty(e.getNewItems())) {
            applySelectedSegmentStyle();
        }
    }

    private void deselectAllSegments(final IPieRenderableSeries series) {
        final PieSegmentCollection segments = series.getSegmentsCollection();
        // A null or empty collection leaves nothing to deselect.
        if (ListUtil.isNullOrEmpty(segments)) {
            return;
        }

        final int size = segments.size();

        for (int j = 0; j < size; j++) {
            final IPieSegment segment = segments.get(j);
            segment.setIsSelected(false);
        }
    }

    private IStyle selectedSegmentStyle;
    public final IStyle getSelectedSegmentStyle() {
        return selectedSegmentStyle;
    }

    public final void setSelectedSegmentStyle(final IStyle selectedSegmentStyle) {
        // The same reference does nothing; otherwise the new style is applied at once. Setting
        // null applies nothing and leaves styles already on segments in place.
        if(this.selectedSegmentStyle == selectedSegmentStyle) {
            return;
        }

        this.selectedSegmentStyle = selectedSegmentStyle;

        applySelectedSegmentStyle();
    }

    private void applySelectedSegmentStyle() {
        final ISciPieChartSurface surface = getParentSurface();
        if (surface == null) {
            return;
        }

        // Only the selected segments of selected series are visited.
        final Iterator<IPieRenderableSeries> iterator = surface.getSelectedRenderableSeries().iterator();
        while (iterator.hasNext()) {
            final IPieRenderableSeries pieRenderableSeries = iterator.next();
            final PieSegmentCollection segmentCollection = pieRenderableSeries.getSelectedSegmentsCollection();

            final Iterator<IPieSegment> segmentIterator = segmentCollection.iterator();
            while (segmentIterator.hasNext()) {
                final IPieSegment segment = segmentIterator.next();

                final IStyle style = selectedSegmentStyle;
                if(style == null) {
                    continue;
                }

                // The style applies only if its styleable type is the segment's class or a
                // supertype of it.
                final boolean styleMatchesSegmenType = style.getStyleableObjectType().isAssignableFrom(segment.getClass());

                final IStyle segmentStyle = segment.getSelectedSegmentStyle();
                // A segment that already has a selected style keeps it, so a later, different
                // style does not replace one that was set earlier.
                if (segmentStyle == null && styleMatchesSegmenType) {
                    segment.setSelectedSegmentStyle(selectedSegmentStyle);
                }
            }
        }
    }
}

/*
 * Keeps one marker per renderable series on the parent surface, each showing that series' latest
 * value as an axis marker annotation. A ProjectionCollection maps the surface's
 * RenderableSeriesCollection through a marker factory. Its change observer attaches newly
 * projected markers to this modifier's services and detaches removed ones, but only while the
 * modifier is attached. Each default marker creates a SeriesValueMarkerAnnotation on attach, then
 * adds it to or removes it from the surface's annotations as the modifier's enabled state changes.
 * On every annotation update, a helper reads the series' last data point under the data series
 * read lock and sets the annotation's value, colour, formatted text and hidden state.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IOhlcDataSeriesValues;
import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.AnnotationBase;
import com.ixvevio.charting.visuals.annotations.AxisMarkerAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.OhlcRenderableSeriesBase;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;

import java.util.List;

public class SeriesValueModifier extends ChartModifierBase {
    /**
     * Accepts every series. Through the default factory, the predicate does not limit which series
     * get markers; at each annotation update it only decides whether a series' annotation may be
     * shown.
     */
    private static final Predicate defaultPredicate = new Predicate<IRenderableSeries>() {
        @Override
        public boolean select(IRenderableSeries element) {
            return true;
        }
    };

    /**
     * Projects each series of the source collection into a marker built by the factory. The source
     * is set on attach and cleared on detach or on a drastic series change.
     */
    private final ProjectionCollection<ISeriesValueMarker, IRenderableSeries, ObservableCollection<IRenderableSeries>> markers;

    /**
     * Markers are still created for every series. The predicate goes to the default factory and
     * later controls only whether each annotation is shown.
     */
    public SeriesValueModifier(Predicate<IRenderableSeries> canCreateMarkerFor) {
        this(new DefaultSeriesValueMarkerFactory(canCreateMarkerFor));
    }

    public SeriesValueModifier(ISeriesValueMarkerFactory factory) {
        markers = new ProjectionCollection<>(factory::createMarkerFor);

        // Registered before any source is set, so markers projected by the first
        // setSourceCollection call already reach onSeriesCollectionChanged.
        markers.addObserver((collection, args) -> onSeriesCollectionChanged(collection, args));
    }

    public SeriesValueModifier() {
        this(defaultPredicate);
    }

    @Override
    public void attachTo(IServiceContainer services) {
        // The source is set only after super.attachTo, because the parent surface is read from
        // there and onSeriesCollectionChanged ignores changes until isAttached is true.
        super.attachTo(services);

        updateSourceCollection();
    }

    @Override
    public void detach() {
        // Runs before super.detach, so any removal notification from clearing the source still
        // passes the isAttached check and detaches the markers.
        markers.setSourceCollection(null);
        super.detach();
    }

    @Override
    public final void onIsEnabledChanged(boolean newIsEnabled) {
        // Forwards the new state to each marker, which adds its annotation to the surface or
        // removes it.
        for (int i = 0, count = markers.size(); i < count; i++) {
            final ISeriesValueMarker marker = markers.get(i);
            marker.onIsEnabledChanged(newIsEnabled);
        }
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged() {
        super.onRenderableSeriesDrasticallyChanged();

        if(isAttached()) {
            // Clearing first forces a full rebuild of the markers, even when the surface returns
            // the same collection instance.
            markers.setSourceCollection(null);
            updateSourceCollection();
        }
    }

    private void updateSourceCollection() {
        // With no surface or no series collection, the source is left unchanged.
        final IIxveVioSurface surface = getParentSurface();
        if (surface != null) {
            final RenderableSeriesCollection seriesCollection = surface.getRenderableSeries();
            if (seriesCollection != null) {
                markers.setSourceCollection(seriesCollection);
            }
        }
    }

    private void onSeriesCollectionChanged(ObservableCollection collection, CollectionChangedEventArgs args) {
        // Markers are neither attached nor detached while the modifier itself is detached;
        // attachTo and detach handle that case by resetting the source.
        if (isAttached() == false) {
            return;
        }

        final List oldItems = args.getOldItems();
        // Old items are detached before new ones attach, so a replacement removes the previous
        // annotation from the surface first.
        for(int i = 0; i < oldItems.size(); i++) {
            final ISeriesValueMarker seriesValueMarker = (ISeriesValueMarker) oldItems.get(i);
            seriesValueMarker.detach();
        }

        final List newItems = args.getNewItems();
        for (int i = 0, size = newItems.size(); i < size; i++) {
            final ISeriesValueMarker seriesValueMarker = (ISeriesValueMarker) newItems.get(i);
            // Markers attach to the modifier's own service container. SeriesValueMarkerBase reads
            // IChartModifierCore and IIxveVioSurface from it.
            seriesValueMarker.attachTo(services);
        }
    }

    /**
     * A per-series marker. It is attached with the modifier's services and told of every
     * enabled-state change.
     */
    public interface ISeriesValueMarker extends IAttachable {
        void onIsEnabledChanged(boolean newIsEnabled);
    }

    public interface ISeriesValueMarkerFactory {
        ISeriesValueMarker createMarkerFor(IRenderableSeries element);
    }

    /**
     * An axis marker bound to one series' axes. The helper refreshes its value and colour on each
     * update.
     */
    public static class SeriesValueMarkerAnnotation extends AxisMarkerAnnotation {
        private final DefaultSeriesValueMarkerAnnotationHelper helper;

        public SeriesValueMarkerAnnotation(Context context, DefaultSeriesValueMarkerAnnotationHelper<SeriesValueMarkerAnnotation> helper) {
            super(context);
            this.helper = helper;
        }

        @Override
        public void attachTo(IServiceContainer services) {
            // Axis ids are set before super.attachTo, so the base attach already sees the series'
            // own X and Y axis ids.
            final IRenderableSeries renderableSeries = helper.renderableSeries;
            setXAxisId(renderableSeries.getXAxisId());
            setYAxisId(renderableSeries.getYAxisId());
            super.attachTo(services);
        }

        @Override
        public void update(IAxis xAxis, IAxis yAxis) {
            // The helper sets Y1, colour and visibility first, so super.update works from the
            // latest value.
            helper.tryUpdateAnnotation(this);
            super.update(xAxis, yAxis);
        }
    }

    /**
     * Computes an annotation's value, colour and hidden state from the last data point of one
     * series.
     */
    public static class DefaultSeriesValueMarkerAnnotationHelper<TAnnotation extends AnnotationBase> {
        private final Predicate<IRenderableSeries> predicate;

        public final IRenderableSeries renderableSeries;

        public DefaultSeriesValueMarkerAnnotationHelper(IRenderableSeries renderableSeries, Predicate<IRenderableSeries> predicate) {
            this.predicate = predicate;
            this.renderableSeries = renderableSeries;
        }

        public final void tryUpdateAnnotation(TAnnotation annotation) {
            // The property changes below happen inside a suspension. setResumeTargetOnClose(false)
            // tells the suspender not to resume the annotation when it is disposed.
            final IUpdateSuspender updateSuspender = annotation.suspendUpdates();

            try {
                updateSuspender.setResumeTargetOnClose(false);

                final IRenderableSeries renderableSeries = this.renderableSeries;
                // With no series, the annotation is left unchanged apart from the suspension.
                if (renderableSeries != null) {
                    final IDataSeries dataSeries = renderableSeries.getDataSeries();
                    // A series without data hides the marker. The early return still disposes the
                    // suspender in the outer finally.
                    if (dataSeries == null) {
                        annotation.setIsHidden(true);
                        return;
                    }
                    final IReadWriteLock dataSeriesLock = dataSeries.getLock();
                    // The read lock keeps the count and last values consistent while they are
                    // read. It is released in the inner finally, even if applying values throws.
                    dataSeriesLock.readLock();

                    try {
                        // The marker stays hidden unless the series is visible, has at least one
                        // point, passes the predicate, and has a data type that
                        // applyDataSeriesValues recognises.
                        boolean isHidden = true;
                        if(renderableSeries.getIsVisible() && dataSeries.getCount() > 0) {
                            if (predicate.select(renderableSeries)) {
                                isHidden = !applyDataSeriesValues(annotation, renderableSeries, dataSeries);
                            }
                        }

                        annotation.setIsHidden(isHidden);
                    } finally {
                        dataSeriesLock.readUnlock();
                    }
                }
            } finally {
                updateSuspender.dispose();
            }
        }

        /**
         * Points the annotation at the series' axes and places it at the given Y value with the
         * given background colour.
         */
        public void setAnnotationValue(AnnotationBase annotation, Comparable value, int backgroundColor) {
            annotation.setXAxisId(renderableSeries.getXAxisId());
            annotation.setYAxisId(renderableSeries.getYAxisId());
            annotation.setY1(value);
            annotation.setBackgroundColor(backgroundColor);
        }

        public final boolean applyDataSeriesValues(AnnotationBase annotation, IRenderableSeries renderableSeries, IDataSeries dataSeries) {
            // OHLC is tested first, so a data series implementing both interfaces is treated as
            // OHLC. Any other type returns false, and the caller then hides the annotation.
            if (dataSeries instanceof IOhlcDataSeriesValues) {
                final IOhlcDataSeriesValues ohlcDataSeriesValues = ((IOhlcDataSeriesValues) dataSeries);

                final Comparable close = (Comparable) ListUtil.last(ohlcDataSeriesValues.getCloseValues());

                final OhlcRenderableSeriesBase ohlcRenderableSeries = Guard.as(renderableSeries, OhlcRenderableSeriesBase.class);
                if (ohlcRenderableSeries != null) {
                    final double lastOpen = ComparableUtil.toDouble((Comparable) ListUtil.last(ohlcDataSeriesValues.getOpenValues()));
                    final double currentClose = ComparableUtil.toDouble(close);

                    // Compares the last bar's close with its open. With open 10, a close of 12
                    // gives the up stroke colour and a close of 9 gives the down colour; an equal
                    // close counts as up.
                    final int strokeColor = (currentClose >= lastOpen ? ohlcRenderableSeries.getStrokeUpStyle() : ohlcRenderableSeries.getStrokeDownStyle()).getColor();
                    setAnnotationValue(annotation, close, strokeColor);
                } else {
                    // A renderable series that is not OHLC but has OHLC data uses the plain series
                    // colour at the last close.
                    setAnnotationValue(annotation, close, renderableSeries.getSeriesColor());
                }
                return true;
            } else if (dataSeries instanceof IXyDataSeriesValues) {
                // Takes the last Y value; the caller has already checked that the count is above
                // zero.
                final Comparable yValue = (Comparable) ListUtil.lastOrDefault(((IXyDataSeriesValues) dataSeries).getYValues());
                setAnnotationValue(annotation, yValue, renderableSeries.getSeriesColor());
                return true;
            }
            return false;
        }
    }

    /**
     * Adds formatted label text on top of the base value setting. It works only with
     * SeriesValueMarkerAnnotation instances.
     */
    public static class SeriesValueMarkerAnnotationHelper extends DefaultSeriesValueMarkerAnnotationHelper<SeriesValueMarkerAnnotation> {
        public SeriesValueMarkerAnnotationHelper(IRenderableSeries renderableSeries, Predicate<IRenderableSeries> predicate) {
            super(renderableSeries, predicate);
        }

        @Override
        public final void setAnnotationValue(AnnotationBase annotation, Comparable value, int backgroundColor) {
            // The cast throws ClassCastException for any other annotation type.
            final SeriesValueMarkerAnnotation seriesAnnotation = (SeriesValueMarkerAnnotation) annotation;
            super.setAnnotationValue(seriesAnnotation, value, backgroundColor);

            final IAxisCore yAxis = renderableSeries.getYAxis();
            // Without a Y axis, the formatted text is left as it was.
            if (yAxis != null) {
                seriesAnnotation.setFormattedValue(yAxis.formatCursorText(value));
            }
        }
    }

    /**
     * Handles attach, detach and enabled-state bookkeeping for a marker, leaving annotation
     * creation and surface add/remove to subclasses.
     */
    public abstract static class SeriesValueMarkerBase implements ISeriesValueMarker {
        public final IRenderableSeries series;
        public final Predicate<IRenderableSeries> predicate;
        /**
         * A child container attached to the modifier's services. isAttached reflects this
         * container, and the marker looks up services through it.
         */
        public final AttachableServiceContainer services;

        private boolean enabled;
        private IIxveVioSurface surface;

        public SeriesValueMarkerBase(IRenderableSeries series, Predicate<IRenderableSeries> predicate) {
            services = new AttachableServiceContainer();
            this.series = series;
            this.predicate = predicate;
        }

        @Override
        public final boolean isAttached() {
            return services.isAttached();
        }

        @Override
        public void attachTo(IServiceContainer services) {
            // Both getService calls below need this container attached first. If either service is
            // missing, the following calls throw NullPointerException.
            this.services.attachTo(services);

            final IChartModifierCore parentModifier = this.services.getService(IChartModifierCore.class);
            enabled = parentModifier.getIsEnabled();

            surface = this.services.getService(IIxveVioSurface.class);
            // The annotation is created before updateAnnotationVisibility, which adds it at once
            // when the modifier is enabled.
            createAnnotation(surface.getContext());
            updateAnnotationVisibility();
        }

        @Override
        public void detach() {
            // Removes the annotation from the surface before the surface and annotation fields are
            // cleared, because the removal needs both.
            removeAnnotationFrom(surface);
            clearAnnotation();
            surface = null;
            services.detach();
        }

        @Override
        public void onIsEnabledChanged(boolean newIsEnabled) {
            this.enabled = newIsEnabled;
            updateAnnotationVisibility();
        }

        public abstract void createAnnotation(Context context);
        public abstract void clearAnnotation();
        public abstract void addAnnotationTo(IIxveVioSurface surface);
        public abstract void removeAnnotationFrom(IIxveVioSurface surface);

        private void updateAnnotationVisibility() {
            // Before attach there is no surface, so an enabled change is only stored; attachTo
            // reads the flag again from the modifier.
            if (isAttached() == false) {
                return;
            }
            if (this.enabled) {
                addAnnotationTo(surface);
            } else {
                removeAnnotationFrom(surface);
            }
        }
    }

    /**
     * Gives every series a DefaultSeriesValueMarker, all sharing the same predicate.
     */
    public static class DefaultSeriesValueMarkerFactory implements ISeriesValueMarkerFactory {
        private final Predicate<IRenderableSeries> predicate;

        public DefaultSeriesValueMarkerFactory(Predicate<IRenderableSeries> predicate) {
            this.predicate = predicate;
        }

        @Override
        public ISeriesValueMarker createMarkerFor(IRenderableSeries series) {
            return new DefaultSeriesValueMarker(series, predicate);
        }
    }

    public static class DefaultSeriesValueMarker extends SeriesValueMarkerBase {
        /**
         * Null until createAnnotation runs at attach, and null again after detach.
         */
        private SeriesValueMarkerAnnotation annotation;

        public DefaultSeriesValueMarker(IRenderableSeries series, Predicate<IRenderableSeries> predicate) {
            super(series, predicate);
        }

        @Override
        public final void createAnnotation(Context context) {
            // The annotation and its helper share the marker's series and predicate.
            annotation = new SeriesValueMarkerAnnotation(context, new SeriesValueMarkerAnnotationHelper(series, predicate));
        }

        @Override
        public final void clearAnnotation() {
            annotation = null;
        }

        @Override
        public final void addAnnotationTo(IIxveVioSurface surface) {
            ListUtil.safeAddExact(surface.getAnnotations(), annotation);
        }

        @Override
        public final void removeAnnotationFrom(IIxveVioSurface surface) {
            surface.getAnnotations().remove(annotation);
        }
    }
}

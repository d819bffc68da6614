/*
 * Keeps a pie or donut series' segments, selection and style settings in sync with a cached render
 * pass data object that is rebuilt lazily and then drawn. Property setters, segment listeners and
 * the segments collection helper only set a volatile dirty flag and ask the parent surface to
 * redraw. onDraw then calls updateRenderPassData, which rebuilds the data under its write lock
 * through fillRenderPassData before drawSeries renders it, while hitTest reads the same data under
 * the read lock. updateLayoutPassData must run before a rebuild, because it supplies the center
 * and outer radius that fillRenderPassData copies.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import com.ixvevio.charting.SizingMode;
import com.ixvevio.charting.model.PieSegmentCollection;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;
import com.ixvevio.charting.utility.propertyHelpers.CollectionPropertyHelper;
import com.ixvevio.charting.visuals.ISciPieChartSurface;
import com.ixvevio.charting.visuals.PieChartLayoutState;
import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieDonutRenderPassDataBase;
import com.ixvevio.charting.visuals.renderableSeries.data.PieSegmentRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultPieChartSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IPieChartHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IPieSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieChartHitProviderBase;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.seriesAnimators.ISeriesAnimator;
import com.ixvevio.charting.visuals.renderableSeries.seriesAnimators.PieDonutSeriesSweepAnimator;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.cpp.NativeCredentials;
import com.ixvevio.core.framework.IContextProvider;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.InvalidatableElementCallback;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.NotifiableSmartPropertyFloat;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.AttachableHelper;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;

import java.util.ArrayList;

public abstract class PieDonutRenderableSeriesBase extends RenderableSeriesCore implements IPieRenderableSeries
{
    /**
     * Full turn in degrees; fillRenderPassData divides it by the sum of segment values to get
     * degreesPerValue.
     */
    public static final int DEGREE_IN_CIRCLE = 360;

    private final InvalidatableElementCallback invalidatableElementCallback = new InvalidatableElementCallback(this);
    private final InvalidatePieRenderableSeriesLayoutListener invalidatePieRenderableSeriesLayoutListener = new InvalidatePieRenderableSeriesLayoutListener(this);

    /**
     * Listener for properties that are baked into the render pass data. The flag is set before the
     * redraw request, so the onDraw that follows rebuilds the data instead of drawing stale
     * angles.
     */
    private final IPropertyChangeListener renderPassDataChangeListener = new IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged()
        {
            PieDonutRenderableSeriesBase.this.markRenderPassDataDirty();
            invalidateElement();
        }
    };

    /**
     * Properties differ by listener: drawLabels and seriesName only request a redraw, startAngle,
     * segmentSpacing and scale also mark the render pass data dirty, and height,
     * selectedSegmentOffset and heightSizingMode go to the layout listener.
     */
    public final NotifiableSmartPropertyBoolean drawLabels = new NotifiableSmartPropertyBoolean(invalidatableElementCallback, true);
    public final NotifiableSmartPropertyFloat startAngle = new NotifiableSmartPropertyFloat(renderPassDataChangeListener, 0);
    public final NotifiableSmartPropertyFloat height = new NotifiableSmartPropertyFloat(invalidatePieRenderableSeriesLayoutListener, 1.0f);
    public final NotifiableSmartPropertyFloat selectedSegmentOffset = new NotifiableSmartPropertyFloat(invalidatePieRenderableSeriesLayoutListener, 10.0f);
    public final NotifiableSmartProperty<SizingMode> heightSizingMode = new NotifiableSmartProperty<>(invalidatePieRenderableSeriesLayoutListener, SizingMode.Relative);
    public final NotifiableSmartPropertyFloat segmentSpacing = new NotifiableSmartPropertyFloat(renderPassDataChangeListener, 5);
    /**
     * Scale multiplies every segment angle in fillRenderPassData, so a change needs a rebuild just
     * as startAngle does.
     */
    public final NotifiableSmartPropertyFloat scale = new NotifiableSmartPropertyFloat(new IPropertyChangeListener()
    {
        @Override
        public void onPropertyChanged()
        {
            PieDonutRenderableSeriesBase.this.markRenderPassDataDirty();
            invalidateElement();
        }
    }, 1.0f);
    public final NotifiableSmartProperty<String> seriesName = new NotifiableSmartProperty<>(invalidatableElementCallback);

    /**
     * Mirrors which segments report isSelected; it is filled by attachSegment and the selection
     * listener and emptied by detachSegment, and every change is forwarded to the chart listener
     * service.
     */
    private final PieSegmentCollection selectedSegmentsCollection = new PieSegmentCollection();
    /**
     * Written by updateLayoutPassData and copied into the render pass data on each rebuild;
     * drawSeries in subclasses also reads it for label placement.
     */
    public float outerRadius;
    public final PointF center = new PointF();

    private final CollectionPropertyHelper<IPieSegment> segmentsCollectionHelper;
    /**
     * A single instance supplied by the subclass and reused for every rebuild; its lock orders the
     * writes in updateRenderPassData against the reads in hitTest.
     */
    private final IPieDonutRenderPassData currentRenderPassData;
    private final IPieChartHitProvider hitProvider;

    private IPieSegmentLabelFormatter pieSegmentLabelFormatter;
    private ISciPieChartSurface parentSurface;
    private ISeriesAnimator seriesAnimator;
    private IPieSeriesInfoProvider seriesInfoProvider;
    /**
     * Volatile so that a flag set by a listener on one thread is seen by the drawing thread;
     * cleared only after a rebuild finishes.
     */
    private volatile boolean renderPassDataDirty;
    private PieSegmentCollection segmentsCollection;
    /**
     * Set only by RenderableSeriesLicenseProvider.validate; while false, onDraw rebuilds the data
     * but draws nothing.
     */
    private boolean licensed;

    /**
     * The subclass passes its own render pass data and hit provider. The segments helper has to
     * exist before setSegmentsCollection runs, because that method hands the old and new
     * collections to it.
     */
    public PieDonutRenderableSeriesBase(
            PieDonutRenderPassDataBase emptyRenderPassData,
            PieChartHitProviderBase hitProvider
    )
    {
        this.segmentsCollectionHelper = new CollectionPropertyHelper<IPieSegment>(this, 2)
        {
            @Override
            public final void attachElement(IPieSegment element, IServiceContainer services)
            {
                attachSegment(element);
            }

            @Override
            public final void detachElement(IPieSegment element)
            {
                detachSegment(element);
            }

            // Any change the helper reports in the segments collection also makes the render pass
            // data stale; the flag is set before the base class invalidates.
            @Override
            public final void invalidateHolder()
            {
                PieDonutRenderableSeriesBase.this.markRenderPassDataDirty();

                super.invalidateHolder();
            }
        };

        this.currentRenderPassData = emptyRenderPassData;
        this.hitProvider = hitProvider;

        // Registering under IPieRenderableSeries lets components sharing this service container
        // look up this series.
        services.registerService(IPieRenderableSeries.class, this);

        setSegmentsCollection(new PieSegmentCollection());
        setSeriesInfoProvider(new DefaultPieChartSeriesInfoProvider());

        final PieDonutSeriesSweepAnimator seriesAnimator = new PieDonutSeriesSweepAnimator();
        Guard.notNull(seriesAnimator, "SeriesAnimator should not be null.");
        // At construction the animator field is still null, so the new sweep animator is attached
        // and stored and a redraw is requested.
        final ISeriesAnimator previousSeriesAnimator = this.seriesAnimator;
        if (previousSeriesAnimator != seriesAnimator)
        {
            AttachableHelper.tryDetachFrom(this, previousSeriesAnimator);
            this.seriesAnimator = seriesAnimator;
            AttachableHelper.tryAttachTo(this, this.seriesAnimator);
            invalidateElement();
        }

        setPieSegmentLabelFormatter(new DefaultPieSegmentLabelFormatter());
        // The observer resolves IChartListenerService when each change arrives, not when it is
        // registered, so it uses whatever the container holds at that moment.
        this.selectedSegmentsCollection.addObserver(new ICollectionObserver<IPieSegment>()
        {
            @Override
            public void onCollectionChanged(ObservableCollection<IPieSegment> sender, CollectionChangedEventArgs<IPieSegment> args)
            {
                services.getService(IChartListenerService.class).onCollectionChanged(3, args);
            }
        });

        // The license is checked here and again in attachTo, and each check overwrites the
        // licensed flag.
        new RenderableSeriesLicenseProvider().validate(this);
    }

    @Override
    public void animate(long duration)
    {
        animate(duration, new LinearInterpolator());
    }

    /**
     * The series keeps no style of its own; the theme reaches the segments one at a time.
     */
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        for (int i = 0, size = segmentsCollection.size(); i < size; i++)
        {
            segmentsCollection.get(i).applyThemeProvider(themeProvider);
        }
    }

    /**
     * The container must provide an ISciPieChartSurface, because getTheme is called on it without
     * a null check. The theme is skipped when ThemeManager returns no provider.
     */
    @Override
    public void attachTo(IServiceContainer services)
    {
        new RenderableSeriesLicenseProvider().validate(this);

        super.attachTo(services);

        this.parentSurface = services.getService(ISciPieChartSurface.class);

        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());
        if (themeProvider != null)
        {
            applyThemeProvider(themeProvider);
        }
        // These children are attached only after parentSurface is set, so redraw requests made
        // while they attach can reach the surface.
        AttachableHelper.tryAttachTo(this, seriesAnimator);
        AttachableHelper.tryAttachTo(this, seriesInfoProvider);
        AttachableHelper.tryAttachTo(this, hitProvider);
        AttachableHelper.tryAttachTo(this, pieSegmentLabelFormatter);

        // Disposes the cached data; updateRenderPassData rebuilds it whenever isValid reports
        // false or the dirty flag is set.
        currentRenderPassData.dispose();
    }

    /**
     * Detaches the children in the reverse of the attachTo order. Clearing parentSurface before
     * super.detach turns later invalidateElement and invalidateLayout calls into no-ops.
     */
    @Override
    public void detach()
    {
        AttachableHelper.tryDetachFrom(this, pieSegmentLabelFormatter);
        AttachableHelper.tryDetachFrom(this, hitProvider);
        AttachableHelper.tryDetachFrom(this, seriesInfoProvider);
        AttachableHelper.tryDetachFrom(this, seriesAnimator);

        this.parentSurface = null;

        super.detach();

        currentRenderPassData.dispose();
    }

    /**
     * Returns null while the series is not attached to a surface.
     */
    @Override
    public final Context getContext()
    {
        final IContextProvider parentSurface = this.parentSurface;
        if (parentSurface != null)
        {
            return parentSurface.getContext();
        }
        return null;
    }

    @Override
    public final IPieDonutRenderPassData getCurrentRenderPassData()
    {
        return currentRenderPassData;
    }

    @Override
    public final boolean getDrawLabels()
    {
        return drawLabels.getValue();
    }

    @Override
    public final float getHeight()
    {
        return height.getValue();
    }

    @Override
    public final SizingMode getHeightSizingMode()
    {
        return heightSizingMode.getValue();
    }

    @Override
    public final ISciPieChartSurface getParentSurface()
    {
        return parentSurface;
    }

    @Override
    public final IPieSegmentLabelFormatter getPieSegmentLabelFormatter()
    {
        return pieSegmentLabelFormatter;
    }

    @Override
    public final float getScale()
    {
        return scale.getValue();
    }

    @Override
    public final float getSegmentSpacing()
    {
        return segmentSpacing.getValue();
    }

    @Override
    public final PieSegmentCollection getSegmentsCollection()
    {
        return segmentsCollection;
    }

    @Override
    public final float getSelectedSegmentOffset()
    {
        return selectedSegmentOffset.getValue();
    }

    @Override
    public final PieSegmentCollection getSelectedSegmentsCollection()
    {
        return selectedSegmentsCollection;
    }

    @Override
    public final IPieSeriesInfoProvider getSeriesInfoProvider()
    {
        return seriesInfoProvider;
    }

    @Override
    public final String getSeriesName()
    {
        return seriesName.getValue();
    }

    @Override
    public final float getStartAngle()
    {
        return startAngle.getValue();
    }

    /**
     * False for a null collection as well as an empty one. hitTest, isValidForUpdate and
     * isValidForDrawing rely on this check.
     */
    @Override
    public final boolean hasSegments()
    {
        return this.segmentsCollection != null && this.segmentsCollection.size() > 0;
    }

    /**
     * The result is cleared first, so a call that returns early leaves an empty result rather than
     * data from an earlier hit.
     */
    @Override
    public final void hitTest(PieHitTestInfo hitTestResult, float xPixel, float yPixel)
    {
        Guard.notNull(hitTestResult, "hitTestResult");

        hitTestResult.clear();

        if (!hasSegments())
        {
            return;
        }

        // The read lock keeps updateRenderPassData from clearing and refilling the data while the
        // hit provider reads it.
        final IReadWriteLock lock = currentRenderPassData.getLock();

        lock.readLock();

        try
        {
            if (currentRenderPassData.isValid())
            {
                this.hitProvider.update(hitTestResult, xPixel, yPixel);
            }
        }
        finally
        {
            lock.readUnlock();
        }
    }

    /**
     * The field is read once into a local, so a concurrent detach cannot null it between the check
     * and the call.
     */
    @Override
    public void invalidateElement()
    {
        final IInvalidatableElement parentSurface = this.parentSurface;
        if (parentSurface != null)
        {
            parentSurface.invalidateElement();
        }
    }

    @Override
    public void invalidateLayout()
    {
        final ISciPieChartSurface parentSurface = this.parentSurface;
        if (parentSurface != null)
        {
            parentSurface.invalidateLayout();
        }
    }

    /**
     * The data must be built and valid, the collection non-empty and the series visible.
     */
    @Override
    public boolean isValidForDrawing()
    {
        return currentRenderPassData.isValid() && isValidForUpdate();
    }

    @Override
    public boolean isValidForUpdate()
    {
        return hasSegments() && getIsVisible();
    }

    /**
     * The rebuild runs on every draw, even when the license check failed, so the render pass data
     * stays current for hitTest.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        updateRenderPassData();

        if (isValidForDrawing() && isLicensed())
        {
            drawSeries(canvas, currentRenderPassData);
        }
    }

    @Override
    public final void setDrawLabels(boolean drawLabels)
    {
        this.drawLabels.setStrongValue(drawLabels);
    }

    @Override
    public final void setHeight(float height)
    {
        this.height.setStrongValue(height);
    }

    @Override
    public final void setHeightSizingMode(SizingMode heightSizingMode)
    {
        this.heightSizingMode.setStrongValue(heightSizingMode);
    }

    /**
     * Passing the current instance does nothing. Labels are formatted inside fillRenderPassData,
     * so a new formatter marks the data dirty, and it must be non-null by the time segments are
     * rebuilt.
     */
    @Override
    public void setPieSegmentLabelFormatter(IPieSegmentLabelFormatter pieSegmentLabelFormatter)
    {
        final IPieSegmentLabelFormatter previousLabelFormatter = this.pieSegmentLabelFormatter;
        if (previousLabelFormatter == pieSegmentLabelFormatter)
        {
            return;
        }

        AttachableHelper.tryDetachFrom(this, previousLabelFormatter);
        this.pieSegmentLabelFormatter = pieSegmentLabelFormatter;
        AttachableHelper.tryAttachTo(this, pieSegmentLabelFormatter);
        markRenderPassDataDirty();
        invalidateElement();
    }

    @Override
    public final void setScale(float scale)
    {
        this.scale.setStrongValue(scale);
    }

    @Override
    public final void setSegmentSpacing(float segmentSpacing)
    {
        this.segmentSpacing.setStrongValue(segmentSpacing);
    }

    /**
     * Passing the same collection does nothing; at construction the previous value is null. The
     * field is assigned before the helper runs, so its attach callbacks already see the new
     * collection.
     */
    public final void setSegmentsCollection(PieSegmentCollection segmentsCollection)
    {
        final PieSegmentCollection previousSegmentsCollection = this.segmentsCollection;
        if (previousSegmentsCollection == segmentsCollection)
        {
            return;
        }

        this.segmentsCollection = segmentsCollection;

        segmentsCollectionHelper.onCollectionDrasticallyChanged(previousSegmentsCollection, segmentsCollection);
    }

    @Override
    public final void setSelectedSegmentOffset(float selectedSegmentOffset)
    {
        this.selectedSegmentOffset.setStrongValue(selectedSegmentOffset);
    }

    /**
     * The info provider plays no part in fillRenderPassData, so a new one only requests a redraw.
     */
    @Override
    public final void setSeriesInfoProvider(IPieSeriesInfoProvider seriesInfoProvider)
    {
        final IPieSeriesInfoProvider previousSeriesInfoProvider = this.seriesInfoProvider;
        if (previousSeriesInfoProvider == seriesInfoProvider)
        {
            return;
        }

        AttachableHelper.tryDetachFrom(this, previousSeriesInfoProvider);
        this.seriesInfoProvider = seriesInfoProvider;
        AttachableHelper.tryAttachTo(this, seriesInfoProvider);
        invalidateElement();
    }

    @Override
    public final void setSeriesName(String seriesName)
    {
        this.seriesName.setStrongValue(seriesName);
    }

    @Override
    public final void setStartAngle(float startAngle)
    {
        this.startAngle.setStrongValue(startAngle);
    }

    /**
     * The layout state is shared and accumulates: each series adds its height to
     * layoutState.outerRadius and keeps the total as its own radius. With pixelPerRelativeUnit 100
     * and a relative height of 1.0, a radius of 0 grows to 100; in any other sizing mode a height
     * of 50 adds 50 pixels as given.
     */
    @Override
    public void updateLayoutPassData(PieChartLayoutState layoutState)
    {
        center.set(layoutState.center);

        float calculatedHeight = getHeight();
        final SizingMode sizingMode = getHeightSizingMode();
        if (sizingMode == SizingMode.Relative)
        {
            calculatedHeight *= layoutState.pixelPerRelativeUnit;
        }
        layoutState.outerRadius += calculatedHeight;

        outerRadius = layoutState.outerRadius;

        this.renderPassDataDirty = true;
    }

    /**
     * The running animation is cancelled before a new one starts.
     */
    @Override
    public void animate(long duration, TimeInterpolator interpolator)
    {
        seriesAnimator.cancelAnimation();
        seriesAnimator.animate(duration, interpolator);
    }

    /**
     * Called only from onDraw, after the rebuild and only when the data is valid and the license
     * check passed.
     */
    public abstract void drawSeries(Canvas canvas, IPieDonutRenderPassData currentRenderPassData);

    /**
     * Removing each listener before adding it keeps a segment that is attached again from holding
     * the same listener twice. An already selected segment joins the selection at most once.
     */
    private void attachSegment(IPieSegment segment)
    {
        segment.removeIsSelectedChangeListener(segmentSelectionListener);
        segment.addIsSelectedChangeListener(segmentSelectionListener);

        segment.removeChangeListener(segmentChangeListener);
        segment.addChangeListener(segmentChangeListener);

        if (segment.getIsSelected() && !selectedSegmentsCollection.contains(segment))
        {
            selectedSegmentsCollection.add(segment);
        }
    }

    /**
     * Dropping the segment from the selection sends a change through the selection collection's
     * observer.
     */
    private void detachSegment(IPieSegment segment)
    {
        segment.removeIsSelectedChangeListener(segmentSelectionListener);
        segment.removeChangeListener(segmentChangeListener);
        selectedSegmentsCollection.remove(segment);
    }

    /**
     * Runs under the segments collection's read lock, so segment values cannot change between the
     * sum and the angle loop. With values 1, 1 and 2, the total is 4 and degreesPerValue is 90.
     * With startAngle 0 and scale 1, the segments start at 0, 90 and 180 and span 90, 90 and 180
     * degrees; a scale of 0.5 halves each span, so the pie covers 180 degrees. An empty collection
     * gives a zero total, and 360 / 0.0 is Infinity, but the loop then adds no segments.
     */
    public void fillRenderPassData(IPieDonutRenderPassData renderPassData)
    {
        final PieDonutRenderPassDataBase pieRenderPassData = (PieDonutRenderPassDataBase) renderPassData;
        final PieSegmentCollection segmentsCollection = getSegmentsCollection();
        final ReadWriteLock lock = segmentsCollection.lock;

        lock.readLock();

        try
        {
            double totalValue = 0;
            for (int i = 0; i < segmentsCollection.size(); i++)
            {
                totalValue += segmentsCollection.get(i).getValue();
            }

            pieRenderPassData.degreesPerValue = (float) (DEGREE_IN_CIRCLE / totalValue);
            pieRenderPassData.startAngle = getStartAngle();
            pieRenderPassData.center.set(center);
            pieRenderPassData.outerRadius = outerRadius;
            pieRenderPassData.segmentSpacing = getSegmentSpacing();

            float currentAngle = pieRenderPassData.startAngle;
            // Segments are appended; updateRenderPassData calls clear on the data before calling
            // this method.
            final ArrayList<PieSegmentRenderPassData> segments = pieRenderPassData.segments;

            for (int i = 0, size = segmentsCollection.size(); i < size; i++)
            {
                final IPieSegment segment = segmentsCollection.get(i);
                final float segmentAngle = (float) (segment.getValue() * pieRenderPassData.degreesPerValue) * getScale();

                final PieSegmentRenderPassData segmentData = new PieSegmentRenderPassData();
                segmentData.startAngle = currentAngle;
                segmentData.segmentAngle = segmentAngle;
                segmentData.titleStyle = segment.getTitleStyle();
                segmentData.strokeStyle = segment.getStrokeStyle();
                segmentData.fillStyle = segment.getFillStyle();
                segmentData.isSelected = segment.getIsSelected();
                // Each label is formatted once per rebuild, which is why a change of formatter
                // marks the data dirty.
                segmentData.formattedLabel = pieSegmentLabelFormatter.formatLabel(segment);
                segments.add(segmentData);

                currentAngle += segmentAngle;
            }
        }
        finally
        {
            lock.readUnlock();
        }
    }

    private boolean isLicensed()
    {
        return this.licensed;
    }

    /**
     * The private constructor means only this class creates instances. validate ignores every
     * object that is not a pie or donut series and ANDs the native check with checkLicense on the
     * inherited licenseKey.
     */
    public static final class RenderableSeriesLicenseProvider extends Credentials implements ILicenseProvider
    {
        private RenderableSeriesLicenseProvider() {}

        @Override
        public void validate(Object instance)
        {
            if (instance instanceof PieDonutRenderableSeriesBase)
            {
                ((PieDonutRenderableSeriesBase) instance).licensed = NativeCredentials.checkLicenseValid() && checkLicense(licenseKey);
            }
        }
    }

    private final Predicate<IPieSegment> selectedSegmentPredicate = new Predicate<IPieSegment>()
    {
        @Override
        public boolean select(IPieSegment item)
        {
            return item.getIsSelected();
        }
    };

    /**
     * The series' own selection is computed before the collection is updated, from the segments
     * already recorded plus the changed one. If A is selected and B is deselected, A still
     * matches, so the series stays selected; if B was the only selected segment, it still sits in
     * the collection but now reports false, so the series is deselected.
     */
    private final PieSegmentChangeListener segmentSelectionListener = new PieSegmentChangeListener()
    {
        @Override
        public void onPieSegmentChanged(IPieSegment segment)
        {
            setIsSelected(ListUtil.any(selectedSegmentsCollection, selectedSegmentPredicate) || segment.getIsSelected());

            if (segment.getIsSelected())
            {
                selectedSegmentsCollection.add(segment);
            }
            else
            {
                selectedSegmentsCollection.remove(segment);
            }

            markRenderPassDataDirty();
            invalidateElement();
        }
    };

    /**
     * Handles every other segment change; value and style changes all require a rebuild.
     */
    private final PieSegmentChangeListener segmentChangeListener = new PieSegmentChangeListener()
    {
        @Override
        public void onPieSegmentChanged(IPieSegment segment)
        {
            markRenderPassDataDirty();
            invalidateElement();
        }
    };

    private void markRenderPassDataDirty()
    {
        this.renderPassDataDirty = true;
    }

    /**
     * Skipped only when the data is clean and still valid. The write lock spans the clear, the
     * begin and end notifications and the fill. The dirty flag is cleared after the unlock, so if
     * fillRenderPassData throws, the flag stays set and the next draw tries again.
     */
    private void updateRenderPassData()
    {
        if (!this.renderPassDataDirty && currentRenderPassData.isValid())
        {
            return;
        }

        final IReadWriteLock lock = currentRenderPassData.getLock();

        lock.writeLock();

        try
        {
            currentRenderPassData.clear();
            currentRenderPassData.onBeginDataUpdate();
            fillRenderPassData(currentRenderPassData);
            currentRenderPassData.onEndDataUpdate();
        }
        finally
        {
            lock.writeUnlock();
        }

        this.renderPassDataDirty = false;
    }
}

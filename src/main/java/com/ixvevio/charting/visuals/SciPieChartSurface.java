/*
 * A pie and donut chart view that stacks a drawing surface and a modifier surface and wires them
 * to a private service container of drawing managers, an event aggregator and a change service.
 * Layout-affecting properties (hole radius, spacing and their sizing modes) report changes through
 * a layout listener, and onMeasure then picks a square size while onLayout converts relative units
 * to pixels. onLayout walks the series from the inside out and hands each one the shared
 * layoutState. Invalidate messages published on the aggregator lead to a redraw, and touch events
 * are forwarded under a lock to every registered dispatcher.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixvevio.charting.SizingMode;
import com.ixvevio.charting.model.PieChartModifierCollection;
import com.ixvevio.charting.model.PieRenderableSeriesCollection;
import com.ixvevio.charting.modifiers.IPieChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.DisplayMetricsTransformer;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.charting.utility.InvalidateMessage;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.utility.propertyHelpers.AttachableCollectionPropertyHelper;
import com.ixvevio.charting.utility.propertyHelpers.IPropertyHolder;
import com.ixvevio.charting.utility.propertyHelpers.RenderableSeriesPropertyHelper;
import com.ixvevio.charting.visuals.changeListener.IChartListenerService;
import com.ixvevio.charting.visuals.layout.FrameViewContainer;
import com.ixvevio.charting.visuals.renderableSeries.DonutDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.IDonutDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.IPieDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.IPieRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.PieDrawingManager;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.ServiceContainer;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.InvalidatableElementCallback;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyFloat;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.core.utility.messaging.EventAggregator;
import com.ixvevio.core.utility.messaging.IEventAggregator;
import com.ixvevio.core.utility.touch.IMotionEventDispatcher;
import com.ixvevio.core.utility.touch.IMotionEventManager;
import com.ixvevio.core.utility.touch.IPublishMotionEvents;
import com.ixvevio.core.utility.touch.MotionEventManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class SciPieChartSurface extends FrameViewContainer implements ISciPieChartSurface {

    /**
     * One mutable layout object is reused on every layout pass and passed in turn to each series,
     * so each series sees the radius as it stands at its own turn, not a copy.
     */
    private final PieChartLayoutState layoutState = new PieChartLayoutState();

    /**
     * Public smart properties. The typed setters below write them with setStrongValue, and each
     * reports changes to the layout listener built in the constructor.
     */
    public final NotifiableSmartPropertyFloat holeRadius;
    public final NotifiableSmartProperty seriesSpacingMode;
    public final NotifiableSmartProperty holeRadiusSizingMode;
    private PieRenderableSeriesCollection renderableSeries;

    private final IServiceContainer services;
    private final PieRenderableSeriesCollection selectedRenderableSeries;

    private PieChartModifierCollection chartModifiers;

    private int theme;

    public Dispatcher.RequestLayoutRunnable layoutRunnable;

    public final NotifiableSmartPropertyFloat seriesSpacing;
    /**
     * Shared with InvalidatePieLayoutPropertyHolderWrapper, which returns this same counter, so
     * suspension state read through either object is the same.
     */
    private final AtomicInteger updateSuspenderCount;

    private IEventAggregator eventAggregator;

    // dispatchers which receive forwarded motion events
    private final ArrayList<IMotionEventDispatcher> motionEventDispatchers;

    /**
     * Created once per surface and published again on every size change, so subscribers always
     * receive the same instance.
     */
    private final ResizedMessage resizedMessage;

    private PieChartRenderSurface renderSurface;
    private ISciPieChartSurfaceRenderedListener renderedListener;

    private ChartModifierSurface modifierSurface;
    /**
     * Built with a wrapper whose invalidateElement requests a layout instead of a redraw, so
     * adding, removing or replacing series leads to a new layout pass.
     */
    private final AttachableCollectionPropertyHelper renderableSeriesPropertyHelper;

    /**
     * Kept as a field so the same listener instance is registered with the event aggregator in
     * initialize; each InvalidateMessage only triggers a redraw of the render surface.
     */
    private final Action1<InvalidateMessage> invalidateListener = new Action1<InvalidateMessage>()
    {
        @Override
        public void execute(InvalidateMessage invalidateMessage)
        {
            invalidateElement();
        }
    };

    /**
     * All three constructors set up the same fields in the same order and call initialize last.
     */
    public SciPieChartSurface(Context context) {
        super(context);
        InvalidatableElementCallback invalidateCallback = new InvalidatableElementCallback(this);

        InvalidateSciPieChartSurfaceLayoutListener invalidateLayoutCallback = new InvalidateSciPieChartSurfaceLayoutListener(this);

        // Defaults are a hole radius of 1 in relative units and a spacing of 15 in absolute units.
        // Hole radius, its sizing mode, spacing and spacing mode request a layout when changed.
        this.holeRadius = new NotifiableSmartPropertyFloat(invalidateLayoutCallback, 1f);
        this.holeRadiusSizingMode = new NotifiableSmartProperty(invalidateLayoutCallback, SizingMode.Relative);
        this.seriesSpacing = new NotifiableSmartPropertyFloat(invalidateLayoutCallback, 15f);
        this.seriesSpacingMode = new NotifiableSmartProperty(invalidateLayoutCallback, SizingMode.Absolute);
        this.selectedRenderableSeries = new PieRenderableSeriesCollection();
        this.services = new ServiceContainer();
        this.updateSuspenderCount = new AtomicInteger();
        this.theme = ThemeManager.DEFAULT_THEME;
        this.motionEventDispatchers = new ArrayList<IMotionEventDispatcher>();
        this.resizedMessage = new ResizedMessage(this);
        // This helper must exist before initialize runs, because initialize calls
        // setRenderableSeries, which passes the old and new collections to it.
        this.renderableSeriesPropertyHelper = new RenderableSeriesPropertyHelper<PieRenderableSeriesCollection>(new InvalidatePieLayoutPropertyHolderWrapper(this), 0, this.selectedRenderableSeries, 1);

        // Runs after every final field is assigned, because it registers services into the
        // container and replaces the series and modifier collections.
        this.initialize(context);
    }

    /**
     * XML-inflation constructor; its setup matches the single-argument constructor.
     */
    public SciPieChartSurface(Context context, AttributeSet attrs) {
        super(context, attrs);

        InvalidatableElementCallback invalidateCallback = new InvalidatableElementCallback(this);

        InvalidateSciPieChartSurfaceLayoutListener invalidateLayoutCallback = new InvalidateSciPieChartSurfaceLayoutListener(this);

        this.holeRadius = new NotifiableSmartPropertyFloat(invalidateLayoutCallback, 1f);
        this.holeRadiusSizingMode = new NotifiableSmartProperty(invalidateLayoutCallback, SizingMode.Relative);
        this.seriesSpacing = new NotifiableSmartPropertyFloat(invalidateLayoutCallback, 15f);
        this.seriesSpacingMode = new NotifiableSmartProperty(invalidateLayoutCallback, SizingMode.Absolute);
        this.selectedRenderableSeries = new PieRenderableSeriesCollection();
        this.services = new ServiceContainer();
        this.updateSuspenderCount = new AtomicInteger();
        this.theme = ThemeManager.DEFAULT_THEME;
        this.motionEventDispatchers = new ArrayList<IMotionEventDispatcher>();
        this.resizedMessage = new ResizedMessage(this);
        this.renderableSeriesPropertyHelper = new RenderableSeriesPropertyHelper<PieRenderableSeriesCollection>(new InvalidatePieLayoutPropertyHolderWrapper(this), 0, this.selectedRenderableSeries, 1);

        this.initialize(context);
    }

    /**
     * Styled-inflation constructor; its setup matches the other two.
     */
    public SciPieChartSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        InvalidatableElementCallback invalidateCallback = new InvalidatableElementCallback(this);

        InvalidateSciPieChartSurfaceLayoutListener invalidateLayoutCallback = new InvalidateSciPieChartSurfaceLayoutListener(this);

        this.holeRadius = new NotifiableSmartPropertyFloat(invalidateLayoutCallback, 1f);
        this.holeRadiusSizingMode = new NotifiableSmartProperty(invalidateLayoutCallback, SizingMode.Relative);
        this.seriesSpacing = new NotifiableSmartPropertyFloat(invalidateLayoutCallback, 15f);
        this.seriesSpacingMode = new NotifiableSmartProperty(invalidateLayoutCallback, SizingMode.Absolute);
        this.selectedRenderableSeries = new PieRenderableSeriesCollection();
        this.services = new ServiceContainer();
        this.updateSuspenderCount = new AtomicInteger();
        this.theme = ThemeManager.DEFAULT_THEME;
        this.motionEventDispatchers = new ArrayList<IMotionEventDispatcher>();
        this.resizedMessage = new ResizedMessage(this);
        this.renderableSeriesPropertyHelper = new RenderableSeriesPropertyHelper<PieRenderableSeriesCollection>(new InvalidatePieLayoutPropertyHolderWrapper(this), 0, this.selectedRenderableSeries, 1);

        this.initialize(context);
    }

    /**
     * Builds the two child surfaces, registers the services, then hooks up messaging and the empty
     * collections. Registration must come before the aggregator lookup and before
     * setChartModifiers, because modifiers attach to this same container.
     */
    private void initialize(Context context) {
        this.renderSurface = new PieChartRenderSurface(context, this);
        // The layout request targets the render surface, which is why it can only be built after
        // that surface exists.
        this.layoutRunnable = new Dispatcher.RequestLayoutRunnable(this.renderSurface);

        this.modifierSurface = new ChartModifierSurface(context);

        safeAdd(this.renderSurface);
        safeAdd(this.modifierSurface);

        // The surface registers itself under three interfaces, so services that look up any of
        // them receive this instance.
        this.services.registerService(ISciPieChartSurface.class, this);
        this.services.registerService(IIxveVioSurfaceBase.class, this);
        this.services.registerService(IPublishMotionEvents.class, this);
        this.services.registerService(IMotionEventManager.class, new MotionEventManager());
        this.services.registerService(IPieDrawingManager.class, new PieDrawingManager());
        this.services.registerService(IDonutDrawingManager.class, new DonutDrawingManager());
        this.services.registerService(IEventAggregator.class, new EventAggregator());
        this.services.registerService(IChartListenerService.class, new DefaultPieChartChangeService());

        this.services.registerService(IDisplayMetricsTransformer.class, new DisplayMetricsTransformer(context));

        // Read back from the container right after registration, so this field and any service
        // that resolves IEventAggregator share one aggregator.
        eventAggregator = services.getService(IEventAggregator.class);
        eventAggregator.subscribe(InvalidateMessage.class, invalidateListener, true);

        // renderableSeries is still null here, so the reference check in setRenderableSeries
        // passes and the helper receives (null, new collection). setChartModifiers attaches its
        // new collection the same way.
        setRenderableSeries(new PieRenderableSeriesCollection());
        setChartModifiers(new PieChartModifierCollection());

        new IxveVioSurfaceLicenseProvider().validate(this);
    }

    @Override
    public final PieChartModifierCollection getChartModifiers()
    {
        return this.chartModifiers;
    }

    public final void setChartModifiers(PieChartModifierCollection value) {
        this.attachChartModifiers(value);
    }

    /**
     * Used both by the setter and on window attachment, so the same method covers replacing a
     * collection and re-attaching it.
     */
    private void attachChartModifiers(PieChartModifierCollection value) {
        // The body is skipped only when the same non-null collection is already attached. After
        // onDetachedFromWindow detached it, isAttached is false, so a later onAttachedToWindow
        // attaches it again.
        if (!(this.chartModifiers == value && value != null && value.isAttached())) {
            this.detachChartModifiers(this.chartModifiers);

            // The incoming collection is detached as well, so a collection still attached
            // elsewhere is released before it is attached to this container.
            this.detachChartModifiers(value);

            this.chartModifiers = value;

            if (this.chartModifiers != null) {
                this.chartModifiers.attachTo(this.services);
            }

            // A redraw follows every replacement, including a switch to null.
            invalidateElement();
        }
    }

    @Override
    public final float getHoleRadius()
    {
        return this.holeRadius.getValue();
    }

    @Override
    public final void setHoleRadius(float value)
    {
        this.holeRadius.setStrongValue(value);
    }

    @Override
    public final SizingMode getHoleRadiusSizingMode()
    {
        return (SizingMode) this.holeRadiusSizingMode.getValue();
    }

    @Override
    public final void setHoleRadiusSizingMode(SizingMode value)
    {
        this.holeRadiusSizingMode.setStrongValue(value);
    }

    @Override
    public final boolean getIsSuspended()
    {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final IChartModifierSurface getModifierSurface() {
        return this.modifierSurface;
    }

    @Override
    public final PieRenderableSeriesCollection getRenderableSeries()
    {
        return this.renderableSeries;
    }

    /**
     * Compares references only, so setting the same collection instance again does nothing.
     */
    public final void setRenderableSeries(PieRenderableSeriesCollection value)
    {
        final PieRenderableSeriesCollection oldValue = this.renderableSeries;
        if (oldValue != value)
        {
            this.renderableSeries = value;
            // The helper receives both the old and the new collection so it can move from one to
            // the other in a single step.
            this.renderableSeriesPropertyHelper.onCollectionDrasticallyChanged(oldValue, value);
        }
    }

    @Override
    public final PieRenderableSeriesCollection getSelectedRenderableSeries()
    {
        return this.selectedRenderableSeries;
    }

    @Override
    public final float getSeriesSpacing()
    {
        return this.seriesSpacing.getValue();
    }

    @Override
    public final void setSeriesSpacing(float value)
    {
        this.seriesSpacing.setStrongValue(value);
    }

    @Override
    public final SizingMode getSeriesSpacingMode()
    {
        return (SizingMode) this.seriesSpacingMode.getValue();
    }

    @Override
    public final void setSeriesSpacingMode(SizingMode value)
    {
        this.seriesSpacingMode.setStrongValue(value);
    }

    @Override
    public final IServiceContainer getServices()
    {
        return this.services;
    }

    @Override
    public final int getTheme()
    {
        return this.theme;
    }

    /**
     * ThemeManager is only called when the id differs. The theme field itself is assigned in
     * applyThemeProvider, not here.
     */
    public final void setTheme(int value) {
        if (theme != value) {
            try {
                ThemeManager.applyTheme(this, value, getContext());
            } catch (Exception ex) {
                // A theme failure is logged and not rethrown, so the surface keeps its current
                // look.
                IxveVioDebugLogger.instance().handleException(ex);
            }
        }
    }

    @Override
    public final AtomicInteger getUpdateSuspenderCount()
    {
        return this.updateSuspenderCount;
    }

    /**
     * Treats null and already-detached collections as no-ops, so callers can pass whatever they
     * hold.
     */
    private void detachChartModifiers(PieChartModifierCollection value)
    {
        if (value != null && value.isAttached())
        {
            value.detach();
        }
    }

    @Override
    public void decrementSuspend()
    {
    }

    /**
     * Sets the theme id and background, then passes the provider to every series and, when there
     * are any, to every modifier.
     */
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        this.theme = themeProvider.getThemeId();
        this.setBackgroundResource(themeProvider.getIxveVioSurfaceBackground());

        for (IPieRenderableSeries renderableSeries : this.renderableSeries) {
            renderableSeries.applyThemeProvider(themeProvider);
        }

        if (this.chartModifiers != null && !this.chartModifiers.isEmpty()) {
            for (IPieChartModifier pieChartModifier : this.chartModifiers) {
                pieChartModifier.applyThemeProvider(themeProvider);
            }
        }
    }

    @Override
    public Bitmap exportToBitmap() {
        throw new UnsupportedOperationException("Export isn't supported for pie and donut chart");
    }

    /**
     * Only redraws the render surface. postInvalidate may be called off the UI thread, which suits
     * invalidate messages arriving from anywhere.
     */
    @Override
    public void invalidateElement() {
        this.renderSurface.postInvalidate();
    }

    /**
     * Posts the shared layout runnable to the UI thread; property changes, series changes and
     * resumeUpdates all come through here.
     */
    @Override
    public void invalidateLayout() {
        Dispatcher.postOnUiThread(layoutRunnable);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaches the current modifiers, which onDetachedFromWindow had detached.
        attachChartModifiers(chartModifiers);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachChartModifiers(chartModifiers);
    }

    /**
     * Same forwarding scheme as onTouchEvent.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        boolean result = super.onGenericMotionEvent(event);
        synchronized (motionEventDispatchers) {
            for (int i = 0, l = motionEventDispatchers.size(); i < l; i++) {
                // The non-short-circuit |= lets every dispatcher see the event even after one has
                // already reported it as handled.
                result |= motionEventDispatchers.get(i).onGenericMotionEvent(event);
            }
        }
        return result;
    }

    /**
     * Converts the series stack into pixel radii, using the bounds the superclass has just laid
     * out. Nothing is computed when there are no series.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        PieRenderableSeriesCollection renderableSeriesCollection = getRenderableSeries();
        int length = renderableSeriesCollection.size();
        // Hole radius, series heights and spacing are each summed into an absolute pile (pixels)
        // or a relative pile (units to scale) according to their own sizing mode.
        if (length > 0) {
            float totalAbsoluteLength = 0.0f;
            float totalRelativeLength = 0.0f;
            boolean relativeHoleRadius = false;

            // hole radius goes to absolute or relative length depending on its sizing mode
            float holeRadius = this.getHoleRadius();
            final SizingMode holeRadiusSizingMode = this.getHoleRadiusSizingMode();
            if (holeRadiusSizingMode == SizingMode.Absolute) {
                totalAbsoluteLength += holeRadius;
            } else {
                totalRelativeLength += holeRadius;
                relativeHoleRadius = true;
            }

            // calculate series spacing in absolute or relative units
            final float seriesSpacing = this.getSeriesSpacing();
            // Spacing falls only between neighbouring rings, so n series get n-1 gaps, and a
            // single series gets none.
            float totalSpacing = seriesSpacing * (float) (length - 1);
            boolean relativeSpacing = false;
            if (getSeriesSpacingMode() == SizingMode.Absolute) {
                totalAbsoluteLength += totalSpacing;
            } else {
                totalRelativeLength += totalSpacing;
                relativeSpacing = true;
            }

            // calculate total length
            float maxSelectedSegmentOffset = 0f;
            for (int i = 0; i < length; i++) {
                IPieRenderableSeries renderableSeries = renderableSeriesCollection.get(i);
                float height = renderableSeries.getHeight();
                final SizingMode heightSizingMode = renderableSeries.getHeightSizingMode();
                if (heightSizingMode == SizingMode.Relative) {
                    totalRelativeLength += height;
                } else {
                    totalAbsoluteLength += height;
                }

                maxSelectedSegmentOffset = Math.max(maxSelectedSegmentOffset, renderableSeries.getSelectedSegmentOffset());
            }

            int width = right - left;
            int height = bottom - top;

            // The centre is offset by left and top, and the half extents orx and ory bound the
            // radius along each axis.
            float cx = (float) (left + width / 2.0);
            float cy = (float) (top + height / 2.0);
            float orx = (float) (width / 2.0);
            float ory = (float) (height / 2.0);

            float allAbsoluteLength;
            allAbsoluteLength = totalAbsoluteLength;

            // calculate relativeToAbsolute koef
            float relativeToAbsoluteKoef = 50.0f;

            // The factor stays at 50 pixels per relative unit when nothing is relative, which
            // matches the 50 per relative item assumed in onMeasure. Example: in 400x300 bounds
            // with a relative hole of 1, absolute spacing of 15 and two series (one relative 1,
            // one absolute 40) with a largest offset of 5, the absolute pile is 55, the relative
            // pile is 2, and the factor is (150 - 55 - 10) / 2 = 42.5.
            if (totalRelativeLength > 0) {
                relativeToAbsoluteKoef = computeRelativeToAbsoluteKoef(orx, ory, maxSelectedSegmentOffset,
                        allAbsoluteLength,
                        totalRelativeLength);
            }

            // Relative spacing and a relative hole radius are scaled by this same factor, so 0.5
            // relative units at a factor of 42.5 become 21.25 pixels.
            this.layoutState.pixelPerRelativeUnit = relativeToAbsoluteKoef;

            // detect if spacing is absolute value or relative
            this.layoutState.absoluteSeriesSpacing = relativeSpacing ? seriesSpacing * relativeToAbsoluteKoef : seriesSpacing;

            // convert all values to absolute values
            this.layoutState.center.set(cx, cy);
            // outerRadius starts at the hole radius in pixels. In the example above it starts at 1
            // * 42.5 = 42.5 before the first series.
            this.layoutState.outerRadius = relativeHoleRadius ? holeRadius * relativeToAbsoluteKoef : holeRadius;

            // The first series is handled apart from the loop because no gap comes before it.
            IPieRenderableSeries renderableSeries = renderableSeriesCollection.get(0);
            renderableSeries.updateLayoutPassData(this.layoutState);

            // Before each later series the loop adds only the spacing (42.5 + 15 = 57.5 for the
            // second series in the example). Any growth by a series' own thickness depends on what
            // updateLayoutPassData does to the shared state.
            for (int i = 1; i < length; i++) {
                layoutState.outerRadius += layoutState.absoluteSeriesSpacing;
                renderableSeries = renderableSeriesCollection.get(i);
                renderableSeries.updateLayoutPassData(this.layoutState);
            }
        }
    }

    /**
     * Picks one side length from the series stack and forces both dimensions to it exactly, so the
     * chart is measured as a square. With no series the specs go to the superclass unchanged.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // collect all series
        PieRenderableSeriesCollection renderableSeriesCollection = getRenderableSeries();
        int length = renderableSeriesCollection.size();

        if (length > 0) {
            // collect all height of series and maximum height of SelectedSegmentOffset
            float totalLength = 0.0f;
            float maxSelectedSegmentOffset = 0f;
            for (int i = 0; i < length; i++) {
                final IPieRenderableSeries renderableSeries = renderableSeriesCollection.get(i);
                final SizingMode heightSizingMode = renderableSeries.getHeightSizingMode();
                // A relative series counts as 50 pixels whatever its height value is, while an
                // absolute series contributes its height.
                if (heightSizingMode == SizingMode.Relative) {
                    totalLength += 50.0f;
                } else {
                    totalLength += renderableSeries.getHeight();
                }

                maxSelectedSegmentOffset = Math.max(maxSelectedSegmentOffset, renderableSeries.getSelectedSegmentOffset());
            }

            // count absolute or relative hole radius
            // if absolute hole radius add it to totalLength
            // if relative hole radius add 50f to totalLength
            final SizingMode holeRadiusSizingMode = this.getHoleRadiusSizingMode();
            if (holeRadiusSizingMode == SizingMode.Absolute) {
                totalLength += this.getHoleRadius();
            } else {
                totalLength += 50.0f;
            }

            // count absolute and relative spacing between series
            // if absolute spacing add it to totalLength
            // if relative spacing add it multiplied by 50f to totalLength
            float totalSpacing = this.getSeriesSpacing() * (length - 1);
            if (this.getSeriesSpacingMode() == SizingMode.Absolute) {
                totalLength += totalSpacing;
            } else {
                // Relative spacing is scaled by the same 50 per unit. Example: a relative series,
                // an absolute 40 series, a relative hole and absolute spacing 15 with a largest
                // offset of 5 give 50 + 40 + 50 + 15 + 5 = 160.
                totalLength += totalSpacing * 50.0f;
            }

            // The largest selected-segment offset is added once, and the float is truncated to
            // whole pixels.
            final int defaultPixelLength = (int) (totalLength + maxSelectedSegmentOffset);
            int pixelLength = defaultPixelLength;

            int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);

            // fit the square size into the given measure specs
            if (widthMeasureMode != MeasureSpec.UNSPECIFIED || heightMeasureMode != MeasureSpec.UNSPECIFIED) {
                // View.getDefaultSize returns the spec size for AT_MOST and EXACTLY and the
                // default for UNSPECIFIED. So with width AT_MOST 300 and height EXACTLY 200 the
                // side is min(300, 200) = 200, and when both are UNSPECIFIED it stays at 160.
                if (widthMeasureMode == MeasureSpec.UNSPECIFIED) {
                    pixelLength = getDefaultSize(defaultPixelLength, heightMeasureSpec);
                } else if (heightMeasureMode == MeasureSpec.UNSPECIFIED) {
                    pixelLength = getDefaultSize(defaultPixelLength, widthMeasureSpec);
                } else {
                    pixelLength = Math.min(getDefaultSize(defaultPixelLength, widthMeasureSpec),
                            getDefaultSize(defaultPixelLength, heightMeasureSpec));
                }
            }

            // Both specs become the same EXACTLY value, which gives the superclass and the
            // children a square.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(pixelLength, MeasureSpec.EXACTLY);
            heightMeasureSpec = widthMeasureSpec;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Pixels per relative unit = (shorter half-axis - absolute pixels - 2 * largest offset) /
     * relative units. The offset is doubled, presumably to leave room on both sides. When absolute
     * lengths fill the half-axis, the result is zero or negative. Callers only call this when
     * relLength is above zero.
     */
    private float computeRelativeToAbsoluteKoef(float orx, float ory, float maxSelectedSegmentOffset, float absLength, float relLength) {
        // calculate min length axis to get bounds for absolute and relative length
        float minAxisLength = Math.min(orx, ory);

        // subtract absolute length
        minAxisLength -= absLength;

        // leave room for the selected segment offset and scale by relative length
        return (minAxisLength - maxSelectedSegmentOffset * 2.0f) / relLength;
    }

    /**
     * The message is published on the aggregator before the optional listener hears about it; a
     * null listener is skipped.
     */
    @Override
    public void onIxveVioRendered(PieChartRenderedMessage message) {
        eventAggregator.publish(message);
        if (renderedListener != null) {
            renderedListener.onRendered(this);
        }
    }

    /**
     * Tells aggregator subscribers about every size change after the superclass has handled it.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        eventAggregator.publish(resizedMessage);
    }

    /**
     * Runs the view's own handling first, then passes the event to each dispatcher under the lock
     * that add and remove also take, so the list cannot change during delivery.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        synchronized (motionEventDispatchers) {
            for (int i = 0, l = motionEventDispatchers.size(); i < l; i++) {
                result |= motionEventDispatchers.get(i).onTouchEvent(event);
            }
        }
        return result;
    }

    /**
     * Null is rejected by Guard. Duplicates are kept, so a dispatcher added twice receives each
     * event twice.
     */
    @Override
    public void addMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        Guard.notNull(dispatcher, "dispatcher");
        synchronized (motionEventDispatchers) {
            motionEventDispatchers.add(dispatcher);
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a dispatcher added twice needs two
     * removals.
     */
    @Override
    public void removeMotionEventDispatcher(IMotionEventDispatcher dispatcher) {
        synchronized (motionEventDispatchers) {
            motionEventDispatchers.remove(dispatcher);
        }
    }

    /**
     * Ending a suspension always requests a layout, whichever suspender is passed in.
     */
    @Override
    public void resumeUpdates(IUpdateSuspender suspender)
    {
        this.invalidateLayout();
    }

    /**
     * Each call creates a new suspender bound to this surface; getIsSuspended asks UpdateSuspender
     * about this same surface.
     */
    @Override
    public final IUpdateSuspender suspendUpdates()
    {
        return new UpdateSuspender(this);
    }

    @Override
    public void setRenderedListener(ISciPieChartSurfaceRenderedListener renderedListener) {
        this.renderedListener = renderedListener;
    }

    /**
     * An IPropertyHolder handed to the series property helper. Every member forwards to the
     * surface except invalidateElement, so series changes reach the surface as layout requests.
     */
    public static final class InvalidatePieLayoutPropertyHolderWrapper implements IPropertyHolder
    {
        private final SciPieChartSurface surface;

        private InvalidatePieLayoutPropertyHolderWrapper(SciPieChartSurface surface)
        {
            this.surface = surface;
        }

        @Override
        public void decrementSuspend()
        {
            this.surface.decrementSuspend();
        }

        @Override
        public boolean getIsSuspended()
        {
            return this.surface.getIsSuspended();
        }

        @Override
        public IServiceContainer getServices()
        {
            return this.surface.getServices();
        }

        @Override
        public final AtomicInteger getUpdateSuspenderCount()
        {
            return this.surface.getUpdateSuspenderCount();
        }

        /**
         * Mapped to invalidateLayout instead of invalidateElement, because adding or removing a
         * series changes the ring radii, not just the pixels.
         */
        @Override
        public void invalidateElement()
        {
            this.surface.invalidateLayout();
        }

        @Override
        public void resumeUpdates(IUpdateSuspender suspender)
        {
            this.surface.resumeUpdates(suspender);
        }

        @Override
        public IUpdateSuspender suspendUpdates()
        {
            return this.surface.suspendUpdates();
        }
    }

}

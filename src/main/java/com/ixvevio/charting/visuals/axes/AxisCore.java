/*
 * Holds the shared state and behaviour of a chart axis: styling, tick and label settings kept as
 * notifiable properties, a visible range with an optional limit and zoom constraints, and
 * pluggable animator, tick, tick-coordinate and label providers. The constructor wires each
 * property to one of three callbacks. One invalidates the axis together with its parent, one
 * invalidates only the axis, and one recreates the coordinate calculators before invalidating.
 * Every change to the visible range passes through an observer that either accepts it, recreating
 * calculators, invalidating and notifying the listener, or writes the previous bounds back.
 * Subclasses supply the value-to-double conversions, the range and delta types, calculator
 * creation and invalidation.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.numerics.tickCoordinatesProviders.DefaultTickCoordinatesProvider;
import com.ixvevio.charting.numerics.tickCoordinatesProviders.ITickCoordinatesProvider;
import com.ixvevio.charting.numerics.tickProviders.ITickProvider;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;
import com.ixvevio.charting.visuals.axes.rangeAnimators.IVisibleRangeAnimator;
import com.ixvevio.charting.visuals.axes.rangeAnimators.VisibleRangeAnimator;
import com.ixvevio.charting.visuals.axes.rangeAnimators.VisibleRangeAnimatorBase;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.NotifiableSmartPropertyFloat;
import com.ixvevio.core.framework.NotifiableSmartPropertyInteger;
import com.ixvevio.core.framework.UpdateSuspender;
import com.ixvevio.core.utility.AttachableHelper;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IRangeChangeObserver;
import com.ixvevio.data.model.RangeBase;
import com.ixvevio.data.model.RangeClipMode;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AxisCore<T extends Comparable<T>> implements IAxisCore {
    /**
     * Id that every new axis gets until setAxisId replaces it.
     */
    public final static String DEFAULT_AXIS_ID = "DefaultAxisId";

    public final AxisParams axisParams;
    public final ReadWriteLock axisParamsLock;
    /**
     * Calls invalidateElement(true) on the axis. Most properties built in the constructor use it.
     */
    public final InvalidateElementCallback invalidateElementCallback;
    /**
     * Calls recreateCalculators and then invalidateElement(true). In the constructor only
     * flipCoordinates is wired to it.
     */
    public final InvalidateAndRecreateCalculatorsCallback invalidateAndRecreateCalculatorsCallback;

    public final NotifiableSmartProperty axisTitle;
    public final NotifiableSmartProperty textFormatting;
    public final NotifiableSmartProperty cursorTextFormatting;

    /**
     * Tick and label flags use invalidateElementCallback, which passes true. The grid line and
     * band flags use the callback that passes false.
     */
    public final NotifiableSmartPropertyBoolean drawMajorTicks;
    public final NotifiableSmartPropertyBoolean drawMajorGridLines;
    public final NotifiableSmartPropertyBoolean drawMajorBands;
    public final NotifiableSmartPropertyBoolean drawMinorTicks;
    public final NotifiableSmartPropertyBoolean drawMinorGridLines;
    public final NotifiableSmartPropertyBoolean drawLabels;

    public final NotifiableSmartProperty majorGridLineStyle;
    public final NotifiableSmartProperty minorGridLineStyle;
    public final NotifiableSmartProperty majorTickLineStyle;
    public final NotifiableSmartProperty minorTickLineStyle;
    public final NotifiableSmartProperty axisBandsStyle;

    public final NotifiableSmartPropertyBoolean flipCoordinates;
    public final NotifiableSmartPropertyFloat minorTickLineLength;
    public final NotifiableSmartPropertyFloat majorTickLineLength;

    public final NotifiableSmartProperty minorDelta;
    public final NotifiableSmartProperty majorDelta;
    public final NotifiableSmartPropertyBoolean autoTicks;
    public final NotifiableSmartPropertyInteger maxAutoTicks;
    public final NotifiableSmartPropertyInteger minorsPerMajor;

    /**
     * Holds an AutoRange value and starts as AutoRange.Once.
     */
    public final NotifiableSmartProperty autoRange;

    /**
     * Container in which the constructor registers this axis under IAxisCore. attachTo links it to
     * an outer container, and detach unlinks it.
     */
    private final AttachableServiceContainer services;
    private final AtomicInteger updateSuspenderCount;

    /**
     * Registered only on the object currently held in visibleRange. setVisibleRange moves it from
     * the old object to the new one.
     */
    private final IRangeChangeObserver visibleRangeObserver;
    /**
     * Registered only on the current limit object. Any change to the limit's bounds clips the
     * visible range again.
     */
    private final IRangeChangeObserver visibleRangeLimitObserver;

    /**
     * Kept exactly as passed to the constructor. defaultVisibleRange and visibleRange start as
     * separate clones of it, so moving the visible range never alters this one.
     */
    private final IRange<T> defaultNonZeroRange;
    /**
     * Used as the template for the old-range copy that the visible range observer hands to
     * onVisibleRangeChanged2.
     */
    private final IRange defaultVisibleRange;
    private VisibleRangeChangeListener visibleRangeChangeListener;
    private IVisibleRangeAnimator visibleRangeAnimator;
    private ITickProvider tickProvider;
    private ITickCoordinatesProvider tickCoordinatesProvider;
    private ILabelProvider labelProvider;
    /**
     * Null means no clipping. clipToVisibleRangeLimit returns early in that case.
     */
    private IRange visibleRangeLimit;
    private IRange visibleRange;
    private IRange<Double> growBy;
    /**
     * Both zoom constraints may be null, which leaves that side unbounded.
     * satisfiesZoomConstraints compares them to the range's diff as doubles.
     */
    private Comparable maximumZoomConstrain;
    private Comparable minimalZoomConstrain;
    private RangeClipMode visibleRangeLimitMode;
    private DataRangeChangeListener dataRangeChangeListener;
    private String axisId;
    /**
     * Starts at 0. setVisibility acts only when the value changes.
     */
    private int visibility;

    /**
     * The cast requires every concrete subclass to extend AxisBase. Otherwise construction throws
     * ClassCastException before any field is set.
     */
    public AxisCore(RangeBase<T> defaultNonZeroRange) {
        final AxisBase axis = (AxisBase)this;

        this.invalidateElementCallback = new InvalidateElementCallback(axis);
        final RedrawElementCallback redrawElementCallback = new RedrawElementCallback(axis);
        this.invalidateAndRecreateCalculatorsCallback = new InvalidateAndRecreateCalculatorsCallback(axis);

        this.axisTitle = new NotifiableSmartProperty<>(invalidateElementCallback);
        this.textFormatting = new NotifiableSmartProperty<>(invalidateElementCallback);
        this.cursorTextFormatting = new NotifiableSmartProperty<>(invalidateElementCallback);

        // The callback chosen per flag decides whether a change invalidates the parent as well
        // (invalidateElementCallback) or only this axis (redrawElementCallback).
        this.drawMajorTicks = new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);
        this.drawMajorGridLines = new NotifiableSmartPropertyBoolean(redrawElementCallback, true);
        this.drawMajorBands = new NotifiableSmartPropertyBoolean(redrawElementCallback, false);
        this.drawMinorTicks = new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);
        this.drawMinorGridLines = new NotifiableSmartPropertyBoolean(redrawElementCallback, true);
        this.drawLabels = new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);

        this.majorGridLineStyle = new NotifiableSmartProperty<>(redrawElementCallback);
        this.minorGridLineStyle = new NotifiableSmartProperty<>(redrawElementCallback);
        this.majorTickLineStyle = new NotifiableSmartProperty<>(invalidateElementCallback);
        this.minorTickLineStyle = new NotifiableSmartProperty<>(invalidateElementCallback);
        this.axisBandsStyle = new NotifiableSmartProperty<>(redrawElementCallback);

        // Only this property recreates the calculators before invalidating. getCoordinate and
        // getDataValue read those calculators.
        this.flipCoordinates = new NotifiableSmartPropertyBoolean(invalidateAndRecreateCalculatorsCallback);
        // The default lengths of 10 and 20 hold until a setter or applyThemeProvider replaces
        // them.
        this.minorTickLineLength = new NotifiableSmartPropertyFloat(invalidateElementCallback, 10f);
        this.majorTickLineLength = new NotifiableSmartPropertyFloat(invalidateElementCallback, 20f);

        this.minorDelta = new NotifiableSmartProperty<>(invalidateElementCallback);
        this.majorDelta = new NotifiableSmartProperty<>(invalidateElementCallback);
        this.autoTicks = new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);
        this.maxAutoTicks = new NotifiableSmartPropertyInteger(invalidateElementCallback, 10);
        this.minorsPerMajor = new NotifiableSmartPropertyInteger(invalidateElementCallback, 5);
        this.autoRange = new NotifiableSmartProperty<>(invalidateElementCallback, AutoRange.Once);
        this.axisId = DEFAULT_AXIS_ID;
        // No limit by default. MinMax is the clip mode used once a limit is set.
        this.visibleRangeLimit = null;
        this.visibleRangeLimitMode = RangeClipMode.MinMax;

        this.axisParams = new AxisParams();
        this.axisParamsLock = new ReadWriteLock();
        this.services = new AttachableServiceContainer();
        this.updateSuspenderCount = new AtomicInteger();

        // On each change of the visible range, the change is accepted only if the range is valid,
        // non-zero and within the zoom constraints. Otherwise the old bounds are written back.
        this.visibleRangeObserver = new IRangeChangeObserver() {
            @Override
            public void onRangeChanged(Comparable oldMin, Comparable oldMax, Comparable newMin, Comparable newMax, int flags) {
                // The range is read from the axis field rather than from the object that fired the
                // event. After setVisibleRange swaps objects, this is the new object.
                final IRange visibleRange = visibleRangeOf(axis);
                if (axis.isNonZeroValidRange(visibleRange)) {
                    axis.satisfiesZoomConstraints(visibleRange);
                }

                final IRange defaultVisibleRange = defaultVisibleRangeOf(axis);

                // Example: with a minimal zoom constraint of 5, a change from [0,10] to [0,2] has
                // diff 2, which is below 5, so the else branch sets the range back to [0,10] and
                // logs an error.
                if (axis.isNonZeroValidRange(visibleRange) && axis.satisfiesZoomConstraints(visibleRange)) {
                    // The previous bounds go into a copy, so the default range is kept and each
                    // listener gets an old range that later changes do not overwrite.
                    final IRange oldRange = RangeFactory.clone(defaultVisibleRange);
                    oldRange.setMinMax(oldMin, oldMax);

                    axis.onVisibleRangeChanged2(oldRange, visibleRange, visibleRangeAnimatorOf(axis).isAnimating());

                } else {
                    // The observer is removed while the bounds are restored so that setMinMax does
                    // not call this method again. It is then added back.
                    visibleRange.removeRangeChangeObserver(this);
                    visibleRange.setMinMax(oldMin, oldMax); //restore to the previous value.
                    visibleRange.addRangeChangeObserver(this);
                    IxveVioDebugLogger.instance().logError("Axis", "VisibleRange was restored to its last valid value. The range %s either is not valid or it doesn't satisfy MinimalZoomConstrain or MaximumZoomConstrain. To provide fallback value please override AxisCore#coerceVisibleRange(IRange) method", Objects.toString(visibleRange));
                }
            }
        };

        // Any change to the limit's own bounds clips the current visible range against it, using
        // the current clip mode.
        this.visibleRangeLimitObserver = new IRangeChangeObserver() {
            @Override
            public void onRangeChanged(Comparable oldMin, Comparable oldMax, Comparable newMin, Comparable newMax, int flags) {
                final IRange visibleRange = visibleRangeOf(axis);
                axis.clipToVisibleRangeLimit(visibleRange);
            }
        };

        // Default animator and tick-coordinate provider. The tick provider and label provider stay
        // null until their setters run, so formatText and formatCursorText need a label provider
        // set first.
        setVisibleRangeAnimator(new VisibleRangeAnimator());
        setTickCoordinatesProvider(new DefaultTickCoordinatesProvider());

        // Lets providers attached to this axis find it through the service container.
        this.services.registerService(IAxisCore.class, this);

        this.defaultNonZeroRange = defaultNonZeroRange;
        // Clones are taken so that later edits to the visible range do not alter
        // defaultNonZeroRange or defaultVisibleRange.
        this.defaultVisibleRange = RangeFactory.clone(defaultNonZeroRange);
        this.visibleRange = RangeFactory.clone(defaultNonZeroRange);
        // Only the visible range gets the observer here. A limit gets its own observer in
        // setVisibleRangeLimit.
        this.visibleRange.addRangeChangeObserver(visibleRangeObserver);
    }

    /**
     * The static accessors let the anonymous observers, which hold the axis as AxisBase, reach
     * private fields by casting back to AxisCore.
     */
    public static IRange visibleRangeOf(AxisBase axis) {
        return ((AxisCore)axis).visibleRange;
    }

    public static IRange defaultVisibleRangeOf(AxisBase axis) {
        return ((AxisCore)axis).defaultVisibleRange;
    }

    public static IVisibleRangeAnimator visibleRangeAnimatorOf(AxisBase axis) {
        return ((AxisCore)axis).visibleRangeAnimator;
    }

    /**
     * A zero duration writes the bounds straight into the current visible range object as doubles,
     * so the observer validates them at once. Any other duration cancels a running animation
     * before starting a new one.
     */
    @Override
    public void animateVisibleRangeTo(IRange range, long duration) {
        if (duration == 0) {
            visibleRange.setMinMaxDouble(range.getMinAsDouble(), range.getMaxAsDouble());
            return;
        }

        visibleRangeAnimator.cancelAnimation();
        visibleRangeAnimator.animate(range, duration);
    }

    /**
     * Theme values are written with setWeakValue, while the public setters use setStrongValue.
     * Major and minor tick line styles take the same pen as the matching grid lines.
     */
    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        final PenStyle majorGridLineStyle = themeProvider.getMajorGridLineStyle();
        this.majorGridLineStyle.setWeakValue(majorGridLineStyle);
        this.majorTickLineStyle.setWeakValue(majorGridLineStyle);

        final PenStyle minorGridLineStyle = themeProvider.getMinorGridLineStyle();
        this.minorGridLineStyle.setWeakValue(minorGridLineStyle);
        this.minorTickLineStyle.setWeakValue(minorGridLineStyle);

        this.axisBandsStyle.setWeakValue(themeProvider.getAxisBandsStyle());
        this.minorTickLineLength.setWeakValue(themeProvider.getMinorTickLineLength());
        this.majorTickLineLength.setWeakValue(themeProvider.getMajorTickLineLength());
    }

    /**
     * The container is attached before the providers, and detach runs in reverse order: providers
     * first, container last.
     */
    @Override
    public void attachTo(IServiceContainer services) {
        this.services.attachTo(services);

        AttachableHelper.tryAttachTo(this, visibleRangeAnimator);
        AttachableHelper.tryAttachTo(this, tickProvider);
        AttachableHelper.tryAttachTo(this, tickCoordinatesProvider);
        AttachableHelper.tryAttachTo(this, labelProvider);
    }

    @Override
    public void detach() {
        AttachableHelper.tryDetachFrom(this, visibleRangeAnimator);
        AttachableHelper.tryDetachFrom(this, tickProvider);
        AttachableHelper.tryDetachFrom(this, tickCoordinatesProvider);
        AttachableHelper.tryDetachFrom(this, labelProvider);

        this.services.detach();
    }

    @Override
    public CharSequence formatCursorText(Comparable dataValue) {
        return getLabelProvider().formatCursorLabel(dataValue);
    }

    @Override
    public CharSequence formatText(Comparable dataValue) {
        return getLabelProvider().formatLabel(dataValue);
    }

    /**
     * The zoom constraint setters check values against this type. Subclasses may override it.
     */
    public Class getZoomConstrainType() {
        return Double.class;
    }

    @Override
    public final AutoRange getAutoRange() {
        return (AutoRange) autoRange.getValue();
    }

    @Override
    public final boolean getAutoTicks() {
        return autoTicks.getValue();
    }

    @Override
    public final BrushStyle getAxisBandsStyle() {
        return (BrushStyle) axisBandsStyle.getValue();
    }

    @Override
    public final String getAxisId() {
        return axisId;
    }

    @Override
    public final IReadWriteLock getAxisParamsLock() {
        return axisParamsLock;
    }

    @Override
    public final CharSequence getAxisTitle() {
        return (CharSequence) axisTitle.getValue();
    }

    @Override
    public float getCoordinate(Comparable value) {
        final ICoordinateCalculator coordinateCalculator = getCurrentCoordinateCalculator();
        return coordinateCalculator != null ? coordinateCalculator.getCoordinate(toDouble(value)) : Float.NaN;
    }

    @Override
    public final String getCursorTextFormatting() {
        return (String) cursorTextFormatting.getValue();
    }

    @Override
    public final IRange<T> getDataRange() {
        return getDataRange(false);
    }

    /**
     * Inverse of getCoordinate. Without a calculator it returns Double.NaN directly instead of
     * going through fromDouble.
     */
    @Override
    public Comparable getDataValue(float coordinate) {
        final ICoordinateCalculator coordinateCalculator = getCurrentCoordinateCalculator();
        return coordinateCalculator != null ? fromDouble(coordinateCalculator.getDataValue(coordinate)) : Double.NaN;
    }

    @Override
    public final IRange<T> getDefaultNonZeroRange() {
        return defaultNonZeroRange;
    }

    @Override
    public final boolean getDrawLabels() {
        return drawLabels.getValue();
    }

    @Override
    public final boolean getDrawMajorBands() {
        return drawMajorBands.getValue();
    }

    @Override
    public final boolean getDrawMajorGridLines() {
        return drawMajorGridLines.getValue();
    }

    @Override
    public final boolean getDrawMajorTicks() {
        return drawMajorTicks.getValue();
    }

    @Override
    public final boolean getDrawMinorGridLines() {
        return drawMinorGridLines.getValue();
    }

    @Override
    public final boolean getDrawMinorTicks() {
        return drawMinorTicks.getValue();
    }

    @Override
    public final boolean getFlipCoordinates() {
        return flipCoordinates.getValue();
    }

    @Override
    public final IRange<Double> getGrowBy() {
        return growBy;
    }

    @Override
    public final boolean getIsSuspended() {
        return UpdateSuspender.getIsSuspended(this);
    }

    @Override
    public final ILabelProvider getLabelProvider() {
        return labelProvider;
    }

    @Override
    public final Comparable getMajorDelta() {
        return (Comparable) majorDelta.getValue();
    }

    @Override
    public final PenStyle getMajorGridLineStyle() {
        return (PenStyle) majorGridLineStyle.getValue();
    }

    @Override
    public final float getMajorTickLineLength() {
        return majorTickLineLength.getValue();
    }

    @Override
    public final PenStyle getMajorTickLineStyle() {
        return (PenStyle) majorTickLineStyle.getValue();
    }

    @Override
    public final int getMaxAutoTicks() {
        return maxAutoTicks.getValue();
    }

    @Override
    public final IRange<T> getMaximumRange() {
        return getMaximumRange(false);
    }

    @Override
    public final Comparable getMaximumZoomConstrain() {
        return maximumZoomConstrain;
    }

    @Override
    public final Comparable getMinimalZoomConstrain() {
        return minimalZoomConstrain;
    }

    @Override
    public final Comparable getMinorDelta() {
        return (Comparable) minorDelta.getValue();
    }

    @Override
    public final PenStyle getMinorGridLineStyle() {
        return (PenStyle) minorGridLineStyle.getValue();
    }

    @Override
    public final float getMinorTickLineLength() {
        return minorTickLineLength.getValue();
    }

    @Override
    public final PenStyle getMinorTickLineStyle() {
        return (PenStyle) minorTickLineStyle.getValue();
    }

    @Override
    public final int getMinorsPerMajor() {
        return minorsPerMajor.getValue();
    }

    @Override
    public final IServiceContainer getServices() {
        return services;
    }

    @Override
    public final String getTextFormatting() {
        return (String) textFormatting.getValue();
    }

    @Override
    public final ITickCoordinatesProvider getTickCoordinatesProvider() {
        return tickCoordinatesProvider;
    }

    @Override
    public final ITickProvider getTickProvider() {
        return tickProvider;
    }

    @Override
    public final AtomicInteger getUpdateSuspenderCount() {
        return updateSuspenderCount;
    }

    @Override
    public final int getVisibility() {
        return visibility;
    }

    @Override
    public final IRange<T> getVisibleRange() {
        return visibleRange;
    }

    @Override
    public final IRange<T> getVisibleRangeLimit() {
        return visibleRangeLimit;
    }

    @Override
    public final RangeClipMode getVisibleRangeLimitMode() {
        return visibleRangeLimitMode;
    }

    /**
     * A range whose min equals its max, such as [5,5], counts as zero and fails here even if
     * otherwise valid.
     */
    public final boolean isNonZeroValidRange(IRange range) {
        return isValidRange(range) && !range.getIsZero();
    }

    @Override
    public final boolean hasDefaultVisibleRange() {
        // This is true while the visible range equals the default. For example, with default
        // [0,10], changing to [0,20] gives false, and changing back to [0,10] gives true again.
        return defaultNonZeroRange.equals(defaultVisibleRange) && defaultNonZeroRange.equals(visibleRange);
    }

    /**
     * Same test as isNonZeroValidRange on the visible range, but also logs the failing range.
     */
    @Override
    public final boolean hasValidVisibleRange() {
        final boolean isValid = isNonZeroValidRange(visibleRange);

        if (!isValid) {
            IxveVioDebugLogger.instance().writeLine("Axis", "%s is not valid VisibleRange", Objects.toString(visibleRange));
        }

        return isValid;
    }

    @Override
    public void decrementSuspend() {

    }

    /**
     * A range passes only if it is of the subclass's range type, is defined, and reports valid min
     * and max.
     */
    @Override
    public boolean isValidRange(IRange range) {
        return getRangeType().isInstance(range) && range.getIsDefined() && range.getIsMinMaxValid();
    }

    /**
     * Both bounds are inclusive. Example: with minimal 1 and maximum 100, a diff of 0.5 fails,
     * while diffs of 1 and 100 pass.
     */
    public boolean satisfiesZoomConstraints(IRange value) {
        return (minimalZoomConstrain == null || toDouble(value.getDiff()) >= toDouble(minimalZoomConstrain)) &&
                (maximumZoomConstrain == null || toDouble(value.getDiff()) <= toDouble(maximumZoomConstrain));
    }

    @Override
    public final void invalidateElement() {
        invalidateElement(true);
    }

    @Override
    public final boolean isAttached() {
        return services.isAttached();
    }

    public void onVisibilityChanged(int visibility) {

    }

    /**
     * Calculators are recreated before invalidation and before the listener runs, so both see the
     * new range's mapping.
     */
    public void onVisibleRangeChanged2(IRange oldRange, IRange newRange, boolean isAnimating) {
        recreateCalculators();
        invalidateElement(true);

        if (this.visibleRangeChangeListener != null) {
            this.visibleRangeChangeListener.onVisibleRangeChanged(this, oldRange, newRange, isAnimating);
        }
    }

    /**
     * Null throws through Guard, and the same instance is a no-op. Otherwise the old animator is
     * detached before the new one is attached, and the axis is invalidated.
     */
    public final void setVisibleRangeAnimator(VisibleRangeAnimatorBase animator) {
        Guard.notNull(animator, "VisibleRangeAnimator should not be null.");

        final IVisibleRangeAnimator oldAnimator = this.visibleRangeAnimator;
        if (oldAnimator == animator) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldAnimator);

        this.visibleRangeAnimator = animator;

        AttachableHelper.tryAttachTo(this, animator);

        invalidateElement(true);
    }

    /**
     * Clips the given range in place. This is a no-op when there is no limit or no clip mode. When
     * the range is the visible range, clipping fires its observer, which validates the result.
     */
    public final void clipToVisibleRangeLimit(IRange range) {
        Guard.notNull(range, "range");

        final IRange visibleRangeLimit = this.visibleRangeLimit;
        if (visibleRangeLimit == null) {
            return;
        }

        final RangeClipMode visibleRangeLimitMode = this.visibleRangeLimitMode;
        if (visibleRangeLimitMode == null) {
            return;
        }

        range.clipTo(visibleRangeLimit, visibleRangeLimitMode);
    }

    @Override
    public void onDataRangeChanged() {
        if (dataRangeChangeListener != null) {
            dataRangeChangeListener.onDataRangeChanged(this);
        }
    }

    @Override
    public void resumeUpdates(IUpdateSuspender suspender) {
        invalidateElement();
    }

    @Override
    public final void setAutoRange(AutoRange value) {
        autoRange.setStrongValue(value);
    }

    @Override
    public final void setAutoTicks(boolean value) {
        autoTicks.setStrongValue(value);
    }

    @Override
    public final void setAxisBandsStyle(BrushStyle value) {
        axisBandsStyle.setStrongValue(value);
    }

    @Override
    public final void setAxisId(String value) {
        if (Objects.equals(this.axisId, value)) {
            return;
        }

        this.axisId = value;
        invalidateElement();
    }

    @Override
    public final void setAxisTitle(CharSequence value) {
        axisTitle.setStrongValue(value);
    }

    @Override
    public final void setCursorTextFormatting(String value) {
        this.cursorTextFormatting.setStrongValue(value);
    }

    @Override
    public void setDataRangeChangeListener(DataRangeChangeListener listener) {
        this.dataRangeChangeListener = listener;
    }

    @Override
    public final void setDrawLabels(boolean value) {
        drawLabels.setStrongValue(value);
    }

    @Override
    public final void setDrawMajorBands(boolean value) {
        drawMajorBands.setStrongValue(value);
    }

    @Override
    public final void setDrawMajorGridLines(boolean value) {
        drawMajorGridLines.setStrongValue(value);
    }

    @Override
    public final void setDrawMajorTicks(boolean value) {
        drawMajorTicks.setStrongValue(value);
    }

    @Override
    public final void setDrawMinorGridLines(boolean value) {
        drawMinorGridLines.setStrongValue(value);
    }

    @Override
    public final void setDrawMinorTicks(boolean value) {
        drawMinorTicks.setStrongValue(value);
    }

    @Override
    public final void setFlipCoordinates(boolean value) {
        flipCoordinates.setStrongValue(value);
    }

    @Override
    public final void setGrowBy(IRange<Double> growBy) {
        if (this.growBy == growBy) {
            return;
        }

        this.growBy = growBy;

        invalidateElement();
    }

    @Override
    public final void setLabelProvider(ILabelProvider value) {
        Guard.notNull(value, "LabelProvider should be not null");

        final ILabelProvider oldLabelProvider = this.labelProvider;
        if (oldLabelProvider == value) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldLabelProvider);

        this.labelProvider = value;

        AttachableHelper.tryAttachTo(this, value);

        invalidateElement();
    }

    @Override
    public final void setMajorDelta(Comparable value) {
        value = (Comparable) Guard.instanceOf(value, getDeltaType(), "Expected an instance of the %s type as Major Delta.");
        majorDelta.setStrongValue(value);
    }

    @Override
    public final void setMajorGridLineStyle(PenStyle value) {
        majorGridLineStyle.setStrongValue(value);
    }

    @Override
    public final void setMajorTickLineLength(float value) {
        majorTickLineLength.setStrongValue(value);
    }

    @Override
    public final void setMajorTickLineStyle(PenStyle value) {
        majorTickLineStyle.setStrongValue(value);
    }

    @Override
    public final void setMaxAutoTicks(int value) {
        maxAutoTicks.setStrongValue(value);
    }

    @Override
    public final void setMaximumZoomConstrain(Comparable value) {
        if (this.maximumZoomConstrain == value) {
            return;
        }

        this.maximumZoomConstrain = (Comparable) Guard.instanceOf(value, getZoomConstrainType(), "Expected an instance of the %s type as MaximumZoomConstrain.");

        invalidateElement();
    }

    @Override
    public final void setMinimalZoomConstrain(Comparable value) {
        if (this.minimalZoomConstrain == value) {
            return;
        }

        this.minimalZoomConstrain = (Comparable) Guard.instanceOf(value, getZoomConstrainType(), "Expected an instance of the %s type as MinimalZoomConstrain.");

        invalidateElement();
    }

    @Override
    public final void setMinorDelta(Comparable value) {
        value = (Comparable) Guard.instanceOf(value, getDeltaType(), "Expected an instance of the %s type as Minor Delta.");
        minorDelta.setStrongValue(value);
    }

    @Override
    public final void setMinorGridLineStyle(PenStyle value) {
        minorGridLineStyle.setStrongValue(value);
    }

    @Override
    public final void setMinorTickLineLength(float value) {
        minorTickLineLength.setStrongValue(value);
    }

    @Override
    public final void setMinorTickLineStyle(PenStyle value) {
        minorTickLineStyle.setStrongValue(value);
    }

    @Override
    public final void setMinorsPerMajor(int value) {
        minorsPerMajor.setStrongValue(value);
    }

    @Override
    public final void setTextFormatting(String value) {
        this.textFormatting.setStrongValue(value);
    }

    @Override
    public final void setTickCoordinatesProvider(ITickCoordinatesProvider value) {
        Guard.notNull(value, "TickCoordinatesProvider should be not null");

        final ITickCoordinatesProvider oldTickCoordinatesProvider = this.tickCoordinatesProvider;
        if (oldTickCoordinatesProvider == value) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldTickCoordinatesProvider);

        this.tickCoordinatesProvider = value;

        AttachableHelper.tryAttachTo(this, value);

        invalidateElement();
    }

    @Override
    public final void setTickProvider(ITickProvider value) {
        Guard.notNull(value, "TickProvider should be not null");

        final ITickProvider oldTickProvider = this.tickProvider;
        if (oldTickProvider == value) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, oldTickProvider);

        this.tickProvider = value;

        AttachableHelper.tryAttachTo(this, value);

        invalidateElement();
    }

    @Override
    public final void setVisibility(int value) {
        if (this.visibility == value) {
            return;
        }

        this.visibility = value;

        invalidateElement();

        onVisibilityChanged(value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void setVisibleRange(IRange value) {
        if (visibleRange == value) {
            return;
        }

        // Null or a range of the wrong type is rejected through Guard.instanceOfAndNotNull.
        final IRange range = (IRange) Guard.instanceOfAndNotNull(value, getRangeType());

        final IRange oldRange = visibleRange;
        // The observer leaves the old object first so that later edits to it no longer affect the
        // axis.
        oldRange.removeRangeChangeObserver(visibleRangeObserver);

        visibleRange = range;

        if (!range.equals(oldRange)) {
            visibleRangeObserver.onRangeChanged(oldRange.getMin(), oldRange.getMax(), range.getMin(), range.getMax(), 0);
        }

        range.addRangeChangeObserver(visibleRangeObserver);
    }

    @Override
    public void setVisibleRangeChangeListener(VisibleRangeChangeListener visibleRangeChangeListener) {
        this.visibleRangeChangeListener = visibleRangeChangeListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void setVisibleRangeLimit(IRange range) {
        // Compared by reference. The limit observer moves from the old limit to the new one.
        final IRange oldVisibleRangeLimit = this.visibleRangeLimit;
        if (oldVisibleRangeLimit != range) {

            if (oldVisibleRangeLimit != null) {
                oldVisibleRangeLimit.removeRangeChangeObserver(visibleRangeLimitObserver);
            }

            // A limit of the wrong type becomes null through Guard.as, and null removes the limit.
            // A valid new limit immediately clips the current visible range.
            final IRange newVisibleRangeLimit = (IRange) Guard.as(range, getRangeType());
            this.visibleRangeLimit = newVisibleRangeLimit;
            if (newVisibleRangeLimit != null) {
                clipToVisibleRangeLimit(visibleRange);
            }

            if (this.visibleRangeLimit != null) {
                this.visibleRangeLimit.addRangeChangeObserver(visibleRangeLimitObserver);
            }
        }
    }

    @Override
    public final void setVisibleRangeLimitMode(RangeClipMode value) {
        if (this.visibleRangeLimitMode == value) {
            return;
        }

        this.visibleRangeLimitMode = value;
        clipToVisibleRangeLimit(visibleRange);
    }

    @Override
    public final IUpdateSuspender suspendUpdates() {
        return new UpdateSuspender(this);
    }

    @Override
    public abstract IRange<T> getDataRange(boolean recursive);

    @Override
    public abstract IRange<T> getMaximumRange(boolean recursive);

    public abstract void recreateCalculators();

    public abstract void invalidateElement(boolean invalidateParent);

    /**
     * Used by getCoordinate and satisfiesZoomConstraints. fromDouble is its inverse, used by
     * getDataValue.
     */
    public abstract double toDouble(Comparable value);

    public abstract Comparable fromDouble(double value);

    /**
     * Checked by isValidRange, setVisibleRange and setVisibleRangeLimit.
     */
    public abstract Class getRangeType();

    public abstract Class getDeltaType();

    /**
     * Passes true, so the parent is invalidated along with this axis.
     */
    public final class InvalidateElementCallback implements IPropertyChangeListener {
        public final AxisBase axis;

        public InvalidateElementCallback(AxisBase axis) {
            this.axis = axis;
        }

        @Override
        public void onPropertyChanged() {
            axis.invalidateElement(true);
        }
    }

    /**
     * Passes false, so only this axis is invalidated. Grid line, band and band style properties
     * use it.
     */
    public final class RedrawElementCallback implements IPropertyChangeListener {
        public final AxisBase axis;

        public RedrawElementCallback(AxisBase axis) {
            this.axis = axis;
        }

        @Override
        public void onPropertyChanged() {
            axis.invalidateElement(false);
        }
    }

    /**
     * Used only by flipCoordinates.
     */
    public final class InvalidateAndRecreateCalculatorsCallback implements IPropertyChangeListener {
        public final AxisBase axis;

        public InvalidateAndRecreateCalculatorsCallback(AxisBase axis) {
            this.axis = axis;
        }

        @Override
        public void onPropertyChanged() {
            // first recreate calculators, then invalidate the element
            axis.recreateCalculators();
            axis.invalidateElement(true);
        }
    }
}

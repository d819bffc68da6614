/*
 * Implements a chart axis on top of AxisCore: the range logic comes from the base class, and a
 * modifier surface supplies the view, bounds and hit testing. A set of pluggable parts does the
 * rest: axis renderer, title renderer, grid-lines renderer, layout manager, range helper and info
 * provider. The axis attaches these parts to itself, and attachTo and detach bind and release them
 * as a group together with the parent surface. Setters and property callbacks end in
 * invalidateElement, which marks layout and measurements dirty and asks the parent surface to
 * redraw unless updates are suspended. updateAxisMeasurements measures and sets layoutDirty,
 * update consumes that flag to run layout, and the onDraw overloads draw only while the license
 * flag holds and the axis is not suspended. Zoom and scroll edit a clone of the visible range
 * through the interactivity helper that recreateCalculators builds, clip it, then animate to it.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.ClipModeTarget;
import com.ixvevio.charting.layoutManagers.ILayoutManager;
import com.ixvevio.charting.layoutManagers.ILayoutable;
import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.IRangeCalculationHelper;
import com.ixvevio.charting.visuals.axes.rangeCalculators.RangeCalculationHelper2DBase;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.cpp.NativeCredentials;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.NotifiableSmartPropertyInteger;
import com.ixvevio.core.framework.ObservableSmartPropertyBoolean;
import com.ixvevio.core.licensing.Credentials;
import com.ixvevio.core.licensing.ILicenseProvider;
import com.ixvevio.core.utility.AttachableHelper;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeBase;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

import java.util.Map;
import java.util.Objects;

/**
 * T is the comparable value type of the axis; the constructor registers this instance as the IAxis
 * service in its own service container.
 */
public abstract class AxisBase<T extends Comparable<T>> extends AxisCore<T> implements IAxis, IIxveVioSurfaceProvider {

    public static final String DEFAULT_AXIS_ID = "DefaultAxisId";
    /**
     * A single shared instance, referenced by every axis until setAxisTickLabelStyle stores a
     * different one.
     */
    public static final AxisTickLabelStyle DEFAULT_AXIS_TICK_LABEL_STYLE = new AxisTickLabelStyle(Gravity.CENTER, 5, 0, 5, 0);

    /**
     * Used by the title placement and orientation properties. Besides redrawing, it makes the
     * layout manager and both renderers recompute their layout, because these settings change how
     * much room the axis needs.
     */
    private final InvalidateLayoutAndElementCallback invalidateLayoutAndElementCallback = new InvalidateLayoutAndElementCallback();

    /**
     * The setters in this class write strong values into these properties, while
     * applyThemeProvider and the primary-axis observer write weak ones; each change fires the
     * listed callback.
     */
    public final NotifiableSmartPropertyBoolean isLabelCullingEnabled = new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);
    public final NotifiableSmartPropertyBoolean autoFitMarginalLabels = new NotifiableSmartPropertyBoolean(invalidateElementCallback, true);
    public final NotifiableSmartProperty axisTickLabelStyle = new NotifiableSmartProperty<>(invalidateElementCallback, DEFAULT_AXIS_TICK_LABEL_STYLE);
    public final NotifiableSmartProperty axisTitlePlacement = new NotifiableSmartProperty<>(invalidateLayoutAndElementCallback, AxisTitlePlacement.Auto);
    public final NotifiableSmartProperty axisTitleOrientation = new NotifiableSmartProperty<>(invalidateLayoutAndElementCallback, AxisTitleOrientation.Auto);
    public final NotifiableSmartPropertyInteger axisTitleGravity = new NotifiableSmartPropertyInteger(invalidateElementCallback, Gravity.CENTER);
    public final NotifiableSmartPropertyInteger axisLabelRotation = new NotifiableSmartPropertyInteger(invalidateElementCallback, 0);
    public final NotifiableSmartProperty tickLabelStyle = new NotifiableSmartProperty<>(invalidateElementCallback);
    public final NotifiableSmartProperty titleStyle = new NotifiableSmartProperty<>(invalidateElementCallback);
    /**
     * When the primary flag changes, updateWeakFlags copies the new value into the weak values of
     * the minor grid lines, major grid lines and major bands flags, so grid drawing follows it
     * unless strongly set.
     */
    public final ObservableSmartPropertyBoolean isPrimaryAxis = new ObservableSmartPropertyBoolean((oldValue, newValue) -> updateWeakFlags(oldValue, newValue));

    /**
     * Set in attachTo and cleared in detach; code that may run while detached reads it into a
     * local and checks for null.
     */
    private IIxveVioSurface parentSurface;
    private final IAxisModifierSurface axisModifierSurface;
    private IAxisGridLinesRenderer gridLinesRenderer;
    private IAxisTitleRenderer titleRenderer;
    private IAxisLayoutManager axisLayoutManager;
    private IRangeCalculationHelper rangeCalculationHelper;

    /**
     * Kept apart from orientation: an X axis may be vertical, and getIsAxisFlipped reports exactly
     * that mismatch.
     */
    private boolean xAxis;
    private IAxisRenderer axisRenderer;
    private IAxisInfoProvider axisInfoProvider;

    /**
     * Null means no fixed size; setFixedSize stores the value without invalidating layout.
     */
    public Integer fixedSize = null;

    /**
     * Written by AxisLicenseProvider in the constructor and again in attachTo; isValidForDrawing
     * requires it before either onDraw overload draws anything.
     */
    private boolean validForDrawing;

    private int axisTitleMarginLeft;
    private int axisTitleMarginTop;
    private int axisTitleMarginRight;
    private int axisTitleMarginBottom;

    /**
     * validate only acts on AxisBase instances and ignores any other component passed in.
     */
    public static final class AxisLicenseProvider extends Credentials implements ILicenseProvider {
        @Override
        public void validate(final Object component) {
            if (component instanceof AxisBase) {
                ((AxisBase) component).validForDrawing = NativeCredentials.checkLicenseValid() && Credentials.isLicenseValid(Credentials.licenseData);
            }
        }
    }

    /**
     * Order matters: renderers and the layout manager are told first, then invalidateElement(true)
     * flags layout and measurements and requests a redraw.
     */
    public class InvalidateLayoutAndElementCallback implements IPropertyChangeListener {
        @Override
        public void onPropertyChanged() {
            notifyLayoutChanged();
            invalidateElement(true);
        }
    }

    /**
     * Filled by the layout manager's measure call in updateAxisMeasurements and cleared when the
     * axis is GONE.
     */
    private final AxisLayoutState axisLayoutState = new AxisLayoutState();
    private AxisAlignment axisAlignment = AxisAlignment.Auto;
    private boolean centerAxis = false;
    // 0 means horizontal orientation
    private int orientation = 0;

    /**
     * Volatile so that writes from one thread are visible to another. layoutDirty is cleared only
     * by update, measurementsInvalid only by updateAxisMeasurements, and layoutAreaChanged forces
     * layoutArea to rebuild even when the rectangle is unchanged.
     */
    public volatile boolean layoutDirty = false;
    public volatile boolean measurementsInvalid = false;
    public volatile boolean layoutAreaChanged = false;

    /**
     * getLayoutRect returns this object itself, so callers see later layoutArea changes and must
     * not modify it.
     */
    private final Rect layoutRect = new Rect();
    /**
     * Compared with the render pass viewport in update to decide whether grid lines need a new
     * layout.
     */
    private Size lastViewportSize = Size.Empty;

    /**
     * Both stay null until recreateCalculators first runs; zoom and scroll call the helper without
     * a null check, so calculators must exist before those are used.
     */
    public ICoordinateCalculator currentCoordinateCalculator;
    public IAxisInteractivityHelper currentInteractivityHelper;

    /**
     * Construction order: register as IAxis, take the modifier surface, set grid defaults from the
     * primary flag, install default parts, then run the license check. No parent surface exists
     * yet, so each invalidateElement here only sets the dirty flags.
     */
    public AxisBase(final RangeBase rangeBase, final AxisModifierSurface modifierSurface) {
        super(rangeBase);

        // Registered before the null guard, so the service entry exists even when the guard on the
        // modifier surface fails.
        getServices().registerService(IAxis.class, this);

        Guard.notNull(modifierSurface, "axisModifierSurface");

        this.axisModifierSurface = modifierSurface;
        modifierSurface.init(this);

        // The same weak-value assignment the isPrimaryAxis observer performs later, applied here
        // once to the initial value.
        boolean isPrimaryAxis = getIsPrimaryAxis();

        drawMinorGridLines.setWeakValue(isPrimaryAxis);
        drawMajorGridLines.setWeakValue(isPrimaryAxis);
        drawMajorBands.setWeakValue(isPrimaryAxis);

        // Installed first because the later invalidateElement and layout notifications expect
        // renderers in place; setAxisRenderer also rejects null.
        setAxisRenderer(new DefaultAxisRenderer());

        final DefaultAxisGridLinesRenderer defaultGridLinesRenderer = new DefaultAxisGridLinesRenderer();
        Guard.notNull(defaultGridLinesRenderer, "GridLinesRenderer should be not null");

        // The instance was created just above, so this check always passes in the constructor; the
        // block mirrors the setter pattern of detach old, attach new, invalidate.
        if (this.gridLinesRenderer != defaultGridLinesRenderer) {
            AttachableHelper.tryDetachFrom(this, this.gridLinesRenderer);

            this.gridLinesRenderer = defaultGridLinesRenderer;

            AttachableHelper.tryAttachTo(this, this.gridLinesRenderer);

            invalidateElement(true);
        }

        final DefaultAxisTitleRenderer defaultTitleRenderer = new DefaultAxisTitleRenderer();
        Guard.notNull(defaultTitleRenderer, "AxisTitleRenderer should be not null");

        if (this.titleRenderer != defaultTitleRenderer) {
            AttachableHelper.tryDetachFrom(this, this.titleRenderer);

            this.titleRenderer = defaultTitleRenderer;

            AttachableHelper.tryAttachTo(this, this.titleRenderer);

            invalidateElement(true);
        }

        final DefaultAxisLayoutManager defaultLayoutManager = new DefaultAxisLayoutManager();
        Guard.notNull(defaultLayoutManager, "AxisLayoutManager should be not null");

        if (this.axisLayoutManager != defaultLayoutManager) {
            AttachableHelper.tryDetachFrom(this, this.axisLayoutManager);

            this.axisLayoutManager = defaultLayoutManager;

            AttachableHelper.tryAttachTo(this, this.axisLayoutManager);

            invalidateElement(true);
        }

        // Goes through the setter, which attaches the provider; the range calculation helper is
        // not installed here and must be supplied through setRangeCalculationHelper.
        setAxisInfoProvider(new DefaultAxisInfoProvider());

        // The license flag is computed here and recomputed on every attachTo.
        new AxisLicenseProvider().validate(this);
    }

    @Override
    public final AxisLayoutState getAxisLayoutState() {
        return axisLayoutState;
    }

    @Override
    public final IAxisModifierSurface getAxisModifierSurface() {
        return axisModifierSurface;
    }

    @Override
    public final int getAxisOffset() {
        return axisParams.offset;
    }

    @Override
    public final AxisTickLabelStyle getAxisTickLabelStyle() {
        return (AxisTickLabelStyle) axisTickLabelStyle.getValue();
    }

    @Override
    public final int getAxisTitleGravity() {
        return axisTitleGravity.getValue();
    }

    @Override
    public final int getAxisTitleMarginBottom() {
        return axisTitleMarginBottom;
    }

    @Override
    public final int getAxisTitleMarginLeft() {
        return axisTitleMarginLeft;
    }

    @Override
    public final int getAxisTitleMarginRight() {
        return axisTitleMarginRight;
    }

    @Override
    public final int getAxisTitleMarginTop() {
        return axisTitleMarginTop;
    }

    @Override
    public final AxisTitleOrientation getAxisTitleOrientation() {
        return (AxisTitleOrientation) axisTitleOrientation.getValue();
    }

    @Override
    public final AxisTitlePlacement getAxisTitlePlacement() {
        return (AxisTitlePlacement) axisTitlePlacement.getValue();
    }

    @Override
    public final int getAxisViewportDimension() {
        return axisParams.viewportDimension;
    }

    /**
     * The bounds, hit-test, point-translation, context and view queries below all delegate to
     * axisModifierSurface, whose area layoutArea keeps equal to layoutRect.
     */
    @Override
    public final boolean getBoundsRelativeTo(final Rect outBounds, final IHitTestable relativeTo) {
        return axisModifierSurface.getBoundsRelativeTo(outBounds, relativeTo);
    }

    @Override
    public final boolean getBoundsRelativeTo(final RectF outBounds, final IHitTestable relativeTo) {
        return axisModifierSurface.getBoundsRelativeTo(outBounds, relativeTo);
    }

    @Override
    public final Context getContext() {
        return axisModifierSurface.getContext();
    }

    @Override
    public final ICoordinateCalculator getCurrentCoordinateCalculator() {
        return currentCoordinateCalculator;
    }

    @Override
    public final IAxisInteractivityHelper getCurrentInteractivityHelper() {
        return currentInteractivityHelper;
    }

    /**
     * For example, an X axis given vertical orientation (non-zero) reports true, and so does a Y
     * axis left horizontal.
     */
    @Override
    public final boolean getIsAxisFlipped() {
        return isHorizontalAxis() != xAxis;
    }

    @Override
    public final boolean getIsLabelCullingEnabled() {
        return isLabelCullingEnabled.getValue();
    }

    @Override
    public final boolean getIsPrimaryAxis() {
        return isPrimaryAxis.getValue();
    }

    @Override
    public final int getLayoutHeight() {
        return layoutRect.height();
    }

    /**
     * Returns the live field, not a copy.
     */
    @Override
    public final Rect getLayoutRect() {
        return layoutRect;
    }

    @Override
    public final int getLayoutWidth() {
        return layoutRect.width();
    }

    @Override
    public final int getOrientation() {
        return orientation;
    }

    @Override
    public final IIxveVioSurface getParentSurface() {
        return parentSurface;
    }

    @Override
    public final FontStyle getTickLabelStyle() {
        return (FontStyle) tickLabelStyle.getValue();
    }

    @Override
    public final FontStyle getTitleStyle() {
        return (FontStyle) titleStyle.getValue();
    }

    @Override
    public final View getView() {
        return axisModifierSurface.getView();
    }

    @Override
    public final boolean isPointWithinBounds(final float x, final float y) {
        return axisModifierSurface.isPointWithinBounds(x, y);
    }

    @Override
    public final boolean isPointWithinBounds(final float x, final float y, final IHitTestable relativeTo) {
        return axisModifierSurface.isPointWithinBounds(x, y, relativeTo);
    }

    @Override
    public final boolean translatePoint(final PointF outPoint, final IHitTestable relativeTo) {
        return axisModifierSurface.translatePoint(outPoint, relativeTo);
    }

    /**
     * Null is rejected, setting the same instance is a no-op, otherwise the old renderer is
     * detached before the new one is attached and the axis relaid out.
     */
    public final void setAxisRenderer(final IAxisRenderer axisRenderer) {
        Guard.notNull(axisRenderer, "AxisRenderer should be not null");

        if (this.axisRenderer == axisRenderer) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, this.axisRenderer);

        this.axisRenderer = axisRenderer;

        AttachableHelper.tryAttachTo(this, this.axisRenderer);

        invalidateElement(true);
    }

    /**
     * getMaximumRange, getDataRange, getWindowedYRange and onDataRangeChanged call this helper
     * directly, so one has to be set before any of them runs.
     */
    public final void setRangeCalculationHelper(@SuppressWarnings("TypeMayBeWeakened") final RangeCalculationHelper2DBase rangeCalculationHelper) {
        Guard.notNull(rangeCalculationHelper, "RangeCalculationHelper should be not null");

        if (this.rangeCalculationHelper == rangeCalculationHelper) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, this.rangeCalculationHelper);

        this.rangeCalculationHelper = rangeCalculationHelper;

        AttachableHelper.tryAttachTo(this, this.rangeCalculationHelper);

        invalidateElement(true);
    }

    /**
     * Unlike the other part setters there is no null guard, and it uses the parameterless
     * invalidateElement from the base class.
     */
    @Override
    public void setAxisInfoProvider(final IAxisInfoProvider axisInfoProvider) {
        if (this.axisInfoProvider == axisInfoProvider) {
            return;
        }

        AttachableHelper.tryDetachFrom(this, this.axisInfoProvider);

        this.axisInfoProvider = axisInfoProvider;

        AttachableHelper.tryAttachTo(this, this.axisInfoProvider);

        invalidateElement();
    }

    /**
     * This and the following property setters write strong values; the property callbacks perform
     * the invalidation.
     */
    public void setAxisLabelRotation(final Integer axisLabelRotation) {
        this.axisLabelRotation.setStrongValue(axisLabelRotation);
    }

    @Override
    public final void setAutoFitMarginalLabels(final boolean autoFitMarginalLabels) {
        this.autoFitMarginalLabels.setStrongValue(autoFitMarginalLabels);
    }

    @Override
    public final void setAxisTickLabelStyle(@SuppressWarnings("TypeMayBeWeakened") final AxisTickLabelStyle labelStyle) {
        this.axisTickLabelStyle.setStrongValue(labelStyle);
    }

    @Override
    public final void setAxisTitleGravity(final int gravity) {
        this.axisTitleGravity.setStrongValue(gravity);
    }

    @Override
    public final void setAxisTitleOrientation(@SuppressWarnings("TypeMayBeWeakened") final AxisTitleOrientation orientation) {
        this.axisTitleOrientation.setStrongValue(orientation);
    }

    @Override
    public final void setAxisTitlePlacement(final AxisTitlePlacement placement) {
        this.axisTitlePlacement.setStrongValue(placement);
    }

    /**
     * Because the flag just changed, the previous center value is the negation of the new one,
     * while the alignment is passed unchanged as both old and new.
     */
    @Override
    public final void setIsCenterAxis(final boolean centerAxis) {
        if (this.centerAxis == centerAxis) {
            return;
        }

        this.centerAxis = centerAxis;
        notifyAxisPlacementChanged(this.axisAlignment, !centerAxis, this.axisAlignment, centerAxis);
    }

    @Override
    public final void setIsLabelCullingEnabled(final boolean isLabelCullingEnabled) {
        this.isLabelCullingEnabled.setStrongValue(isLabelCullingEnabled);
    }

    @Override
    public final void setIsPrimaryAxis(final boolean isPrimaryAxis) {
        this.isPrimaryAxis.setStrongValue(isPrimaryAxis);
    }

    /**
     * Has no same-value shortcut, so every call re-notifies layout and rebuilds calculators; the
     * rebuild is needed because fillAxisParams copies isXAxis into the axis params.
     */
    @Override
    public final void setIsXAxis(final boolean isXAxis) {
        xAxis = isXAxis;
        notifyLayoutChanged();
        recreateCalculators();
        invalidateElement(true);
    }

    @Override
    public final void onVisibilityChanged(final int visibility) {
        axisModifierSurface.setVisibility(visibility);
    }

    /**
     * Only stores the value; callers that need a new layout must trigger it separately.
     */
    public void setFixedSize(final Integer fixedSize) {
        this.fixedSize = fixedSize;
    }

    /**
     * Both deprecated overloads forward to setAxisTitleMargins, so they set the title margins
     * only.
     */
    @Override
    @Deprecated
    public final void setMargins(final int margins) {
        setAxisTitleMargins(margins, margins, margins, margins);
    }

    @Override
    @Deprecated
    public final void setMargins(final int left, final int top, final int right, final int bottom) {
        setAxisTitleMargins(left, top, right, bottom);
    }

    /**
     * Rebuilds calculators because the horizontal flag and viewport dimension in AxisParams depend
     * on orientation; 0 is horizontal, any other value vertical.
     */
    @Override
    public final void setOrientation(final int orientation) {
        if (this.orientation == orientation) {
            return;
        }

        this.orientation = orientation;
        notifyLayoutChanged();
        recreateCalculators();
        invalidateElement(true);
    }

    @Override
    public final void setTickLabelStyle(@SuppressWarnings("TypeMayBeWeakened") final FontStyle labelStyle) {
        this.tickLabelStyle.setStrongValue(labelStyle);
    }

    @Override
    public final void setTitleStyle(@SuppressWarnings("TypeMayBeWeakened") final FontStyle titleStyle) {
        this.titleStyle.setStrongValue(titleStyle);
    }

    @Override
    public final boolean isXAxis() {
        return xAxis;
    }

    /**
     * Zero duration, so the new range is applied without animation.
     */
    @Override
    public final void zoom(float leftFactor, float rightFactor) {
        zoom(leftFactor, rightFactor, 0);
    }

    /**
     * The visible range is cloned so it stays untouched until animateVisibleRangeTo; the result is
     * clipped to the visible range limit before being applied.
     */
    @Override
    public final void zoom(final float leftFactor, final float rightFactor, final long animationDuration) {
        final IAxisInteractivityHelper zoomHelper = getCurrentInteractivityHelper();
        final IRange<T> resultVisibleRange = RangeFactory.clone(getVisibleRange());

        zoomHelper.zoom(resultVisibleRange, leftFactor, rightFactor);

        clipToVisibleRangeLimit(resultVisibleRange);

        animateVisibleRangeTo(resultVisibleRange, animationDuration);
    }

    @Override
    public final void zoomBy(final double leftDelta, final double rightDelta) {
        zoomBy(leftDelta, rightDelta, 0);
    }

    @Override
    public final void zoomBy(final double leftDelta, final double rightDelta, final long animationDuration) {
        final IAxisInteractivityHelper zoomHelper = getCurrentInteractivityHelper();
        final IRange<T> resultVisibleRange = RangeFactory.clone(getVisibleRange());

        zoomHelper.zoomBy(resultVisibleRange, leftDelta, rightDelta);

        clipToVisibleRangeLimit(resultVisibleRange);

        animateVisibleRangeTo(resultVisibleRange, animationDuration);
    }

    /**
     * The overloads without a clip target clip against the maximum range.
     */
    @Override
    public final void scroll(float directionFactor, final ClipMode clipMode) {
        scroll(directionFactor, clipMode, 0);
    }

    @Override
    public final void scroll(float directionFactor, final ClipMode clipMode, final long animationDuration) {
        scroll(directionFactor, clipMode, ClipModeTarget.MaximumRange, animationDuration);
    }

    @Override
    public final void scroll(float directionFactor, final ClipMode clipMode, final ClipModeTarget clipTarget) {
        scroll(directionFactor, clipMode, clipTarget, 0);
    }

    /**
     * The helper shifts a clone of the visible range by the direction factor; the clip mode then
     * decides whether it is bounded by the chosen target range.
     */
    @Override
    public final void scroll(float directionFactor, final ClipMode clipMode, final ClipModeTarget clipTarget, final long animationDuration) {
        final IAxisInteractivityHelper scrollHelper = getCurrentInteractivityHelper();
        final IRange<T> resultVisibleRange = RangeFactory.clone(getVisibleRange());

        scrollHelper.scroll(resultVisibleRange, directionFactor);

        // With ClipMode.None the target range is never read.
        if (clipMode != ClipMode.None) {
            IRange<T> clipRange;

            // Any target other than DataRange or VisibleRangeLimit falls to the default and uses
            // the maximum range.
            switch (clipTarget) {
                case DataRange:
                    clipRange = getDataRange();
                    break;

                case VisibleRangeLimit:
                    clipRange = getVisibleRangeLimit();
                    break;

                case MaximumRange:
                default:
                    clipRange = getMaximumRange();
                    break;
            }

            scrollHelper.clipRange(resultVisibleRange, clipRange, clipMode);
        }

        // Runs whatever the clip mode is, so the visible range limit always bounds the scrolled
        // range.
        clipToVisibleRangeLimit(resultVisibleRange);

        animateVisibleRangeTo(resultVisibleRange, animationDuration);
    }

    /**
     * The license is rechecked before attaching. The base class attaches first, and then the
     * parent surface is taken from the service container and receives the modifier surface.
     */
    @Override
    public void attachTo(final IServiceContainer services) {
        new AxisLicenseProvider().validate(this);

        super.attachTo(services);

        // Read without a null check, so the container must provide an IIxveVioSurface.
        parentSurface = services.getService(IIxveVioSurface.class);
        parentSurface.addAxisModifierSurface(axisModifierSurface);

        final IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());

        if (themeProvider != null) {
            applyThemeProvider(themeProvider);
        }

        // Parts are attached in the same order detach releases them; the constructor's attach
        // calls ran before any container was bound.
        AttachableHelper.tryAttachTo(this, rangeCalculationHelper);
        AttachableHelper.tryAttachTo(this, axisInfoProvider);
        AttachableHelper.tryAttachTo(this, axisRenderer);
        AttachableHelper.tryAttachTo(this, titleRenderer);
        AttachableHelper.tryAttachTo(this, gridLinesRenderer);
        AttachableHelper.tryAttachTo(this, axisLayoutManager);
    }

    /**
     * Theme styles go in as weak values, while setTickLabelStyle and setTitleStyle write strong
     * ones.
     */
    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        this.tickLabelStyle.setWeakValue(themeProvider.getTickTextStyle());
        this.titleStyle.setWeakValue(themeProvider.getAxisTitleTextStyle());
    }

    /**
     * The reverse of attachTo: parts are released first and the base class detaches last.
     */
    @Override
    public void detach() {
        AttachableHelper.tryDetachFrom(this, rangeCalculationHelper);
        AttachableHelper.tryDetachFrom(this, axisInfoProvider);
        AttachableHelper.tryDetachFrom(this, axisRenderer);
        AttachableHelper.tryDetachFrom(this, titleRenderer);
        AttachableHelper.tryDetachFrom(this, gridLinesRenderer);
        AttachableHelper.tryDetachFrom(this, axisLayoutManager);

        // Needs a prior attachTo, since parentSurface is dereferenced without a null check.
        parentSurface.removeAxisModifierSurface(axisModifierSurface);
        parentSurface = null;

        // Resetting the remembered viewport makes the first update after reattaching relay grid
        // lines, unless the viewport then equals Size.Empty.
        lastViewportSize = Size.Empty;

        super.detach();
    }

    @Override
    public final boolean getAutoFitMarginalLabels() {
        return autoFitMarginalLabels.getValue();
    }

    @Override
    public final AxisAlignment getAxisAlignment() {
        return axisAlignment;
    }

    @Override
    public IAxisInfoProvider getAxisInfoProvider() {
        return axisInfoProvider;
    }

    @Override
    public Integer getAxisLabelRotation() {
        return axisLabelRotation.getValue();
    }

    /**
     * Returns false until recreateCalculators has created a calculator.
     */
    @Override
    @Deprecated
    public boolean isCategoryAxis() {
        final ICoordinateCalculator coordinateCalculator = getCurrentCoordinateCalculator();
        return coordinateCalculator != null && coordinateCalculator.isCategoryAxisCalculator();
    }

    @Override
    public final boolean isCenterAxis() {
        return centerAxis;
    }

    @Override
    public final boolean isHorizontalAxis() {
        return orientation == 0;
    }

    @Override
    public Integer getFixedSize() {
        return this.fixedSize;
    }

    @Override
    public final void setAxisTitleMargins(final int margins) {
        setAxisTitleMargins(margins, margins, margins, margins);
    }

    /**
     * All four margins are stored before a single layout notification and invalidation.
     */
    @Override
    public final void setAxisTitleMargins(final int left, final int top, final int right, final int bottom) {
        axisTitleMarginLeft = left;
        axisTitleMarginTop = top;
        axisTitleMarginRight = right;
        axisTitleMarginBottom = bottom;
        notifyLayoutChanged();
        invalidateElement(true);
    }

    /**
     * Only sets the flag; the rebuild happens on the next layoutArea call, even if the rectangle
     * passed there is unchanged.
     */
    @Override
    public void onParentSurfaceResized(ResizedMessage resizedMessage) {
        layoutAreaChanged = true;
    }

    /**
     * Consumes layoutDirty: the layout manager lays out the axis only when dirty and not GONE, and
     * grid lines are relaid when dirty or when the viewport size changed.
     */
    @Override
    public final void update(final IAssetManager2D assetManager, final RenderPassState renderPassState) {
        try {
            // Read once so both decisions below use the same value even if another thread sets the
            // flag meanwhile.
            final boolean dirty = layoutDirty;
            final Size currentViewPort = renderPassState.getViewportSize();

            // This local shadows the field of the same name, and the field is left untouched here.
            final boolean layoutAreaChanged = dirty && getVisibility() != View.GONE;
            // For example, with a clean layout, an 800x600 viewport that matches lastViewportSize
            // skips both steps, while a 1024x600 viewport relays only the grid lines.
            final boolean layoutRenderedSeriesChanged = dirty || !Objects.equals(currentViewPort, lastViewportSize);

            if (layoutAreaChanged) {
                axisLayoutManager.onLayout(assetManager, axisRenderer, titleRenderer);
            }

            if (layoutRenderedSeriesChanged) {
                gridLinesRenderer.onLayout(assetManager, currentViewPort.width, currentViewPort.height);

                lastViewportSize = currentViewPort;
            }
        } finally {
            // Cleared in finally, so a failing layout call still leaves the flag false until the
            // next invalidation.
            layoutDirty = false;
        }
    }

    @Override
    public void updateCore(final RenderPassState renderPassState) {
        getTickCoordinatesProvider().update();
    }

    /**
     * Grid lines depend only on the license flag and suspension, so they are drawn even when the
     * axis itself is invisible.
     */
    @Override
    public final void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final RenderOperationLayers layers) {
        if (isValidForDrawing()) {
            gridLinesRenderer.onDraw(renderContext, assetManager, layers);
        }
    }

    /**
     * Axis labels and title are drawn only for VISIBLE, unlike the grid lines above.
     */
    @Override
    public final void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager) {
        if (isValidForDrawing() && getVisibility() == View.VISIBLE) {
            axisRenderer.onDraw(renderContext, assetManager);
            titleRenderer.onDraw(renderContext, assetManager);
        }
    }

    /**
     * All three renderers are told, then a full relayout is requested.
     */
    @Override
    public void onRenderSurfaceChanged() {
        axisRenderer.onRenderSurfaceChanged();
        titleRenderer.onRenderSurfaceChanged();
        gridLinesRenderer.onRenderSurfaceChanged();

        invalidateElement(true);
    }

    /**
     * Overridable factory used both by recreateCalculators and by createCoordinateCalculatorFrom.
     */
    public ICoordinateCalculator createCalculator(final AxisParams axisParams, final double visibleRangeMin, final double visibleRangeMax) {
        return CoordinateCalculatorFactory.create(axisParams, visibleRangeMin, visibleRangeMax);
    }

    public IAxisInteractivityHelper createInteractivityHelper(final ICoordinateCalculator calculator) {
        return new AxisInteractivityHelper<>(calculator);
    }

    /**
     * Refreshes AxisParams, then builds a coordinate calculator for the current visible range and
     * an interactivity helper bound to that calculator, so the two always match.
     */
    @Override
    public final void recreateCalculators() {
        IReadWriteLock axisParamsContainerLock = this.axisParamsLock;
        axisParamsContainerLock.writeLock();

        // Only the parameter update is done under the write lock; the calculator below is built
        // after the lock is released, from the same params object.
        try {
            this.fillAxisParams(this.axisParams);
        } finally {
            axisParamsContainerLock.writeUnlock();
        }

        // The visible range is converted to doubles so one calculator factory can handle every
        // value type.
        final AxisParams currentAxisParams = this.axisParams;

        final IRange<T> currentLogicalRange = this.getVisibleRange();
        double logicalMin = currentLogicalRange.getMinAsDouble();
        double logicalMax = currentLogicalRange.getMaxAsDouble();

        this.currentCoordinateCalculator = createCalculator(currentAxisParams, logicalMin, logicalMax);
        this.currentInteractivityHelper = createInteractivityHelper(this.currentCoordinateCalculator);
    }

    @Override
    public AxisInfo hitTest(final Comparable x) {
        return AxisInfo.obtain(this, x);
    }

    /**
     * Builds a separate calculator for the given range without replacing the current one, using
     * the params as last filled; a zero-width or otherwise invalid range fails the guard.
     */
    @Override
    public final ICoordinateCalculator createCoordinateCalculatorFrom(final IRange visibleRange) {
        Guard.isTrue(isNonZeroValidRange(visibleRange), "VisibleRange is not valid for this axis");

        final double logicalMin = visibleRange.getMinAsDouble();
        final double logicalMax = visibleRange.getMaxAsDouble();

        return createCalculator(this.axisParams, logicalMin, logicalMax);
    }

    /**
     * Rebuilds only when the rectangle differs or a resize flagged it.
     */
    @Override
    public void layoutArea(final int left, final int top, final int right, final int bottom) {
        // OR-assignment keeps a pending resize flag set; for example, after
        // onParentSurfaceResized, an unchanged (0,0,100,40) still rebuilds.
        layoutAreaChanged |= (layoutRect.left != left ||
                layoutRect.top != top ||
                layoutRect.right != right ||
                layoutRect.bottom != bottom);

        if (layoutAreaChanged) {
            try {
                // The rectangle is stored before recreateCalculators so fillAxisParams reads the
                // new width and height.
                layoutRect.set(left, top, right, bottom);
                axisModifierSurface.layoutArea(left, top, right, bottom);

                recreateCalculators();
                invalidateElement(true);
            } finally {
                // Cleared in finally so a failure does not leave every later call rebuilding.
                layoutAreaChanged = false;
            }
        }
    }

    /**
     * The helper's range is clipped in place to the visible range limit before being returned.
     */
    @Override
    public final IRange<T> getMaximumRange(final boolean forceUpdate) {
        final IRange<T> resultRange = rangeCalculationHelper.getMaximumRange(forceUpdate);
        clipToVisibleRangeLimit(resultRange);
        return resultRange;
    }

    @Override
    public IRange<T> getDataRange(final boolean forceUpdate) {
        return rangeCalculationHelper.getDataRange(forceUpdate);
    }

    @Override
    public void onDataRangeChanged() {
        super.onDataRangeChanged();

        rangeCalculationHelper.onDataRangeChanged();
    }

    @Override
    public final void onVisibleRangeChanged2(final IRange oldValue, final IRange newValue, final boolean isAnimating) {
        super.onVisibleRangeChanged2(oldValue, newValue, isAnimating);

        final IIxveVioSurface surface = this.parentSurface;
        if (surface != null) {
            surface.getViewportManager().onVisibleRangeChanged(this, oldValue, newValue, isAnimating);
        }
    }

    /**
     * Same clipping as getMaximumRange, applied to the Y range computed from the given X
     * calculators keyed by axis id.
     */
    @Override
    public final IRange<T> getWindowedYRange(final Map<String, ICoordinateCalculator> xCoordinateCalculatorMap) {
        final IRange<T> resultRange = rangeCalculationHelper.getWindowedYRange(xCoordinateCalculatorMap);
        clipToVisibleRangeLimit(resultRange);
        return resultRange;
    }

    /**
     * Suspension blocks drawing as well as the license flag.
     */
    private boolean isValidForDrawing() {
        return !this.getIsSuspended() && validForDrawing;
    }

    /**
     * Copies flip, X-axis and orientation flags, then the pixel length along the axis and the axis
     * offset from the series area.
     */
    public final void fillAxisParams(final AxisParams axisParams) {
        axisParams.flipCoordinates = getFlipCoordinates();
        axisParams.isXAxis = isXAxis();

        final boolean isHorizontal = isHorizontalAxis();

        axisParams.isHorizontalAxis = isHorizontal;

        // fall back to the series area size while the axis has not been laid out yet
        @SuppressWarnings("TypeMayBeWeakened") final IIxveVioSurface surface = parentSurface;
        // Width for horizontal axes, height for vertical ones, taken from the axis's own layout
        // rectangle.
        int viewportDimension = isHorizontal ? getLayoutWidth() : getLayoutHeight();

        if (viewportDimension == 0 && surface != null) {
            ILayoutable renderableSeriesArea = surface.getRenderableSeriesArea();

            if (renderableSeriesArea != null) {
                viewportDimension = isHorizontal ? renderableSeriesArea.getLayoutWidth() : renderableSeriesArea.getLayoutHeight();
            }
        }

        axisParams.viewportDimension = viewportDimension;

        // The offset stays 0 while detached or when no series area exists.
        int offset = 0;

        if (this.isAttached()) {
            final ILayoutable renderableSeriesArea = parentSurface.getRenderableSeriesArea();

            if (renderableSeriesArea != null) {
                final Rect seriesAreaBounds = renderableSeriesArea.getLayoutRect();
                final Rect axisBounds = this.getLayoutRect();

                // For example, a horizontal axis whose left is 60 over a series area whose left is
                // 50 gets offset 10; vertical axes compare top edges instead.
                offset = this.isHorizontalAxis() ? axisBounds.left - seriesAreaBounds.left : axisBounds.top - seriesAreaBounds.top;
            }
        }

        axisParams.offset = offset;
    }

    /**
     * The layout manager learns both old and new placement. Calculators are rebuilt only when a
     * surface and layout manager exist, while the layout notification and invalidation always run.
     */
    private void notifyAxisPlacementChanged(final AxisAlignment prevAxisAlignment, final boolean prevCenterAxis, final AxisAlignment axisAlignment, final boolean centerAxis) {
        @SuppressWarnings("TypeMayBeWeakened") final IIxveVioSurface surface = this.parentSurface;

        if (surface != null) {
            @SuppressWarnings("TypeMayBeWeakened") final ILayoutManager layoutManager = surface.getLayoutManager();

            if (layoutManager != null) {
                layoutManager.onAxisPlacementChanged(this, prevAxisAlignment, prevCenterAxis, axisAlignment, centerAxis);
                // Rebuilt after the layout manager has handled the change.
                recreateCalculators();
            }
        }

        notifyLayoutChanged();
        invalidateElement(true);
    }

    /**
     * Tells the layout manager and both renderers that their cached layout is stale; all three are
     * installed in the constructor, so they are never null here.
     */
    private void notifyLayoutChanged() {
        axisLayoutManager.onAxisLayoutChanged();
        axisRenderer.onAxisLayoutChanged();
        titleRenderer.onAxisLayoutChanged();
    }

    /**
     * Runs under suspendUpdates, so invalidateElement inside only records dirty flags; dispose in
     * finally ends the suspension even if a setter throws.
     */
    private void updateWeakFlags(final boolean oldPrimaryValue, final boolean weakValue) {
        final IDisposable holder = this.suspendUpdates();

        try {
            drawMinorGridLines.setWeakValue(weakValue);
            drawMajorGridLines.setWeakValue(weakValue);
            drawMajorBands.setWeakValue(weakValue);

            invalidateElement(true);
        } finally {
            holder.dispose();
        }
    }

    /**
     * Flags are OR-ed, so a false argument never clears pending work.
     */
    @Override
    public void invalidateElement(final boolean recomputeLayout) {
        layoutDirty |= recomputeLayout;
        measurementsInvalid |= recomputeLayout;

        // The dirty flags are set before this check, so a suspended invalidation still takes
        // effect on the next measurement and update pass.
        if (getIsSuspended()) {
            IxveVioDebugLogger.instance().writeLine("Axis", "IsSuspended=true. Ignoring InvalidateElement() call");
            return;
        }

        invalidateParentSurface();
    }

    private void invalidateParentSurface() {
        final IIxveVioSurface surface = parentSurface;
        if (surface != null) {
            surface.invalidateElement();
        }
    }

    /**
     * Does nothing unless measurements were invalidated. It then refreshes ticks and labels,
     * measures unless GONE, and marks layout dirty for update.
     */
    @Override
    public final void updateAxisMeasurements() {
        if (measurementsInvalid) {
            try {
                getTickProvider().update();
                getLabelProvider().update();
            } finally {
                measurementsInvalid = false;
            }

            // A GONE axis gets an empty layout state instead of a measurement, so it takes up no
            // room.
            if (getVisibility() != View.GONE) {
                try {
                    axisLayoutManager.measure(axisRenderer, titleRenderer, axisLayoutState);
                } finally {
                    // Set in finally so update lays out again even when measuring failed.
                    layoutDirty = true;
                }
            } else {
                axisLayoutState.clear();
            }
        }
    }

    /**
     * These static helpers let code outside the class reach private members of a given axis.
     */
    public static void updateWeakFlagsOf(AxisBase<?> axisBase, boolean oldPrimaryValue, boolean weakValue) {
        axisBase.updateWeakFlags(oldPrimaryValue, weakValue);
    }

    public static void notifyLayoutChanged(AxisBase<?> axisBase) {
        axisBase.notifyLayoutChanged();
    }

    /**
     * Overwrites the flag isValidForDrawing reads; the next attachTo reruns the license check and
     * replaces it.
     */
    public static void setValidForDrawing(AxisBase<?> axisBase, boolean validForDrawing) {
        axisBase.validForDrawing = validForDrawing;
    }

    /**
     * Alignment changes pass the old and new alignment with the center flag unchanged; the same
     * value is a no-op.
     */
    @Override
    public final void setAxisAlignment(final AxisAlignment axisAlignment) {
        if (this.axisAlignment == axisAlignment) {
            return;
        }

        AxisAlignment oldValue = this.axisAlignment;

        this.axisAlignment = axisAlignment;

        notifyAxisPlacementChanged(oldValue, this.centerAxis, axisAlignment, this.centerAxis);
    }
}

/*
 * Adds a list of AnnotationLabel children to a line annotation and fills their text with a
 * formatted axis value. Whenever updateCoordinates runs, the annotation reads X1 or Y1 (depending
 * on whether getUsedAxis is an X axis), formats it through the value provider and pushes the
 * result as a weak text value into each label. The labels follow the annotation's lifecycle: they
 * are attached to the same service container after the annotation attaches and detached before it
 * detaches, and a collection observer attaches added labels and detaches removed ones. Visibility,
 * stroke style and theme changes are forwarded to every label. The nested placement strategy lays
 * each label out with a resolved placement and adds label hits to adorner selection.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.AxisInfo;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.ViewUtil;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

public abstract class LineAnnotationWithLabelsBase extends LineAnnotation {

    /**
     * Starts with a DefaultFormattedValueProvider. Setting the provider to null stops
     * updateLabelValue from changing the label value at all.
     */
    public final SmartProperty<IFormattedValueProvider> formattedValueProperty = new SmartProperty<>(new DefaultFormattedValueProvider());

    public final SmartProperty<CharSequence> labelValueProperty = new SmartProperty<>();

    public final AnnotationLabelCollection annotationLabels = new AnnotationLabelCollection();

    /**
     * This is a cache reused across updates. It is rebuilt with hitTest only when it is empty or
     * belongs to a different axis instance (compared by reference), and otherwise it is updated in
     * place.
     */
    private AxisInfo axisInfo;

    public abstract LabelPlacement getDefaultLabelPlacement();

    public abstract IAxis getUsedAxis();

    public final IFormattedValueProvider getFormattedLabelValueProvider() {
        return formattedValueProperty.getValue();
    }

    public final void setFormattedLabelValueProvider(IFormattedValueProvider formattedValueProvider) {
        formattedValueProperty.setStrongValue(formattedValueProvider);
    }

    public final CharSequence getLabelValue() {
        return labelValueProperty.getValue();
    }

    public final void setLabelValue(CharSequence value) {
        labelValueProperty.setStrongValue(value);
    }

    @Override
    public final void refreshLabels() {
        // Passing the same collection as both the old and new lists detaches and then reattaches
        // every label. When the annotation is not attached, nothing happens.
        updateLabels(annotationLabels, annotationLabels);
    }

    @Override
    public final void resetLabels() {
        // Does the same as refreshLabels: a full detach and reattach of the current labels, and
        // nothing when unattached.
        updateLabels(annotationLabels, annotationLabels);
    }

    public final IAnnotationSurface getLabelSurface(LabelPlacement labelPlacement) {
        // Auto is resolved to the subclass default first, so the checks below only ever see a
        // concrete placement.
        if (labelPlacement == LabelPlacement.Auto) {
            labelPlacement = getDefaultLabelPlacement();
        }

        if (labelPlacement == LabelPlacement.Axis) {
            // For Axis placement the label goes on the used axis's modifier surface, so
            // getUsedAxis must not be null on this path.
            return getUsedAxis().getAxisModifierSurface();
        }

        final IIxveVioSurface parentSurface = getParentSurface();

        // For every other placement the surface follows the annotation's own layer: BelowChart
        // uses the underlay, and any other value uses the overlay.
        if (getAnnotationSurface() == AnnotationSurfaceEnum.BelowChart) {
            return parentSurface.getAnnotationUnderlaySurface();
        } else {
            return parentSurface.getAnnotationOverlaySurface();
        }
    }

    @Override
    public final void applyStrokeStyle(PenStyle stroke) {
        // After the line's own stroke is applied, each label's updateStyle is called so the labels
        // can restyle after the stroke change.
        super.applyStrokeStyle(stroke);

        for (int i = 0; i < annotationLabels.size(); i++) {
            final AnnotationLabel label = annotationLabels.get(i);
            label.updateStyle();
        }
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        for (int i = 0; i < annotationLabels.size(); i++) {
            final AnnotationLabel label = annotationLabels.get(i);
            label.applyThemeProvider(themeProvider);
        }
    }

    @Override
    public void attachTo(IServiceContainer services) {
        // The annotation attaches first, so the getServices call inside attachLabels runs only
        // after the base class has been attached.
        super.attachTo(services);
        attachLabels(annotationLabels);
    }

    @Override
    public void detach() {
        // This is the reverse of attachTo: labels are detached while the annotation is still
        // attached, and the base detach runs last.
        detachLabels(annotationLabels);
        super.detach();
    }

    public LineAnnotationWithLabelsBase(Context context) {
        super(context);
        initView();
    }

    public LineAnnotationWithLabelsBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LineAnnotationWithLabelsBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LineAnnotationWithLabelsBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The observer is registered in every constructor, so any later add to or removal from
        // annotationLabels goes through updateLabels.
        annotationLabels.addObserver(annotationLabelsObserver);
    }

    @Override
    public final void updateCoordinates(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        // The order matters: the base class first recomputes the coordinates, then the label value
        // is derived from them, and only then is the value copied into the labels.
        super.updateCoordinates(xCalculator, yCalculator);
        updateLabelValue();

        for (int i = 0, size = annotationLabels.size(); i < size; i++) {
            final AnnotationLabel label = annotationLabels.get(i);
            final LineAnnotationWithLabelsBase annotation = label.parentAnnotation;

            // Labels with no parentAnnotation are skipped. Each other label takes its text from
            // its own parent's label value, set as a weak value.
            if (annotation != null) {
                final CharSequence labelValue = annotation.getLabelValue();
                label.textProperty.setWeakValue(labelValue);
            }
        }
    }

    @Override
    public void makeVisible() {
        super.makeVisible();
        showLabels();
    }

    @Override
    public void makeInvisible() {
        super.makeInvisible();
        hideLabels();
    }

    private void showLabels() {
        for (int i = 0; i < annotationLabels.size(); i++) {
            final AnnotationLabel label = annotationLabels.get(i);
            label.makeVisible();
        }
    }

    private void hideLabels() {
        for (int i = 0; i < annotationLabels.size(); i++) {
            final AnnotationLabel label = annotationLabels.get(i);
            label.makeInvisible();
        }
    }

    private void updateLabelValue() {
        final IAxis axis = getUsedAxis();
        // An X axis reads X1 and any other axis reads Y1. With no axis, the value is null and the
        // label value is left unchanged.
        final Comparable axisValue = axis != null ? (axis.isXAxis() ? getX1() : getY1()) : null;
        final IFormattedValueProvider formattedValueProvider = getFormattedLabelValueProvider();

        if (axisValue != null && formattedValueProvider != null) {
            // The AxisInfo is created once per axis and then updated in place for later values,
            // which avoids a new hitTest on each coordinate update.
            if (axisInfo == null || axisInfo.getAxis() != axis) {
                axisInfo = axis.hitTest(axisValue);
            } else {
                axisInfo.update(axisValue);
            }

            final CharSequence formattedValue = formattedValueProvider.formatValue(axisInfo);
            labelValueProperty.setWeakValue(formattedValue);
        }
    }

    private void attachLabels(List labels) {
        final IServiceContainer services = getServices();

        for (int i = 0, count = labels.size(); i < count; i++) {
            final AnnotationLabel label = (AnnotationLabel) labels.get(i);
            label.attachTo(services);
        }
    }

    private void detachLabels(List labels) {
        for (int i = 0, count = labels.size(); i < count; i++) {
            final AnnotationLabel label = (AnnotationLabel) labels.get(i);
            label.detach();
        }
    }

    private void updateLabels(List oldLabels, List newLabels) {
        // Labels added before the annotation is attached are not attached here. attachTo attaches
        // the whole collection later.
        if (!isAttached()) {
            return;
        }

        // The old labels are detached before the new ones are attached. For a plain add, the old
        // list is empty or null and only the attach part matters; a removal works the other way
        // round.
        detachLabels(oldLabels);

        attachLabels(newLabels);
    }

    /**
     * Forwards the removed and added items of each collection change to updateLabels, so the
     * labels' attachment follows the contents of annotationLabels.
     */
    private final ICollectionObserver<AnnotationLabel> annotationLabelsObserver = new ICollectionObserver<AnnotationLabel>() {
        @Override
        public void onCollectionChanged(ObservableCollection<AnnotationLabel> sender, CollectionChangedEventArgs args) {
            final List oldItems = args.getOldItems();
            final List newItems = args.getNewItems();

            handleLabelsChanged(LineAnnotationWithLabelsBase.this, oldItems, newItems);
        }
    };

    public static void handleLabelsChanged(LineAnnotationWithLabelsBase annotation, List oldItems, List newItems) {
        annotation.updateLabels(oldItems, newItems);
    }

    public static abstract class CartesianAnnotationWithLabelsPlacementStrategyBase<TAnnotation extends LineAnnotationWithLabelsBase> extends LineAnnotationBase.CartesianAnnotationPlacementStrategy<TAnnotation> {

        public CartesianAnnotationWithLabelsPlacementStrategyBase(AnnotationBase annotation, boolean enableDrag) {
            super(annotation, enableDrag);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams) {
            // The base strategy first makes the annotation fill its parent. Each label is then
            // placed through its own labelLayoutParams rather than the annotation's.
            super.placeAnnotation(coordinates, layoutParams);

            final LineAnnotationWithLabelsBase annotation = (LineAnnotationWithLabelsBase) this.annotation;

            for (int i = 0; i < annotation.annotationLabels.size(); i++) {
                final AnnotationLabel label = annotation.annotationLabels.get(i);
                final CanvasLayout.LayoutParams lp = label.labelLayoutParams;

                LabelPlacement labelPlacement = label.getLabelPlacement();
                // A label set to Auto takes the owning annotation's default placement, so
                // placeLabel always receives a resolved value.
                if (labelPlacement == LabelPlacement.Auto) {
                    labelPlacement = annotation.getDefaultLabelPlacement();
                }

                placeLabel(coordinates, lp, labelPlacement);
            }
        }

        public abstract void placeLabel(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams, LabelPlacement labelPlacement);

        @Override
        public IAnnotationAdornerAction selectAdornerActionForPoint(float x, float y, IAdornerLayer adornerLayer) {
            // An action from the base strategy, such as a grip or line hit, takes priority. Labels
            // are checked only when the base returns null.
            final IAnnotationAdornerAction action = super.selectAdornerActionForPoint(x, y, adornerLayer);

            if (action != null) {
                return action;
            }

            final LineAnnotationWithLabelsBase lineAnnotation = (LineAnnotationWithLabelsBase) annotation;

            for (int i = 0; i < lineAnnotation.annotationLabels.size(); i++) {
                final AnnotationLabel label = lineAnnotation.annotationLabels.get(i);
                // The first label whose bounds contain the point produces a label adorner action.
                // If the point falls in no label, the method returns null.
                if (ViewUtil.isPointWithinBounds(label, x, y, adornerLayer)) {
                    return createLabelAdornerAction();
                }
            }

            return null;
        }

        public abstract IAnnotationAdornerAction createLabelAdornerAction();
    }
}

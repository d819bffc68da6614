/*
 * Shows a text label pinned to a coordinate on one chart axis, built from an inflated layout that
 * puts a TextView inside a RotateLinearLayout. Each update resolves the axis, which is the Y axis
 * when the surface is YAxis and the X axis otherwise. It refreshes an AxisInfo for the current X1
 * or Y1 value, passes it to the formatted value provider, and posts the resulting text to the
 * TextView on the UI thread. The axis alignment then sets padding on one side and decides whether
 * the label is rotated, and draw clips the view to a shape that points out into that padding. The
 * nested placement strategy hands grip drawing, hit testing, dragging, bounds checks and layout
 * reset to AxisAnnotationHelpers for the resolved axis.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.R;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.axes.AxisInfo;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.charting.visuals.layout.RotateLinearLayout;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.NotifiableSmartPropertyInteger;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.common.FontStyle;

/**
 * An <b>AxisMarkerAnnotation</b> allows the marking of a point along a chart's X or Y <see cref="IAxis"/>. Use the
 * <b>AxisMarkerAnnotation</b> to have a textual label, the value of which is bound to the coordinate along the chart's
 * <see cref="IAxis"/>.
 */
public class AxisMarkerAnnotation extends AnchorPointAnnotation
{
    /**
     * Reused across draw calls and rewound after each clipped draw, so every buildClipPath call
     * starts from an empty path.
     */
    private final Path clipPath = new Path();
    /**
     * Defaults to DefaultFormattedValueProvider. Setting a non-null provider reformats the label
     * at once from the current axisInfo, while setting null leaves the current text in place.
     */
    public final ObservableSmartProperty<IFormattedValueProvider>
            formattedValueProvider = new ObservableSmartProperty<>(new ObservableSmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object sender, Object newValue) {
            if (newValue != null) {
                AxisMarkerAnnotation.this.updateFormattedValue((IFormattedValueProvider) newValue);
            }
        }
    }, new DefaultFormattedValueProvider());

    /**
     * Each new text value reaches the TextView through Dispatcher.runOnUiThread rather than being
     * written directly inside the listener.
     */
    public final ObservableSmartProperty<CharSequence> formattedValue = new ObservableSmartProperty<>(new ObservableSmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object sender, final Object newValue) {
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setText((CharSequence) newValue);
                }
            });
        }
    });

    /**
     * Guard.as yields the new value as a FontStyle; when the result is non-null it styles the
     * TextView, and a null result skips styling.
     */
    public final ObservableSmartProperty<FontStyle> fontStyle = new ObservableSmartProperty<>(new ObservableSmartProperty.IPropertyChangeListener() {
        @Override
        public void onPropertyChanged(Object sender, Object newValue) {
            FontStyle fontStyle = Guard.as(newValue, FontStyle.class);
            if (fontStyle != null) {
                fontStyle.initTextView(textView);
            }
        }
    });

    /**
     * Defaults to 8 pixels. The value is both the padding that setLayoutFlags puts on one side and
     * the depth of the point that buildClipPath cuts into that padding; a value of 0 or less turns
     * clipping off. Any change schedules refreshRunnable on the UI thread.
     */
    public final NotifiableSmartPropertyInteger markerPointWidth = new NotifiableSmartPropertyInteger(
            new IPropertyChangeListener() {
        @Override
        public void onPropertyChanged() {
            Dispatcher.runOnUiThread(refreshRunnable);
        }
    }, 8);

    /**
     * Written only by setLayoutFlags: true for Top and Bottom alignments and for Auto on an X
     * axis. update then passes it to rotateLayout.
     */
    private boolean shouldRotate;
    /**
     * Holds the hit-test result for the current axis coordinate, or null when that coordinate is
     * null. It is updated in place while the axis instance stays the same.
     */
    private AxisInfo axisInfo;
    private TextView textView;
    private RotateLinearLayout rotateLayout;

    // =========================== Dependency Properties ===========================

    /**
     * Gets or sets the font presentation parameters for the text shown in the <b>AxisMarkerAnnotation</b>
     */
    public final FontStyle getFontStyle() {
        return fontStyle.getValue();
    }

    public final void setFontStyle(FontStyle fontStyle) {
        this.fontStyle.setStrongValue(fontStyle);
    }

    /**
     * Gets or sets the formatted text shown in the <b>AxisMarkerAnnotation</b>
     */
    public final CharSequence getFormattedValue() {
        return formattedValue.getValue();
    }

    public final void setFormattedValue(CharSequence formattedValue) {
        this.formattedValue.setStrongValue(formattedValue);
    }

    /**
     * Gets or sets the provider of value formatting functionality.
     */
    public final IFormattedValueProvider getFormattedValueProvider() {
        return formattedValueProvider.getValue();
    }

    public final void setFormattedValueProvider(IFormattedValueProvider formattedValueProvider) {
        this.formattedValueProvider.setStrongValue(formattedValueProvider);
    }

    /**
     * Gets or sets the width of the marker point in pixels.
     */
    public final int getMarkerPointWidth() {
        return markerPointWidth.getValue();
    }

    public final void setMarkerPointWidth(int value) {
        markerPointWidth.setStrongValue(value);
    }

    // =========================== Constructors ===========================

    public AxisMarkerAnnotation(Context context) {
        super(context);
        initLayout(context);
    }

    public AxisMarkerAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    public AxisMarkerAnnotation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public AxisMarkerAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Inflates the layout with this view as parent and attaches it, so the text and rotate views
     * can be found by id right away. The Y axis surface and centred anchors are then applied as
     * weak values.
     */
    private void initLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.axis_marker_annotation_layout, this, true);

        textView = (TextView)findViewById(R.id.text);
        rotateLayout = (RotateLinearLayout)findViewById(R.id.rotateLayout);

        annotationSurfaceProperty.setWeakValue(AnnotationSurfaceEnum.YAxis);
        horizontalAnchorPointProperty.setWeakValue(HorizontalAnchorPoint.Center);
        verticalAnchorPointProperty.setWeakValue(VerticalAnchorPoint.Center);
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        // The theme's rubber band stroke colour becomes the fill only when no background exists,
        // so an explicitly set background is kept.
        Drawable background = getBackground();
        if (background == null) {
            setBackgroundColor(themeProvider.getRubberBandStrokeStyle().getColor());
        }
    }

    /**
     * Created by createPlacementStrategy with isVertical false. Every override resolves the axis
     * through annotation.getAxis() and delegates to AxisAnnotationHelpers, except
     * createAdornerAction.
     */
    public static class CartesianAnnotationPlacementStrategy<T extends AxisMarkerAnnotation>
            extends CartesianAnchorPointAnnotationPlacementStrategyBase<T> {


        public CartesianAnnotationPlacementStrategy(AnnotationBase annotation, boolean isVertical) {
            super(annotation, isVertical);
        }

        @Override
        public final void draw2(Canvas canvas, AnnotationCoordinates coords) {
            T annotation = this.annotation;
            AxisAnnotationHelpers.drawAxisGrip(annotation.getAxis(), annotation.getResizingGrip(), canvas, coords);
        }

        @Override
        public final int hitTest(float x, float y, AnnotationCoordinates coords) {
            T annotation = this.annotation;
            return AxisAnnotationHelpers.hitTestAxisGrip(annotation.getAxis(), annotation.getResizingGrip(), x, y, coords);
        }

        @Override
        public final IAnnotationAdornerAction createAdornerAction(int cursorId) {
            // cursorId is ignored: every cursor gets a DragAction that moves this annotation.
            return new DragAction(this.annotation);
        }

        @Override
        public final void drag(AnnotationCoordinates coords, float dragX, float dragY, IAnnotationSurface surface) {
            T annotation = this.annotation;
            AxisAnnotationHelpers.updateAxisCoordinate(annotation, annotation.getAxis(), dragX, dragY, surface, coords);
        }

        @Override
        public boolean isInBounds(AnnotationCoordinates coords, IAnnotationSurface annotationSurface) {
            return AxisAnnotationHelpers.isAxisCoordinateInBounds(annotation.getAxis(), coords, annotationSurface);
        }

        @Override
        public void placeAnnotation(AnnotationCoordinates coords, CanvasLayout.LayoutParams params) {
            // The anchor-point base lays out first, and only then does the helper adjust the
            // params for the axis, so the helper's changes are the ones that remain.
            super.placeAnnotation(coords, params);
            AxisAnnotationHelpers.resetAxisLayout(annotation.getAxis(), params);
        }

    }

    @Override
    public final Comparable fromCoordinate(IAxis axis, float value) {
        // Adds the axis offset before the base conversion. For example, with an offset of 40,
        // pixel 10 is converted as pixel 50.
        return super.fromCoordinate(axis, value + axis.getAxisOffset());
    }

    @Override
    public final float toCoordinate(Comparable value, int size, ICoordinateCalculator calculator, Direction2D axis) {
        // Subtracts the calculator's coordinate offset from the base result. For example, a base
        // coordinate of 150 with an offset of 40 gives 110.
        float coordinate = super.toCoordinate(value, size, calculator, axis);
        return coordinate - calculator.getCoordinatesOffset();
    }

    @Override
    public final void tryUpdate(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        IAxis axis = getAxis();
        // Only the calculator for the resolved axis's own direction has to be non-null. An X axis
        // with a null yCalculator still updates, but nothing updates when no axis resolves.
        if (axis != null && (axis.isXAxis() ? xCalculator != null : yCalculator != null)) {
            update(xCalculator, yCalculator);
        }
    }

    @Override
    public final void update(ICoordinateCalculator xCalculator, ICoordinateCalculator yCalculator) {
        // The steps run in a fixed order: base update, then the axis info from the new
        // coordinates, then the text, then padding and rotation. Formatting has to follow
        // updateAxisInfo so the provider sees the current AxisInfo. When no axis resolves, the
        // method stops after the base update.
        super.update(xCalculator, yCalculator);

        IAxis axis = getAxis();
        if (axis == null) {
            return;
        }

        updateAxisInfo(axis);
        updateFormattedValue(getFormattedValueProvider());
        setLayoutFlags(axis); // sets padding and rotation based on the axis alignment
        boolean rotate = shouldRotate;
        rotateLayout.setShouldRotate(rotate);
    }

    private void updateAxisInfo(IAxis axis) {
        // An X axis is read at X1 and any other axis at Y1. An existing AxisInfo is updated in
        // place only when it belongs to the same axis instance (reference comparison); otherwise a
        // fresh axis hitTest replaces it.
        Comparable axisCoordinate = axis.isXAxis() ? getX1() : getY1();
        if (axisCoordinate == null) {
            axisInfo = null;
        } else {
            AxisInfo info = axisInfo;
            if (info != null && info.getAxis() == axis) {
                axisInfo.update(axisCoordinate);
            } else {
                axisInfo = axis.hitTest(axisCoordinate);
            }
        }
    }

    private void updateFormattedValue(IFormattedValueProvider valueProvider) {
        // A null provider leaves the text unchanged; otherwise the formatted result is stored as a
        // weak value.
        if (valueProvider != null) {
            this.formattedValue.setWeakValue(valueProvider.formatValue(axisInfo));
        }
    }

    private void setLayoutFlags(IAxis axis) {
        // Padding of markerPointWidth goes on the side opposite the alignment's name: Top gets
        // bottom padding, Bottom gets top, Left gets right, and Right gets left. Auto behaves like
        // Bottom on an X axis and like Right on a Y axis. Any other alignment throws
        // IllegalArgumentException.
        switch (axis.getAxisAlignment()) {
            case Top:
                shouldRotate = true;
                setPadding(0, 0, 0, getMarkerPointWidth());
                break;
            case Bottom:
                shouldRotate = true;
                setPadding(0, getMarkerPointWidth(), 0, 0);
                break;
            case Left:
                shouldRotate = false;
                setPadding(0, 0, getMarkerPointWidth(), 0);
                break;
            case Right:
                shouldRotate = false;
                setPadding(getMarkerPointWidth(), 0, 0, 0);
                break;
            case Auto:
                if (axis.isXAxis()) {
                    shouldRotate = true;
                    setPadding(0, getMarkerPointWidth(), 0, 0);
                } else {
                    shouldRotate = false;
                    setPadding(getMarkerPointWidth(), 0, 0, 0);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public final IAxis getAxis() {
        // Any surface value other than YAxis resolves to the X axis.
        return getAnnotationSurface() == AnnotationSurfaceEnum.YAxis ? getYAxis() : getXAxis();
    }

    @Override
    public final IAnnotationPlacementStrategy createPlacementStrategy() {
        return new CartesianAnnotationPlacementStrategy<>(this, false);
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip path is rebuilt on every draw from the current size and padding. The save and
        // restore pair confines the clip to this draw, and rewind empties the path for the next
        // call.
        Path clipPath = this.clipPath;
        if (buildClipPath(clipPath)) {
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
            clipPath.rewind();
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Traces the content rectangle inside the padding and, on each side that has padding, adds a
     * point from that edge's midpoint out to the view edge. For example, with width 100, height 40
     * and only left padding 8, the path runs (8,0), (100,0), (100,40), (8,40), (0,20) and closes,
     * giving a rectangle with a point facing left. A width of 0 or less returns false, and the
     * view is then drawn unclipped.
     */
    private boolean buildClipPath(Path clipPath) {
        int markerPointWidth = getMarkerPointWidth();
        if (markerPointWidth <= 0) {
            return false;
        }
        int ptl = getPaddingLeft();
        int ptt = getPaddingTop();
        int ptr = getPaddingRight();
        int ptb = getPaddingBottom();
        int width = getWidth();
        int height = getHeight();
        int pbr = width - ptr;
        int pbb = height - ptb;
        clipPath.moveTo(ptl, ptt);
        if (ptt != 0) {
            clipPath.lineTo(width / 2, 0);
        }
        clipPath.lineTo(pbr, ptt);
        if (ptr != 0) {
            clipPath.lineTo(width, height / 2);
        }
        clipPath.lineTo(pbr, pbb);
        if (ptb != 0) {
            clipPath.lineTo(width / 2, height);
        }
        clipPath.lineTo(ptl, pbb);
        if (ptl != 0) {
            clipPath.lineTo(0, height / 2);
        }
        clipPath.close();
        return true;
    }
}

/*
 * A text annotation that sits on an axis: the Y axis by default, centred on its point in both
 * directions. getAxis picks the Y or X axis from the annotation surface. The nested strategy
 * passes grip drawing, hit testing, dragging, bounds checks and the cross-axis layout edge to
 * AxisAnnotationHelpers for that axis, and leaves the rest of the placement to the text placement
 * base. getPixelCoordinate subtracts the calculator's coordinates offset from the base result, and
 * toCoordinate adds the axis offset before the base conversion.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

public class AxisLabelAnnotation extends TextAnnotationBase 
{
	public AxisLabelAnnotation(Context context) 
	{
		super(context);
		// Each constructor applies the defaults after super has run.
		applyDefaults();
	}

	public AxisLabelAnnotation(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		applyDefaults();
	}

	public AxisLabelAnnotation(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		applyDefaults();
	}

	public AxisLabelAnnotation(Context context, AttributeSet attrs, int defStyle, int defStyleRes) 
	{
		super(context, attrs, defStyle, defStyleRes);
		applyDefaults();
	}

	private void applyDefaults()
	{
		// Weak defaults: the Y-axis surface and centred anchors in both directions.
		annotationSurfaceProperty.setWeakValue(AnnotationSurfaceEnum.YAxis);
		this.horizontalAnchorPointProperty.setWeakValue(HorizontalAnchorPoint.Center);
		this.verticalAnchorPointProperty.setWeakValue(VerticalAnchorPoint.Center);
	}

	public final IAxis getAxis()
	{
		// Any surface other than YAxis resolves to the X axis.
		return this.getAnnotationSurface() == AnnotationSurfaceEnum.YAxis ? this.getYAxis() : this.getXAxis(); 
	}

	@Override
	public final Comparable toCoordinate(final IAxis axis, float axisPixelCoordinate)
	{
		// Shifts the pixel by the axis offset before the base class converts it to a data value;
		// dragging reaches this through updateAxisCoordinate.
		axisPixelCoordinate += axis.getAxisOffset();
		return super.toCoordinate(axis, axisPixelCoordinate);
	}

	@Override
	public final IAnnotationPlacementStrategy createPlacementStrategy()
	{
		// The strategy is created with isClipped set to false.
		return new CartesianAnnotationPlacementStrategy(this, false);
	}

	@Override
	public final float getPixelCoordinate(Comparable coordinate, int side, final ICoordinateCalculator calculator, Direction2D direction) 
	{
		float relativePixelCoordinate = super.getPixelCoordinate(coordinate, side, calculator, direction);
		// Subtracts the calculator's offset from the base result: 340 with an offset of 40 gives
		// 300.
		relativePixelCoordinate -= calculator.getCoordinatesOffset();
		return relativePixelCoordinate;
	}

	public static class CartesianAnnotationPlacementStrategy extends CartesianTextAnnotationPlacementStrategyBase<AxisLabelAnnotation>
	{
		public CartesianAnnotationPlacementStrategy(final AnnotationBase annotation, final boolean isClipped)
		{
			super(annotation, isClipped);
		}

		@Override
		public final void draw2(final Canvas canvas, final AnnotationCoordinates coordinates)
		{
			final AxisLabelAnnotation annotation = (AxisLabelAnnotation) this.annotation;
			AxisAnnotationHelpers.drawAxisGrip(annotation.getAxis(), annotation.getResizingGrip(), canvas, coordinates);
		}

		@Override
		public final int hitTest(float x, float y, final AnnotationCoordinates coordinates)
		{
			final AxisLabelAnnotation annotation = (AxisLabelAnnotation) this.annotation;
			return AxisAnnotationHelpers.hitTestAxisGrip(annotation.getAxis(), annotation.getResizingGrip(), x, y, coordinates);
		}

		@Override
		public final void drag(final AnnotationCoordinates coordinates, final float dx, final float dy, final IAnnotationSurface subject)
		{
			final AxisLabelAnnotation annotation = (AxisLabelAnnotation) this.annotation;
			AxisAnnotationHelpers.updateAxisCoordinate(annotation, annotation.getAxis(), dx, dy, subject, coordinates);
		}

		@Override
		public final IAnnotationAdornerAction createDragAction(int side)
		{
			// Every side index gives the same DragAction over the whole annotation.
			return new DragAction(this.annotation);
		}

		@Override
		public boolean isInBounds(final AnnotationCoordinates coordinates, final IAnnotationSurface subject)
		{
			return AxisAnnotationHelpers.isAxisCoordinateInBounds(((AxisLabelAnnotation) this.annotation).getAxis(), coordinates, subject);
		}

		@Override
		public void placeAnnotation(AnnotationCoordinates coordinates, final CanvasLayout.LayoutParams layoutParams)
		{
			// The base places the label from pt1 first; resetAxisLayout then sets the cross-axis
			// edge to 0 for this axis's alignment.
			super.placeAnnotation(coordinates, layoutParams);

			final AxisLabelAnnotation annotation = (AxisLabelAnnotation) this.annotation;
			AxisAnnotationHelpers.resetAxisLayout(annotation.getAxis(), layoutParams);
		}
	}
}

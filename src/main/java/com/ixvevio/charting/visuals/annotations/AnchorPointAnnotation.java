/*
 * Gives an annotation a horizontal and a vertical anchor choice, plus a Cartesian placement
 * strategy built around the first point in AnnotationCoordinates. draw2 paints the resizing grip
 * at that point, shifted into canvas space by the surface bounds, and hitTest reports grip 0 or -1
 * for a miss. drag moves the point, pulls it back inside the surface if it leaves it, and writes
 * it back through setBasePoint. placeAnnotation turns the two anchor choices into layout-parameter
 * calls, so that the chosen side or centre of the annotation lands on the point.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.framework.SmartProperty;

public abstract class AnchorPointAnnotation extends AnnotationBase
{
    /**
     * Defaults are Left and Top, so unless changed the layout left and top are set straight from
     * the point; subclasses can replace these with weak values, as AxisLabelAnnotation does.
     */
    public final SmartProperty<HorizontalAnchorPoint> horizontalAnchorPointProperty = new SmartProperty<>(HorizontalAnchorPoint.Left);
    public final SmartProperty<VerticalAnchorPoint> verticalAnchorPointProperty = new SmartProperty<>(VerticalAnchorPoint.Top);

    public AnchorPointAnnotation(Context context)
    {
        super(context);
    }

    public final HorizontalAnchorPoint getHorizontalAnchorPoint()
    {
        return this.horizontalAnchorPointProperty.getValue();
    }

    public final VerticalAnchorPoint getVerticalAnchorPoint()
    {
        return this.verticalAnchorPointProperty.getValue();
    }

    public final void setHorizontalAnchorPoint(final HorizontalAnchorPoint horizontalAnchorPoint)
    {
        this.horizontalAnchorPointProperty.setStrongValue(horizontalAnchorPoint);
    }

    public final void setVerticalAnchorPoint(final VerticalAnchorPoint verticalAnchorPoint)
    {
        this.verticalAnchorPointProperty.setStrongValue(verticalAnchorPoint);
    }

    public AnchorPointAnnotation(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AnchorPointAnnotation(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public AnchorPointAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract static class CartesianAnchorPointAnnotationPlacementStrategyBase<T extends AnchorPointAnnotation> 
		extends CartesianAnnotationPlacementStrategyBase<T>
    {
    	public CartesianAnchorPointAnnotationPlacementStrategyBase(final AnnotationBase annotation, final boolean isClipped)
		{
			super(annotation, isClipped);
		}

		@Override
		public void draw2(final Canvas canvas, final AnnotationCoordinates coordinates)
		{
			final PointF pt1 = coordinates.pt1;
			final float x = pt1.x;
			final float y = pt1.y;
			// pt1 is relative to the annotation surface, so the surface's left and top are added
			// to draw the grip in canvas coordinates.
			final Rect annotationsSurfaceBounds = coordinates.annotationsSurfaceBounds;
			((AnchorPointAnnotation) this.annotation).getResizingGrip().onDraw(canvas, x + annotationsSurfaceBounds.left, y + annotationsSurfaceBounds.top);
		}

		@Override
		public int hitTest(final float x, final float y, final AnnotationCoordinates coordinates)
		{
			final PointF pt1 = coordinates.pt1;
			final float pointX = pt1.x;
			final float pointY = pt1.y;
			final IResizingGrip grip = ((AnchorPointAnnotation) this.annotation).getResizingGrip();
			// No surface offset is added here, unlike draw2, so x and y are compared with pt1 in
			// surface coordinates.
			if (grip.isHit(x, y, pointX, pointY))
			{
				// Index 0 names the single grip this strategy has; -1 means the touch missed it.
				return 0;
			}
			return -1;
		}

		@Override
		public void drag(final AnnotationCoordinates coordinates, float offsetX, float offsetY, final IAnnotationSurface subject)
		{
			final PointF pt1 = coordinates.pt1;
			float x = pt1.x;
			float y = pt1.y;

			// Candidate new position; it is only used to work out how far the offsets must be
			// pulled back.
			x += offsetX;
			y += offsetY;
			
			final int h = subject.getLayoutHeight();
			final int w = subject.getLayoutWidth();
			
			// keep the dragged point inside the surface
			if(!this.annotation.isCoordinateValid(x, w) || !this.annotation.isCoordinateValid(y, h))
			{
				// A NaN coordinate is set to 0, so it fails the range checks below and leaves its
				// offset as it was.
				if(Float.isNaN(x))
				{
					x = 0;
				}

				if(Float.isNaN(y))
				{
					y = 0;
				}
				
				// Shrinks the offset so the point lands on 0: pt1.x = 10 and offsetX = -25 give x
				// = -15, offsetX becomes -10, and the final x is 0.
				if(x < 0)
				{
					offsetX -= x;
				}
				
				// Pulls the point back to w - 1, the last pixel: with w = 100, pt1.x = 90 and
				// offsetX = 20, x = 110, offsetX becomes 20 - (110 - 99) = 9, and the final x is
				// 99.
				if(x > w)
				{
					offsetX -= x - (w - 1);
				}

				if(y < 0)
				{
					offsetY -= y;
				}
				
				if(y > h)
				{
					offsetY -= y - (h - 1);
				}
			}
			
			// Recomputed from the original point with the adjusted offsets, so the clamped
			// position replaces the unclamped candidate.
			x = pt1.x + offsetX;
			y = pt1.y + offsetY;
			
			final AnchorPointAnnotation annotation = (AnchorPointAnnotation) this.annotation;
			
			final IAxis xAxis = annotation.getXAxis();
			final IAxis yAxis = annotation.getYAxis();

			// Stores the pixel position as the annotation's base point, passing its own X and Y
			// axes for the conversion.
			annotation.setBasePoint(x, y, 0, xAxis, yAxis);
		}

		@Override
		public void placeAnnotation(final AnnotationCoordinates coordinates, final CanvasLayout.LayoutParams layoutParams)
		{
			final PointF point = coordinates.pt1;
			// Truncated to whole pixels for the layout parameters.
			final int x = (int)point.x;
			final int y = (int)point.y;

			final HorizontalAnchorPoint horizontalAnchorPoint = ((AnchorPointAnnotation) this.annotation).getHorizontalAnchorPoint();
			// Left sets the left edge directly; Center and Right pass alignment flags 1 and 2 to
			// setLeftWithAlignment.
			switch(horizontalAnchorPoint)
			{
				case Left:
					layoutParams.setLeft(x);
					break;
				case Center:
					layoutParams.setLeftWithAlignment(x, 1);
					break;
				case Right:
					layoutParams.setLeftWithAlignment(x, 2);
					break;
			}

			final VerticalAnchorPoint verticalAnchorPoint = ((AnchorPointAnnotation) this.annotation).getVerticalAnchorPoint();
			// Top sets the top edge directly; Center and Bottom pass alignment flags 4 and 8 to
			// setTopWithAlignment.
			switch(verticalAnchorPoint)
			{
				case Top:
					layoutParams.setTop(y);
					break;
				case Center:
					layoutParams.setTopWithAlignment(y, 4);
					break;
				case Bottom:
					layoutParams.setTopWithAlignment(y, 8);
					break;
			}
		}
    }
}

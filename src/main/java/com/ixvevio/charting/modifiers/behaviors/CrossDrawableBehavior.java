/*
 * Draws a small X-shaped marker centred on the current point into the behavior's overlay. The
 * marker size is fixed at 5 device-independent pixels, converted to screen pixels on attach. The
 * paint is a public field for owners to style.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixvevio.charting.modifiers.IChartModifierCore;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.core.IServiceContainer;

public class CrossDrawableBehavior<T extends IChartModifierCore> extends DrawableBehavior<T>
{
	private final Path crossPath = new Path();
	public final Paint tooltipPointMarkerPaint = new Paint();

	private float markerRadius;

	public CrossDrawableBehavior(Class<T> modifierType)
	{
		super(modifierType);
	}

	@Override
	public void attachTo(IServiceContainer services)
	{
		super.attachTo(services);

		// Half the cross's width, in dp; attachTo converts it with the display metrics
		// transformer.
		final float radius = 5f;

		final IDisplayMetricsTransformer transformer = services.getService(IDisplayMetricsTransformer.class);
		this.markerRadius = transformer.transformFromDeviceIndependentPixels(radius);
	}

	@Override
	public final void drawContent(Canvas canvas)
	{
		if (!hasValidPoint())
		{
			return;
		}

		final float pointX = currentPoint.x;
		final float pointY = currentPoint.y;

		// Two diagonals of a square with sides of twice markerRadius: at radius 10 and point (100,
		// 50) the lines run (90,40)-(110,60) and (90,60)-(110,40).
		crossPath.moveTo(pointX - markerRadius, pointY - markerRadius);
		crossPath.lineTo(pointX + markerRadius, pointY + markerRadius);
		crossPath.moveTo(pointX - markerRadius, pointY + markerRadius);
		crossPath.lineTo(pointX + markerRadius, pointY - markerRadius);

		canvas.drawPath(crossPath, tooltipPointMarkerPaint);

		// rewind empties the path but keeps its storage, so the next draw starts clean without
		// reallocating.
		crossPath.rewind();
	}
}

/*
 * Draws a small X-shaped marker centred on the current point for a pie chart tooltip modifier. The
 * marker is 5 device-independent pixels, converted on attach, and uses the modifier's tooltip
 * point marker paint.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixvevio.charting.modifiers.PieChartTooltipModifier;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.core.IServiceContainer;

public class PieChartCrossDrawableBehavior<T extends PieChartTooltipModifier> extends DrawableBehavior<T>
{
	private final Path crossPath = new Path();

	private float markerRadius;

	public PieChartCrossDrawableBehavior(Class<T> modifierType)
	{
		super(modifierType);
	}

	@Override
	public void attachTo(IServiceContainer services)
	{
		super.attachTo(services);

		// Half the cross's width in dp, converted to pixels with the display metrics transformer.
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

		final Paint paint = ((PieChartTooltipModifier) modifier).getTooltipPointMarkerPaint();

		// Two diagonals through the point: at radius 8 and point (40, 40) the lines run
		// (32,32)-(48,48) and (32,48)-(48,32).
		crossPath.moveTo(pointX - markerRadius, pointY - markerRadius);
		crossPath.lineTo(pointX + markerRadius, pointY + markerRadius);
		crossPath.moveTo(pointX - markerRadius, pointY + markerRadius);
		crossPath.lineTo(pointX + markerRadius, pointY - markerRadius);

		canvas.drawPath(crossPath, paint);

		// Resets the reused path so each draw starts empty.
		crossPath.rewind();
	}
}

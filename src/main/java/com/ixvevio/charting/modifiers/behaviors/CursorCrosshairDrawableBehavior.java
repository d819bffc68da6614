/*
 * Draws a full crosshair through the current point: a vertical line spanning the canvas height and
 * a horizontal line spanning its width. The paint is read from the CursorModifier on every draw.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ixvevio.charting.modifiers.CursorModifier;

public class CursorCrosshairDrawableBehavior<T extends CursorModifier> extends DrawableBehavior<T>
{
	private final Path crosshairPath = new Path();

	public CursorCrosshairDrawableBehavior(Class<T> modifierType)
	{
		super(modifierType);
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

		// The cast relies on attachTo having checked the modifier against the modifier type.
		final Paint paint = ((CursorModifier) modifier).getCrosshairPaint();

		crosshairPath.moveTo(pointX, 0);
		crosshairPath.lineTo(pointX, canvas.getHeight());
		crosshairPath.moveTo(0, pointY);
		crosshairPath.lineTo(canvas.getWidth(), pointY);

		canvas.drawPath(crosshairPath, paint);

		// Clears the reused path so lines from this frame are not drawn again on the next one.
		crosshairPath.rewind();
	}
}

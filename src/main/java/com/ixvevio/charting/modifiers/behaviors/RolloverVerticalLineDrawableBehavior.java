/*
 * Draws the rollover line across the whole canvas at the current touch point when the modifier
 * asks for one. When the x axis is horizontal the line is vertical at the point's x; otherwise,
 * including when there is no x axis, it is horizontal at the point's y.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Path;

import com.ixvevio.charting.modifiers.RolloverModifier;
import com.ixvevio.charting.visuals.axes.IAxis;

public class RolloverVerticalLineDrawableBehavior<T extends RolloverModifier> extends DrawableBehavior<T> {

	private final Path linePath;
	
	public RolloverVerticalLineDrawableBehavior(final Class<T> modifierType) {
		super(modifierType);
		
		linePath = new Path();
	}
		
	@Override
	public final void drawContent(final Canvas canvas) {
		if(hasValidPoint()){	
			final IAxis xAxis = modifier.getXAxis();
			final boolean isHorizontalAxis = xAxis != null && xAxis.isHorizontalAxis();
			
			if (modifier.getDrawVerticalLine()) {
				if(isHorizontalAxis){
					linePath.moveTo(currentPoint.x, 0);
					linePath.lineTo(currentPoint.x, canvas.getHeight());
				}
				else{
					linePath.moveTo(0, currentPoint.y);
					linePath.lineTo(canvas.getWidth(), currentPoint.y);
				}
				
				canvas.drawPath(linePath, modifier.getVerticalLinePaint());
				// The path object is reused between draws, so it is rewound after each draw to
				// keep old segments from building up.
				linePath.rewind();
			}
		}
	}
}

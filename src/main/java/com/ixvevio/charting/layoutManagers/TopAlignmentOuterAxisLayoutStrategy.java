/*
 * Measures and positions horizontal axes that sit outside the chart's top edge. measureAxes
 * refreshes each axis, sums height plus top and bottom gaps into the top outer area, and widens
 * the left and right outer areas to the largest side gap, always keeping larger values already
 * stored. layoutAxes stacks the axes upward.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.ArrayList;

public class TopAlignmentOuterAxisLayoutStrategy extends HorizontalAxisLayoutStrategy 
{
	@Override
	public void layoutAxes(int left, int top, int right, int bottom)
	{
		// Starts from the bottom edge of the given area rather than its top.
		layoutAxesStackingUp(left, bottom, right, axes);
	}

	@Override
	public void measureAxes(int parentWidth, int parentHeight, ChartLayoutState layoutState)
	{
		int maxTopSize = 0;
		final ArrayList<IAxis> children = axes;
		final int size = children.size();

		for (int i = 0; i < size; i++)
		{
			final IAxis subAxis = children.get(i);

			subAxis.updateAxisMeasurements();

			AxisLayoutState axisLayoutState = subAxis.getAxisLayoutState();

			final int axisAreaTotalSizeWithGaps = axisLayoutState.axisSize + axisLayoutState.additionalTopSize + axisLayoutState.additionalBottomSize;

			maxTopSize += axisAreaTotalSizeWithGaps;

			layoutState.leftOuterAreaSize = Math.max(layoutState.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
			layoutState.rightOuterAreaSize = Math.max(layoutState.rightOuterAreaSize, axisLayoutState.additionalRightSize);
		}

		layoutState.topOuterAreaSize = Math.max(layoutState.topOuterAreaSize, maxTopSize);
	}
}

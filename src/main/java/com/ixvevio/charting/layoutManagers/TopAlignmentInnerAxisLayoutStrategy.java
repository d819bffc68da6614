/*
 * Measures and positions horizontal axes that sit inside the chart's top edge. measureAxes
 * refreshes each axis's measurements, adds their heights plus top and bottom gaps into the top
 * inner area, and widens the left and right outer areas to the largest side gap. layoutAxes then
 * stacks the axes downward from the top of the given area.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.ArrayList;

public class TopAlignmentInnerAxisLayoutStrategy extends HorizontalAxisLayoutStrategy 
{
	public TopAlignmentInnerAxisLayoutStrategy()
	{
		super();
	}

	@Override
	public void layoutAxes(int left, int top, int right, int bottom)
	{
		layoutAxesStackingDown(left, top, right, axes);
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

			// Example: axisSize 20, top gap 4 and bottom gap 2 add 26 to the running total.
			final int axisAreaTotalSizeWithGaps = axisLayoutState.axisSize + axisLayoutState.additionalTopSize + axisLayoutState.additionalBottomSize;

			maxTopSize += axisAreaTotalSizeWithGaps;

			layoutState.leftOuterAreaSize = Math.max(layoutState.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
			layoutState.rightOuterAreaSize = Math.max(layoutState.rightOuterAreaSize, axisLayoutState.additionalRightSize);
		}

		// Math.max keeps any larger value already stored in the shared layout state.
		layoutState.topInnerAreaSize = Math.max(layoutState.topInnerAreaSize, maxTopSize);
	}
}

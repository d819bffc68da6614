/*
 * Base for strategies that place vertical axes side by side. Each axis takes a slot as wide as its
 * size plus its left and right gaps. The forward helper fills slots rightward from a starting
 * left, and the backward helper fills them leftward from a starting right. Every axis spans the
 * full given height, and added axes are switched to vertical orientation.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.ArrayList;

public abstract class VerticalAxisLayoutStrategy extends AxisLayoutStrategyBase 
{
	public VerticalAxisLayoutStrategy()
	{
		super();
	}

	public static void layoutAxesForward(int startingLeft, int areaTop, int areaBottom, ArrayList<IAxis> axes)
	{
		int left = startingLeft;
		
		int size = axes.size();
		
		for(int i = 0;i < size;i++)
		{
			IAxis axis = axes.get(i);
	
			AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
	
			final int axisSize = axisLayoutState.axisSize;
			final int additionalLeftSize = axisLayoutState.additionalLeftSize;
			final int additionalRightSize = axisLayoutState.additionalRightSize;
	
			// Example: left 10, width 30, left gap 5 and right gap 3 give left 48 and an axis from
			// 15 to 45, with both gaps outside it.
			left += axisSize + additionalLeftSize + additionalRightSize;
	
			final int axisLeft = left - additionalRightSize - axisSize;
	
			axis.layoutArea(axisLeft, areaTop, axisLeft + axisSize, areaBottom);
		}
	}

	public static void layoutAxesBackward(int startingRight, int areaTop, int areaBottom, ArrayList<IAxis> axes)
	{
		int right = startingRight;

		int size = axes.size();
		
		for (int i = 0; i < size; i++)
		{
			IAxis axis = axes.get(i);
	
			AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
	
			final int axisSize = axisLayoutState.axisSize;
			final int additionalLeftSize = axisLayoutState.additionalLeftSize;
			final int additionalRightSize = axisLayoutState.additionalRightSize;
	
			right -= (axisSize + additionalLeftSize + additionalRightSize);
	
			// Example: right 100, width 30, left gap 5 and right gap 3 give right 62 and an axis
			// from 67 to 97.
			final int axisLeft = right + additionalLeftSize;
	
			axis.layoutArea(axisLeft, areaTop, axisLeft + axisSize, areaBottom);
		}
	}

	@Override
	public void addAxis(IAxis axis)
	{
		super.addAxis(axis);

		// 1 = vertical orientation
		axis.setOrientation(1);
	}
}

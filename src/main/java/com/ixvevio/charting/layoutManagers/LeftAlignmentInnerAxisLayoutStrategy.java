/*
 * Measures and places left-anchored axes inside the series area. Their summed widths become
 * leftInnerAreaSize, which raises the series area's minimum width and marks where the inner left
 * band ends. Axes are laid out forward from the left edge they are given.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

public class LeftAlignmentInnerAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
  @Override
  public void layoutAxes(final int leftAreaOffset, final int topAreaOffset, final int rightAreaOffset, final int bottomAreaOffset) {
    layoutAxesForward(leftAreaOffset, topAreaOffset, bottomAreaOffset, axes);
  }

  @Override
  public void measureAxes(final int outerWidth, final int outerHeight, final ChartLayoutState state) {
    int sumAxisLayoutWidth = 0;

    for (final IAxis axis : axes) {
      axis.updateAxisMeasurements();
      final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
      sumAxisLayoutWidth += axisLayoutState.axisSize + axisLayoutState.additionalLeftSize + axisLayoutState.additionalRightSize;

      // Inner vertical axes still push their top and bottom extras into the outer margins, taking
      // the largest value seen.
      state.topOuterAreaSize = Math.max(state.topOuterAreaSize, axisLayoutState.additionalTopSize);
      state.bottomOuterAreaSize = Math.max(state.bottomOuterAreaSize, axisLayoutState.additionalBottomSize);
    }

    state.leftInnerAreaSize = Math.max(state.leftInnerAreaSize, sumAxisLayoutWidth);
  }
}

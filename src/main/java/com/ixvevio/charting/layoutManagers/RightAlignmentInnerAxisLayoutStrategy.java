/*
 * Measures and places right-anchored axes inside the series area. Their summed widths become
 * rightInnerAreaSize. The layout manager adds this to the left inner width to get a minimum series
 * width of at least 10, and subtracts it from the right edge to find where this band starts.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

public class RightAlignmentInnerAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
  @Override
  public void layoutAxes(final int leftAreaOffset, final int topAreaOffset, final int rightAreaOffset, final int bottomAreaOffset) {
    // Anchors on the series area's right edge, and leftAreaOffset is ignored.
    layoutAxesBackward(rightAreaOffset, topAreaOffset, bottomAreaOffset, axes);
  }


  @Override
  public void measureAxes(final int outerWidth, final int outerHeight, final ChartLayoutState state) {
    int sumAxisLayoutWidth = 0;

    for (final IAxis axis : axes) {
      axis.updateAxisMeasurements();
      final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
      sumAxisLayoutWidth += axisLayoutState.axisSize + axisLayoutState.additionalLeftSize + axisLayoutState.additionalRightSize;

      state.topOuterAreaSize = Math.max(state.topOuterAreaSize, axisLayoutState.additionalTopSize);
      state.bottomOuterAreaSize = Math.max(state.bottomOuterAreaSize, axisLayoutState.additionalBottomSize);
    }

    state.rightInnerAreaSize = Math.max(state.rightInnerAreaSize, sumAxisLayoutWidth);
  }
}

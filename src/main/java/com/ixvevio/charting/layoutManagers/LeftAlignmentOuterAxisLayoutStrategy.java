/*
 * Measures and places left-anchored axes outside the series area. The summed widths become
 * leftOuterAreaSize, which moves the series area right by that amount. Layout works backward from
 * the right edge it is given, which is the series area's left side.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

public class LeftAlignmentOuterAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
  @Override
  public void layoutAxes(final int leftAreaOffset, final int topAreaOffset, final int rightAreaOffset, final int bottomAreaOffset) {
    // Only the right edge is used, and leftAreaOffset is ignored.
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

    // The max keeps any larger width already stored. For example, axes of 40+0+4 and 30+2+0 give
    // 76.
    state.leftOuterAreaSize = Math.max(state.leftOuterAreaSize, sumAxisLayoutWidth);
  }
}

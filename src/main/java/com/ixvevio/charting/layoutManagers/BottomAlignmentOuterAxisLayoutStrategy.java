/*
 * Measures and places bottom-anchored axes outside the series area. The summed height becomes
 * bottomOuterAreaSize, which the layout manager subtracts from the available height. Stacking then
 * runs downward from the series area's bottom edge.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

public class BottomAlignmentOuterAxisLayoutStrategy extends HorizontalAxisLayoutStrategy {
  @Override
  public void layoutAxes(final int leftAreaOffset, final int topAreaOffset, final int rightAreaOffset, final int bottomAreaOffset) {
    // bottomAreaOffset is ignored, and each axis moves the running top down by its full height,
    // extras included.
    layoutAxesStackingDown(leftAreaOffset, topAreaOffset, rightAreaOffset, axes);
  }

  @Override
  public void measureAxes(final int outerWidth, final int outerHeight, final ChartLayoutState state) {
    int sumAxisLayoutHeight = 0;

    for (final IAxis axis : axes) {
      axis.updateAxisMeasurements();
      final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
      sumAxisLayoutHeight += axisLayoutState.axisSize + axisLayoutState.additionalTopSize + axisLayoutState.additionalBottomSize;
      // Side extras are kept as a maximum rather than a sum, because every axis here is laid out
      // between the same left and right offsets.
      state.leftOuterAreaSize = Math.max(state.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
      state.rightOuterAreaSize = Math.max(state.rightOuterAreaSize, axisLayoutState.additionalRightSize);
    }

    state.bottomOuterAreaSize = Math.max(state.bottomOuterAreaSize, sumAxisLayoutHeight);
  }
}

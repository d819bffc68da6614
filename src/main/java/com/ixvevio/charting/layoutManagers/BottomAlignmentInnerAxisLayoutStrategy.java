/*
 * Measures and places bottom-anchored axes inside the series area, stacking them upward.
 * measureAxes stores their summed height in the shared ChartLayoutState, and the layout manager
 * then passes the series area's bottom edge as bottomAreaOffset.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

public class BottomAlignmentInnerAxisLayoutStrategy extends HorizontalAxisLayoutStrategy {
  @Override
  public void layoutAxes(final int leftAreaOffset, final int topAreaOffset, final int rightAreaOffset, final int bottomAreaOffset) {
    // Stacking starts at the bottom edge, and topAreaOffset is ignored.
    layoutAxesStackingUp(leftAreaOffset, bottomAreaOffset, rightAreaOffset, axes);
  }

  @Override
  public void measureAxes(final int outerWidth, final int outerHeight, final ChartLayoutState state) {
    int sumAxisLayoutHeight = 0;

    for (final IAxis axis : axes) {
      axis.updateAxisMeasurements();
      final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
      // Each axis adds its own height plus its top and bottom extras. For example, sizes 20, 2 and
      // 3 give 25, so two such axes need 50.
      sumAxisLayoutHeight += axisLayoutState.axisSize + axisLayoutState.additionalTopSize + axisLayoutState.additionalBottomSize;
      state.leftOuterAreaSize = Math.max(state.leftOuterAreaSize, axisLayoutState.additionalLeftSize);
      state.rightOuterAreaSize = Math.max(state.rightOuterAreaSize, axisLayoutState.additionalRightSize);
    }

    state.bottomInnerAreaSize = Math.max(state.bottomInnerAreaSize, sumAxisLayoutHeight);
  }
}

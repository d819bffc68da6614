package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

/**
 * An implementation of the {@link IAxisLayoutStrategy} interface, which is used by the {@link DefaultLayoutManager}
 * which sets the position and layout of axes attached to the Right side of the chart
 */
public class RightAlignmentOuterAxisLayoutStrategy extends VerticalAxisLayoutStrategy {
  @Override
  public void layoutAxes(final int leftAreaOffset, final int topAreaOffset, final int rightAreaOffset, final int bottomAreaOffset) {
    // The manager passes the series area's right edge as the left offset, so axes start at the
    // plot and extend outward. The right offset is not used.
    layoutAxesForward(leftAreaOffset, topAreaOffset, bottomAreaOffset, axes);
  }

  @Override
  public void measureAxes(final int outerWidth, final int outerHeight, final ChartLayoutState state) {
    int sumAxisLayoutWidth = 0;

    for (final IAxis axis : axes) {
      axis.updateAxisMeasurements();
      final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();
      // The summed widths become the outer right band, which the manager subtracts from the outer
      // width before sizing the series area.
      sumAxisLayoutWidth += axisLayoutState.axisSize + axisLayoutState.additionalLeftSize + axisLayoutState.additionalRightSize;

      state.topOuterAreaSize = Math.max(state.topOuterAreaSize, axisLayoutState.additionalTopSize);
      state.bottomOuterAreaSize = Math.max(state.bottomOuterAreaSize, axisLayoutState.additionalBottomSize);
    }

    // The state is cleared after every pass, so this maximum keeps this pass's sum rather than a
    // stale value.
    state.rightOuterAreaSize = Math.max(state.rightOuterAreaSize, sumAxisLayoutWidth);
  }
}

package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.AxisLayoutState;
import com.ixvevio.charting.visuals.axes.IAxis;

import java.util.ArrayList;

/**
 * An {@link IAxisLayoutStrategy} which lays out axes horizontally.
 * You can use this abstract base class to derive from and create any arbitrary axis placement layout
 */
public abstract class HorizontalAxisLayoutStrategy extends AxisLayoutStrategyBase {
  /**
   * An implementation of the axis layout, which stacks axes based on their desired height upwards.
   */
  public static void layoutAxesStackingUp(final int leftOffset, int bottomOffset, final int rightOffset, final ArrayList<IAxis> axes) {
    // Example: a starting bottom of 400 with axis size 30, top extra 5 and bottom extra 2 moves
    // the offset to 363. The viewport is then 368..398, leaving the 2 px bottom extra at 398..400.
    final int size = axes.size();
    for (int i = 0; i < size; i++) {
      final IAxis axis = axes.get(i);
      final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();

      // Note: Axes stack up from the default Bottom offset
      bottomOffset -= axisLayoutState.axisSize + axisLayoutState.additionalBottomSize + axisLayoutState.additionalTopSize;

      final int viewportTop = bottomOffset + axisLayoutState.additionalTopSize;
      final int viewportBottom = bottomOffset + axisLayoutState.axisSize + axisLayoutState.additionalTopSize;

      axis.layoutArea(leftOffset, viewportTop, rightOffset, viewportBottom);
    }
  }

  /**
   * An implementation of the axis layout, which stacks axes based on their desired height downwards.
   */
  public static void layoutAxesStackingDown(final int leftOffset, int topOffset, final int rightOffset, final ArrayList<IAxis> axes) {
    final int size = axes.size();
    for (int i = 0; i < size; i++) {
      final IAxis axis = axes.get(i);
      final AxisLayoutState axisLayoutState = axis.getAxisLayoutState();

      // The viewport is placed before the offset advances, so the first axis begins at the
      // starting top edge.
      final int viewportTop = topOffset + axisLayoutState.additionalTopSize;
      final int viewportBottom = topOffset + axisLayoutState.axisSize + axisLayoutState.additionalTopSize;

      axis.layoutArea(leftOffset, viewportTop, rightOffset, viewportBottom);

      // Note: Axes stack down from the default Top offset
      topOffset += axisLayoutState.axisSize + axisLayoutState.additionalBottomSize + axisLayoutState.additionalTopSize;
    }
  }

  @Override
  public void addAxis(final IAxis axis) {
    super.addAxis(axis);

    // The orientation is set on every add, after the axis is in the list; removal leaves it
    // unchanged.
    axis.setOrientation(0);
  }
}

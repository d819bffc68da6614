/*
 * Holds the axes list that each concrete strategy iterates when measuring and laying out; adding
 * and removing only change who is in that list.
 */
package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.utility.ListUtil;

import java.util.ArrayList;

public abstract class AxisLayoutStrategyBase implements IAxisLayoutStrategy {
  public final ArrayList<IAxis> axes = new ArrayList<IAxis>();

  @Override
  public void addAxis(final IAxis axis) {
    ListUtil.safeAddExact(this.axes, axis);
  }

  @Override
  public void removeAxis(final IAxis axis) {
    // Drops the first equal entry; an axis that is not in the list is ignored.
    this.axes.remove(axis);
  }
}

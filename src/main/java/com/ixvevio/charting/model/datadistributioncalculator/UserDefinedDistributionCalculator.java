/*
 * Leaves the X-data flags as the caller sets them, because every data-change callback is empty and
 * appends, inserts and updates never touch them. Both flags start true. Apart from the two
 * setters, only the inherited clear, which resets both to true, and the removal hook, which clears
 * even spacing, change them.
 */
package com.ixvevio.charting.model.datadistributioncalculator;

import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.ISciList;

public class UserDefinedDistributionCalculator<TX extends Comparable<TX>>
    extends BaseDataDistributionCalculator<TX> {

  public UserDefinedDistributionCalculator() {
    dataSortedAscending = true;
    dataEvenlySpaced = true;
  }

  /**
   * The appended value is ignored, and no exception is raised even for unsorted data.
   */
  @Override
  public void onAppendValue(ISciList<TX> values, TX value, boolean andNotify) {}

  @Override
  public void onAppendValues(ISciList<TX> values, int startIndex, Iterable<TX> xv,
      boolean andNotify) {}

  @Override
  public void onInsertValue(ISciList<TX> values, int index, TX newValue, boolean andNotify) {}

  @Override
  public void onInsertValues(ISciList<TX> values, int index, int startIndex, Iterable<TX> xv,
      boolean andNotify) {}

  @Override
  public void onUpdateValue(ISciList<TX> values, int index, TX newValue, boolean andNotify) {}

  @Override
  public void onUpdateValues(ISciList<TX> values, int index, int startIndex, Iterable<TX> xv,
      boolean andNotify) {}

  @Override
  public void onAppendValues(ISciList<TX> values, int startIndex, TX[] xv,
      boolean andNotify) {}

  @Override
  public void onInsertValues(ISciList<TX> values, int index, int startIndex, TX[] xv,
      boolean andNotify) {}

  @Override
  public void onUpdateValues(ISciList<TX> values, int index, int startIndex, TX[] xv,
      boolean andNotify) {}

  @Override
  public void onAppendValues(ISciList<TX> values, int startIndex, IValues<TX> xv,
      boolean andNotify) {}

  @Override
  public void onInsertValues(ISciList<TX> values, int index, int startIndex, IValues<TX> xv,
      boolean andNotify) {}

  @Override
  public void onUpdateValues(ISciList<TX> values, int index, int startIndex, IValues<TX> xv,
      boolean andNotify) {}

  /**
   * Nothing checks this against the data; isDataEvenlySpaced reports this value until it is
   * changed.
   */
  public final void setDataEvenlySpaced(boolean dataEvenlySpaced) {
    this.dataEvenlySpaced = dataEvenlySpaced;
  }

  /**
   * No callback checks order, so setting false here is how this calculator comes to report
   * unsorted data.
   */
  public final void setDataSortedAscending(boolean dataSortedAscending) {
    this.dataSortedAscending = dataSortedAscending;
  }
}

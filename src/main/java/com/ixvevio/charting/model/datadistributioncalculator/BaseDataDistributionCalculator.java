/*
 * Holds the sorted-ascending and evenly-spaced flags for X data; clear sets both back to true.
 */
package com.ixvevio.charting.model.datadistributioncalculator;

public abstract class BaseDataDistributionCalculator<TX extends Comparable<TX>> implements
    IDataDistributionCalculator<TX> {

  public boolean dataSortedAscending;
  public boolean dataEvenlySpaced;

  @Override
  public void clear() {
    dataSortedAscending = true;
    dataEvenlySpaced = true;
  }

  @Override
  public final boolean isDataEvenlySpaced() {
    return dataEvenlySpaced;
  }

  @Override
  public final boolean isDataSortedAscending() {
    return dataSortedAscending;
  }

  /**
   * Removing values keeps the remaining order ascending, so only the spacing flag is cleared.
   */
  @Override
  public void updateDataDistributionFlagsWhenRemovedValues() {
    dataEvenlySpaced = false;
  }
}

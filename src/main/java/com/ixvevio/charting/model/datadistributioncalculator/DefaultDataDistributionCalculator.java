/*
 * Keeps the sorted and evenly-spaced flags of X data current after each append, insert or update
 * on an ISciList. Append and insert look only at the new values and at the gaps where they join
 * existing data, comparing against a stored reference spacing within a relative tolerance; update
 * rescans the whole list. In append and insert the flags only ever go from true to false, so only
 * updateAfterUpdate or clear can set them back. Every on* callback runs one of these updates and
 * then checkSortedOrAllowed, which may throw on unsorted data.
 */
package com.ixvevio.charting.model.datadistributioncalculator;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IFifoBuffer;
import com.ixvevio.data.model.ISciList;

import java.util.Collection;

public final class DefaultDataDistributionCalculator<TX extends Comparable<TX>>
    extends BaseDataDistributionCalculator<TX> {

  /**
   * The tolerance is this fraction of the stored spacing: spacing 1 gives 0.000125, and spacing 10
   * gives 0.00125.
   */
  private static final double ERROR_COEFFICIENT = 0.000125d; // 0.0125%

  /**
   * Last accepted spacing between neighbouring X values; it is 1 until data sets it.
   */
  private double spacing = 1d;

  public DefaultDataDistributionCalculator() {
    dataSortedAscending = true;
    dataEvenlySpaced = true;
  }

  /**
   * A FIFO buffer only keeps its last values, so the count is capped at its size: a fifo size of
   * 100 with 250 appended gives 100.
   */
  private int getEffectiveCount(final ISciList<?> values, final int count) {
    final IFifoBuffer<?> fifoBuffer = Guard.as(values, IFifoBuffer.class);
    if (fifoBuffer != null) {
      return Math.min(fifoBuffer.getFifoSize(), count);
    } else {
      return count;
    }
  }

  public final void updateAfterAppend(final ISciList<TX> values, final int count) {
    final int effectiveCount = getEffectiveCount(values, count);
    final int size = values.size();
    // First position of the appended block: size 10 with 3 appended gives 7.
    final int index = size - effectiveCount;

    boolean sortedAscending;
    // Data that is already unsorted stays unsorted; otherwise both the new block and the pair
    // joining it to the previous last value must ascend.
    if (dataSortedAscending) {
      sortedAscending = effectiveCount == 1 || values.isSortedAscending(index, effectiveCount);
      sortedAscending &= size <= 1 || index <= 0 || values.isSortedAscending(index - 1, 2);
      dataSortedAscending = sortedAscending;
    }

    final double error = spacing * ERROR_COEFFICIENT;

    double avgSpacing;
    boolean evenlySpaced;
    // A single value has no gap of its own, so it is taken as evenly spaced and only the join
    // checks below can clear the flag.
    if (effectiveCount == 1) {
      // one single value appended
      avgSpacing = 1d;
      evenlySpaced = true;
    } else {
      // more than one values appended
      avgSpacing = values.isEvenlySpaced(index, effectiveCount, error);
      // A negative result from isEvenlySpaced means the block is not evenly spaced within the
      // tolerance; otherwise the result is kept as the block's spacing.
      evenlySpaced = avgSpacing >= 0d;
    }

    // appended values are not evenly spaced
    if (!evenlySpaced) {
      dataEvenlySpaced = false;
    }

    // avgSpacing and spacing is different too much
    if (size > effectiveCount && effectiveCount >= 2) {
      if (Math.abs(spacing - avgSpacing) > error) {
        dataEvenlySpaced = false;
      }
    }

    // This checks the gap across the join. With a stored spacing of 1, more than two values, and x
    // values of 5 and 6.0001, the gap differs by 0.0001, which is within 0.000125. The flag
    // survives, and 1.0001 becomes the new spacing.
    if (index > 0) {
      double x1 = values.getDoubleValue(index - 1);
      double x2 = values.getDoubleValue(index);
      double spacing = x2 - x1;

      if (size > 2) {
        if (Math.abs(spacing - this.spacing) > error) {
          dataEvenlySpaced = false;
        }
      } else {
        // With only two values there is no earlier spacing to match, so only a zero gap clears the
        // flag.
        if (spacing == 0d) {
          dataEvenlySpaced = false;
        }
      }

      // The stored spacing moves only while the data stays evenly spaced, so a rejected gap never
      // becomes the reference.
      this.spacing = dataEvenlySpaced ? spacing : this.spacing;
    } else if (index == 0) {
      // Added the first time - to a set with no X values or the beginning is just starting
      this.spacing = dataEvenlySpaced ? avgSpacing : this.spacing;
    }
  }

  public final void updateAfterInsert(final ISciList<TX> values, final int index, final int count) {
    final int effectiveCount = getEffectiveCount(values, count);
    final int size = values.size();
    // insertionEnd is the first position after the inserted block: index 2 with 3 values gives 5.
    final int insertionEnd = index + effectiveCount;
    final int insertionEndPlusOne = insertionEnd + 1;
    final int last = size - 1;

    boolean sortedAscending;
    // Three checks run while the data is still sorted: the block itself, the pair ending at its
    // first value, and the pair from its last value to the next one. The last check is skipped
    // when nothing follows the block.
    if (dataSortedAscending) {
      // check inserted values
      sortedAscending = effectiveCount == 1 || values.isSortedAscending(index, effectiveCount);
      // if there is a previous element then check across the insertion point
      sortedAscending = sortedAscending && (index == 0 || values.isSortedAscending(index - 1, 2));
      // check the values following the inserted items
      sortedAscending = sortedAscending && ((insertionEnd > last) ||
          values.isSortedAscending(insertionEnd - 1, 2));
      dataSortedAscending = sortedAscending;
    }

    final double error = spacing * ERROR_COEFFICIENT;

    // check the inserted data
    double avgSpacing;
    boolean evenlySpaced;
    if (effectiveCount == 1) {
      // one single value inserted
      avgSpacing = 1d;
      evenlySpaced = true;
    } else {
      // more than one values inserted
      avgSpacing = values.isEvenlySpaced(index, effectiveCount, error);
      evenlySpaced = avgSpacing >= 0d;
    }

    // inserted values are not evenly spaced
    if (!evenlySpaced) {
      dataEvenlySpaced = false;
    }

    // avgSpacing and spacing is different too much
    if (size > effectiveCount && effectiveCount >= 2) {
      if (Math.abs(spacing - avgSpacing) > error) {
        dataEvenlySpaced = false;
      }
    }

    // evenly spaced before and after the insertion point needs to be checked,
    // and spacing variable updated to the evenly spacing range
    if (index > 0) {
      // The gap into the block from the value before it is checked the same way as in
      // updateAfterAppend.
      final double x1 = values.getDoubleValue(index - 1);
      final double x2 = values.getDoubleValue(index);
      final double spacing = x2 - x1;

      if (size > 2) {
        if (Math.abs(spacing - this.spacing) > error) {
          dataEvenlySpaced = false;
        }
      } else {
        if (spacing == 0d) {
          dataEvenlySpaced = false;
        }
      }
      this.spacing = dataEvenlySpaced ? spacing : this.spacing;
    }

    // Compares the gap between positions insertionEnd + 1 and insertionEnd + 2 with the stored
    // spacing, only when the later position lies within the list: index 2, 3 values and size 10
    // give positions 6 and 7.
    if (insertionEndPlusOne < last) {
      final double x1 = values.getDoubleValue(insertionEndPlusOne);
      final double x2 = values.getDoubleValue(insertionEnd + 2);
      final double spacing = x2 - x1;

      if (size > 2) {
        if (Math.abs(spacing - this.spacing) > error) {
          dataEvenlySpaced = false;
        }
      } else {
        if (spacing == 0d) {
          dataEvenlySpaced = false;
        }
      }
      this.spacing = dataEvenlySpaced ? spacing : this.spacing;
    }

    if (index == 0) {
      // When inserting at the front and that later pair was not checked, the block's own spacing
      // becomes the reference.
      if (insertionEndPlusOne >= last) {
        // inserted at the start and no following pair was checked
        this.spacing = dataEvenlySpaced ? avgSpacing : this.spacing;
      }
    }
  }

  @Override
  public void clear() {
    super.clear();
    // The spacing returns to its starting value along with the flags reset in the base class.
    spacing = 1d;
  }

  public final void updateAfterUpdate(final ISciList<TX> values) {
    final int size = values.size();

    // Sortedness is decided from scratch here, so an update can also turn the flags back to true.
    dataSortedAscending = values.isSortedAscending(0, size);
    if (dataSortedAscending) {
      // The tolerance still comes from the previous spacing, and spacing is measured only on
      // sorted data; unsorted data is always marked as not evenly spaced.
      final double error = spacing * ERROR_COEFFICIENT;
      final double avgSpacing = values.isEvenlySpaced(0, size, error);
      dataEvenlySpaced = avgSpacing >= 0;
      spacing = dataEvenlySpaced ? avgSpacing : spacing;
    } else {
      dataEvenlySpaced = false;
    }
  }

  @Override
  public final void onAppendValue(ISciList<TX> values, TX value, boolean andNotify) {
    updateAfterAppend(values, 1);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onAppendValues(ISciList<TX> values, int startIndex, Iterable<TX> xv,
      boolean andNotify) {
    updateAfterAppend(values, countElements(xv));
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onInsertValue(ISciList<TX> values, int index, TX newValue, boolean andNotify) {
    updateAfterInsert(values, index, 1);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onInsertValues(ISciList<TX> values, int index, int startIndex, Iterable<TX> xv,
      boolean andNotify) {
    updateAfterInsert(values, index, startIndex);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onUpdateValue(ISciList<TX> values, int index, TX newValue, boolean andNotify) {
    updateAfterUpdate(values);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onUpdateValues(ISciList<TX> values, int index, int startIndex, Iterable<TX> xv,
      boolean andNotify) {
    updateAfterUpdate(values);
    checkSortedOrAllowed(andNotify);
  }

  private void checkSortedOrAllowed(boolean andNotify) {
    // The flags are already updated when this throws, so the data stays marked unsorted; passing
    // andNotify as true skips the exception.
    if (!dataSortedAscending && !andNotify) {
      throw new UnsupportedOperationException(
          "Data has been changed to a DataSeries which is unsorted in the X-Direction. Unsorted data can have severe performance implications in IxveVio.\r\n" +
              "For maximum performance, please double-check that you are only inserting sorted data to IxveVio. Alternatively, to disable this warning " +
              "and allow unsorted data, please call dataSeries.setAcceptsUnsortedData(true).");
    }
  }

  private static int countElements(Iterable<?> xv) {
    int count = 0;

    // A Collection reports its size directly; any other Iterable is walked once to count its
    // elements.
    final Collection<?> collection = Guard.as(xv, Collection.class);
    if (collection != null) {
      count = collection.size();
    } else {
      for (Object ignore : xv) {
        count += 1;
      }
    }
    return count;
  }

  @Override
  public final void onAppendValues(ISciList<TX> values, int startIndex, TX[] xv,
      boolean andNotify) {
    updateAfterAppend(values, xv.length);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onInsertValues(ISciList<TX> values, int index, int startIndex, TX[] xv,
      boolean andNotify) {
    updateAfterInsert(values, index, startIndex);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onUpdateValues(ISciList<TX> values, int index, int startIndex, TX[] xv,
      boolean andNotify) {
    updateAfterUpdate(values);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onAppendValues(ISciList<TX> values, int startIndex, IValues<TX> iValues,
      boolean andNotify) {
    updateAfterAppend(values, iValues.size());
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onInsertValues(ISciList<TX> values, int index, int startIndex,
      IValues<TX> iValues, boolean andNotify) {
    updateAfterInsert(values, index, startIndex);
    checkSortedOrAllowed(andNotify);
  }

  @Override
  public final void onUpdateValues(ISciList<TX> values, int index, int startIndex,
      IValues<TX> iValues, boolean andNotify) {
    updateAfterUpdate(values);
    checkSortedOrAllowed(andNotify);
  }
}

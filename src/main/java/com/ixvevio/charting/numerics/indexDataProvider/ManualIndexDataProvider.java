/*
 * Lets callers edit the index values directly. After every edit the whole list is checked for
 * ascending order and the cached calculator is marked stale, so the next request rebuilds it from
 * the edited list.
 */
package com.ixvevio.charting.numerics.indexDataProvider;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.SciListUtil;

public class ManualIndexDataProvider extends DoubleValueIndexProvider {
    public final void addIndexValue(final double indexValue) {
        indexValues.add(indexValue);
        // The order check runs after the value is already in the list, and it scans every value,
        // so each edit costs time proportional to the list size.
        assertSorted(indexValues);

        // mark current as invalid... new will be created on GET operation
        invalidateIndexCalculator();
    }

    public final void clearIndexData() {
        indexValues.clear();
        // An empty list counts as sorted. The rebuilt calculator is then the identity mapping,
        // because fewer than two values remain.
        assertSorted(indexValues);

        invalidateIndexCalculator();
    }

    public final void removeIndexAt(final int index) {
        indexValues.remove(index);
        assertSorted(indexValues);
        invalidateIndexCalculator();
    }

    public final void setIndexValue(final int index, final double value) {
        indexValues.set(index, value);
        assertSorted(indexValues);

        invalidateIndexCalculator();
    }

    public final void addIndexValue(int index, double value) {
        // Inserts at the given position, so the value has to lie between its new neighbours for
        // the order check to pass.
        indexValues.add(index, value);
        assertSorted(indexValues);
        invalidateIndexCalculator();
    }

    private static void assertSorted(final DoubleValues indexValues) {
        // Checks only the first size entries of the backing array, which are the values the list
        // actually holds.
        final boolean isSorted = SciListUtil.instance().isSortedAscending(indexValues.getItemsArray(), 0, indexValues.size());
        Guard.isTrue(isSorted, "IndexData should be sorted in ascending order");
    }
}

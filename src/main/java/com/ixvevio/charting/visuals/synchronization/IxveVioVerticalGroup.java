/*
 * Keeps the left and right outer axis areas of several chart surfaces the same width, so stacked
 * charts line up. Adding a surface wraps its DefaultLayoutManager in a SynchronizedLayoutManager
 * whose two outer strategies report each measured width into per-strategy maps. The group keeps
 * the largest value for each side, and each strategy widens its own area to that value. After each
 * chart layout, every member manager is asked to invalidate itself if the width it last used
 * differs from the current group maximum, so layouts repeat until all members agree.
 */
package com.ixvevio.charting.visuals.synchronization;

import com.ixvevio.charting.layoutManagers.ChartLayoutState;
import com.ixvevio.charting.layoutManagers.DefaultLayoutManager;
import com.ixvevio.charting.layoutManagers.LeftAlignmentOuterAxisLayoutStrategy;
import com.ixvevio.charting.layoutManagers.RightAlignmentOuterAxisLayoutStrategy;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.utility.Guard;

import java.util.ArrayList;
import java.util.HashMap;

public class IxveVioVerticalGroup {

    /**
     * Holds every SynchronizedLayoutManager installed by addSurfaceToGroup. updateLayouts walks it
     * in insertion order and casts each element back, so only such managers may be put here.
     */
    private final ArrayList layoutManagers = new ArrayList();
    /**
     * Width last reported by each right strategy, keyed by the strategy instance; rightAreaSize is
     * the maximum of these values.
     */
    private final HashMap rightSizes = new HashMap();
    /**
     * Cached maximum of rightSizes, refreshed only in putRightSize; strategies widen their area to
     * it and invalidateIfChanged compares against it.
     */
    private int rightAreaSize;
    /**
     * Left-side counterparts of rightSizes and rightAreaSize, kept up to date the same way by
     * putLeftSize.
     */
    private final HashMap leftSizes = new HashMap();
    private int leftAreaSize;

    /**
     * Overwrites this strategy's entry and recomputes the maximum over all entries, so a shrinking
     * width lowers the shared size only if no other surface still reports a larger one.
     */
    private void putLeftSize(SynchronizedLeftAlignedOuterLayoutStrategy synchronizedLeftAlignedOuterLayoutStrategy, int leftOuterAreaSize) {
        leftSizes.put(synchronizedLeftAlignedOuterLayoutStrategy, leftOuterAreaSize);
        leftAreaSize = maxSize(leftSizes);
    }

    private void putRightSize(SynchronizedRightAlignedOuterLayoutStrategy synchronizedRightAlignedOuterLayoutStrategy, int rightOuterAreaSize) {
        rightSizes.put(synchronizedRightAlignedOuterLayoutStrategy, rightOuterAreaSize);
        rightAreaSize = maxSize(rightSizes);
    }

    private void updateLayouts() {
        for (Object layoutManager : layoutManagers) {
            ((SynchronizedLayoutManager) layoutManager).invalidateIfChanged();
        }
    }

    /**
     * Both new strategies go into the maps with width 0, which never raises a maximum. The
     * surface's original manager is kept inside the wrapper so removeSurfaceFromGroup can put it
     * back.
     */
    public void addSurfaceToGroup(IxveVioSurface surface) {
        SynchronizedLeftAlignedOuterLayoutStrategy left = new SynchronizedLeftAlignedOuterLayoutStrategy();
        SynchronizedRightAlignedOuterLayoutStrategy right = new SynchronizedRightAlignedOuterLayoutStrategy();
        // The wrapper copies six strategies from this manager, so the surface's current layout
        // manager is taken through Guard.instanceOf as a DefaultLayoutManager.
        DefaultLayoutManager baseLayoutManager = Guard.instanceOf(surface.getLayoutManager(), DefaultLayoutManager.class);

        SynchronizedLayoutManager layoutManager = new SynchronizedLayoutManager(baseLayoutManager, left, right);

        leftSizes.put(left, 0);
        rightSizes.put(right, 0);
        layoutManagers.add(layoutManager);
        surface.setLayoutManager(layoutManager);
    }

    /**
     * Undoes addSurfaceToGroup: it drops the surface's two map entries, stops updating its manager
     * and reinstalls the original DefaultLayoutManager. The surface's manager is taken through
     * Guard.instanceOf as a SynchronizedLayoutManager, so it is expected to be the wrapper from
     * addSurfaceToGroup.
     */
    public void removeSurfaceFromGroup(IxveVioSurface surface) {
        SynchronizedLayoutManager synchronizedLayoutManager = Guard.instanceOf(surface.getLayoutManager(), SynchronizedLayoutManager.class);

        leftSizes.remove(synchronizedLayoutManager.leftStrategy);
        rightSizes.remove(synchronizedLayoutManager.rightStrategy);
        layoutManagers.remove(synchronizedLayoutManager);
        surface.setLayoutManager(synchronizedLayoutManager.defaultManager);
    }

    /**
     * Returns the largest value, starting from 0, so an empty map or all-negative entries give 0;
     * for values {40, 55, 30} the loop yields 55.
     */
    private static int maxSize(HashMap sizes) {
        int size = 0;
        for (Object sizeObj : sizes.values()) {
            // The raw map holds boxed Integers; this cast unboxes them.
            int size2 = (int) sizeObj;
            size = Math.max(size, size2);
        }
        return size;
    }

    /**
     * Called from onLayoutChart after any member lays out, so every other member can re-lay out
     * against the new maxima.
     */
    public static void synchronizeAll(IxveVioVerticalGroup group) {
        group.updateLayouts();
    }

    /**
     * These static entry points are used by the inner strategies and managers; each only delegates
     * to a private method or field.
     */
    public static void storeLeftSize(IxveVioVerticalGroup verticalGroup, SynchronizedLeftAlignedOuterLayoutStrategy synchronizedLeftAlignedOuterLayoutStrategy, int size) {
        verticalGroup.putLeftSize(synchronizedLeftAlignedOuterLayoutStrategy, size);
    }

    public static void storeRightSize(IxveVioVerticalGroup verticalGroup, SynchronizedRightAlignedOuterLayoutStrategy synchronizedRightAlignedOuterLayoutStrategy, int size) {
        verticalGroup.putRightSize(synchronizedRightAlignedOuterLayoutStrategy, size);
    }

    public static int getLeftAreaSize(IxveVioVerticalGroup verticalGroup) {
        return verticalGroup.leftAreaSize;
    }

    public static int getRightAreaSize(IxveVioVerticalGroup verticalGroup) {
        return verticalGroup.rightAreaSize;
    }

    /**
     * This is an inner class bound to its enclosing group. The private constructor means that only
     * IxveVioVerticalGroup can create instances.
     */
    public class SynchronizedLeftAlignedOuterLayoutStrategy extends LeftAlignmentOuterAxisLayoutStrategy {

        private int lastSize;

        private SynchronizedLeftAlignedOuterLayoutStrategy() {
        }

        // Reports the measured size to the group and widens the area to the group's largest
        @Override
        public void measureAxes(int totalAvailableWidth, int totalAvailableHeight, ChartLayoutState state) {
            // Example: surface A measures a left area of 40 and B one of 55. A lays out first: map
            // {A:40, B:0}, maximum 40, A keeps 40. B stores 55, the maximum becomes 55 and B keeps
            // 55. The synchronizeAll that follows sees A's lastSize 40 differ from 55 and
            // invalidates A. On its next pass A stores 40 again but widens to 55, after which
            // nothing differs.
            super.measureAxes(totalAvailableWidth, totalAvailableHeight, state);
            final int size = state.leftOuterAreaSize;
            IxveVioVerticalGroup.storeLeftSize(IxveVioVerticalGroup.this, this, size);
            // The group maximum already includes the size just stored and is never below 0, so the
            // result equals the group's left area size; lastSize records it for
            // invalidateIfChanged.
            lastSize = state.leftOuterAreaSize = Math.max(state.leftOuterAreaSize, IxveVioVerticalGroup.getLeftAreaSize(IxveVioVerticalGroup.this));
        }

        /**
         * Read by invalidateIfChanged; 0 until the first measure.
         */
        public static int getLastSize(SynchronizedLeftAlignedOuterLayoutStrategy layoutStrategy) {
            return layoutStrategy.lastSize;
        }
    }

    public class SynchronizedRightAlignedOuterLayoutStrategy extends RightAlignmentOuterAxisLayoutStrategy {

        private int lastSize;

        private SynchronizedRightAlignedOuterLayoutStrategy() {
        }

        // Reports the measured size to the group and widens the area to the group's largest
        @Override
        public void measureAxes(int totalAvailableWidth, int totalAvailableHeight, ChartLayoutState state) {
            // Same sequence as the left strategy, applied to rightOuterAreaSize and the group's
            // right map.
            super.measureAxes(totalAvailableWidth, totalAvailableHeight, state);
            final int size = state.rightOuterAreaSize;
            IxveVioVerticalGroup.storeRightSize(IxveVioVerticalGroup.this, this, size);
            lastSize = state.rightOuterAreaSize = Math.max(state.rightOuterAreaSize, IxveVioVerticalGroup.getRightAreaSize(IxveVioVerticalGroup.this));
        }

        public static int getLastSize(SynchronizedRightAlignedOuterLayoutStrategy layoutStrategy) {
            return layoutStrategy.lastSize;
        }
    }

    /**
     * Lays out like the wrapped DefaultLayoutManager, except that its outer left and right
     * strategies are the group-synchronized ones and each layout pass triggers a group-wide check.
     */
    public class SynchronizedLayoutManager extends DefaultLayoutManager {

        private final DefaultLayoutManager defaultManager;
        private final SynchronizedLeftAlignedOuterLayoutStrategy leftStrategy;
        private final SynchronizedRightAlignedOuterLayoutStrategy rightStrategy;

        public SynchronizedLayoutManager(DefaultLayoutManager defaultManager, SynchronizedLeftAlignedOuterLayoutStrategy leftStrategy, SynchronizedRightAlignedOuterLayoutStrategy rightStrategy) {
            // Only the outer left and right strategies are replaced; the other six come from the
            // original manager, so top, bottom and inner axes lay out as before.
            super(
                    leftStrategy,
                    rightStrategy,
                    defaultManager.topOuterAxesLayoutStrategy,
                    defaultManager.bottomOuterAxesLayoutStrategy,
                    defaultManager.leftInnerAxesLayoutStrategy,
                    defaultManager.rightInnerAxesLayoutStrategy,
                    defaultManager.topInnerAxesLayoutStrategy,
                    defaultManager.bottomInnerLayoutStrategy
            );
            // Kept so removeSurfaceFromGroup can restore the surface's original manager.
            this.defaultManager = defaultManager;
            this.leftStrategy = leftStrategy;
            this.rightStrategy = rightStrategy;
        }

        @Override
        public Size onLayoutChart(int totalWidth, int totalHeight) {
            final Size size = super.onLayoutChart(totalWidth, totalHeight);

            // Must run after super's layout, because only then have this manager's strategies
            // stored fresh widths and lastSize values.
            IxveVioVerticalGroup.synchronizeAll(IxveVioVerticalGroup.this);

            return size;
        }

        public final void invalidateIfChanged() {
            // A mismatch on either side means another member changed the shared width since this
            // surface was last measured.
            if (SynchronizedLeftAlignedOuterLayoutStrategy.getLastSize(leftStrategy) != IxveVioVerticalGroup.getLeftAreaSize(IxveVioVerticalGroup.this)
                    || SynchronizedRightAlignedOuterLayoutStrategy.getLastSize(rightStrategy) != IxveVioVerticalGroup.getRightAreaSize(IxveVioVerticalGroup.this)) {

                g.invalidateElement();
            }
        }

        public static DefaultLayoutManager getDefaultManager(SynchronizedLayoutManager layoutManager) {
            return layoutManager.defaultManager;
        }

        public static SynchronizedLeftAlignedOuterLayoutStrategy getLeftStrategy(SynchronizedLayoutManager layoutManager) {
            return layoutManager.leftStrategy;
        }

        public static SynchronizedRightAlignedOuterLayoutStrategy getRightStrategy(SynchronizedLayoutManager layoutManager) {
            return layoutManager.rightStrategy;
        }
    }
}

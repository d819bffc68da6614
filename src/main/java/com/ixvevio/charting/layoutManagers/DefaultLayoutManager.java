package com.ixvevio.charting.layoutManagers;

import com.ixvevio.charting.model.AnnotationCollection;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IUpdateSuspender;
import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.Objects;

/**
 * Default layout manager which is responsible for positioning and layout of the axes.
 */
public class DefaultLayoutManager extends LayoutManagerBase {
  /**
   * This state is reused by every layout pass and cleared in the finally block, so each
   * measurement starts from zeros.
   */
  private final ChartLayoutState layoutState = new ChartLayoutState();

  public final IAxisLayoutStrategy leftOuterAxesLayoutStrategy;
  public final IAxisLayoutStrategy rightOuterAxesLayoutStrategy;
  public final IAxisLayoutStrategy topOuterAxesLayoutStrategy;
  public final IAxisLayoutStrategy bottomOuterAxesLayoutStrategy;
  public final IAxisLayoutStrategy leftInnerAxesLayoutStrategy;
  public final IAxisLayoutStrategy rightInnerAxesLayoutStrategy;
  public final IAxisLayoutStrategy topInnerAxesLayoutStrategy;
  public final IAxisLayoutStrategy bottomInnerLayoutStrategy;

  /**
   * Creates a new instance of the {@link DefaultLayoutManager}.
   *
   * @param leftOuterAxesLayoutStrategy   - Left Outer Axes Layout Strategy.
   * @param rightOuterAxesLayoutStrategy  - Right Outer Axes Layout Strategy.
   * @param topOuterAxesLayoutStrategy    - Top Outer Axes Layout Strategy.
   * @param bottomOuterAxesLayoutStrategy - Bottom Outer Axes Layout Strategy.
   * @param leftInnerAxesLayoutStrategy   - Left Inner Axes Layout Strategy.
   * @param rightInnerAxesLayoutStrategy  - Right Inner Axes Layout Strategy.
   * @param topInnerAxesLayoutStrategy    - Top Inner Axes Layout Strategy.
   * @param bottomInnerLayoutStrategy     - Bottom Inner Axes Layout Strategy.
   */
  public DefaultLayoutManager(
      final IAxisLayoutStrategy leftOuterAxesLayoutStrategy,
      final IAxisLayoutStrategy rightOuterAxesLayoutStrategy,
      final IAxisLayoutStrategy topOuterAxesLayoutStrategy,
      final IAxisLayoutStrategy bottomOuterAxesLayoutStrategy,
      final IAxisLayoutStrategy leftInnerAxesLayoutStrategy,
      final IAxisLayoutStrategy rightInnerAxesLayoutStrategy,
      final IAxisLayoutStrategy topInnerAxesLayoutStrategy,
      final IAxisLayoutStrategy bottomInnerLayoutStrategy
  ) {
    this.leftOuterAxesLayoutStrategy = leftOuterAxesLayoutStrategy;
    this.rightOuterAxesLayoutStrategy = rightOuterAxesLayoutStrategy;
    this.topOuterAxesLayoutStrategy = topOuterAxesLayoutStrategy;
    this.bottomOuterAxesLayoutStrategy = bottomOuterAxesLayoutStrategy;
    this.leftInnerAxesLayoutStrategy = leftInnerAxesLayoutStrategy;
    this.rightInnerAxesLayoutStrategy = rightInnerAxesLayoutStrategy;
    this.topInnerAxesLayoutStrategy = topInnerAxesLayoutStrategy;
    this.bottomInnerLayoutStrategy = bottomInnerLayoutStrategy;
  }

  /**
   * Adds the specified {@param axis} to the corresponding collection of axes depending on its Alignment, IsCenter and IsXAxis.
   */
  private void addAxisToStrategy(final IAxis axis, final AxisAlignment alignment, final boolean isCenter, final boolean isXAxis) {
    // No strategy is found when there is no surface or the alignment is unmatched. The axis then
    // joins no list and is never measured or laid out.
    final IAxisLayoutStrategy strategy = getStrategyFor(alignment, isCenter, isXAxis);
    if (strategy != null) {
      strategy.addAxis(axis);
    }
  }

  /**
   * Removes the specified {@param axis} from the corresponding collection of axes depending on its Alignment, IsCenter and IsXAxis.
   */
  private void removeAxisFromStrategy(final IAxis axis, final AxisAlignment alignment, final boolean isCenter, final boolean isXAxis) {
    final IAxisLayoutStrategy strategy = getStrategyFor(alignment, isCenter, isXAxis);
    if (strategy != null) {
      strategy.removeAxis(axis);
    }
  }

  @Override
  public void attachAxis(final IAxis axis, final boolean isXAxis) {
    // The strategy is chosen from the isXAxis argument, because the axis flag is only set two
    // lines later.
    addAxisToStrategy(axis, axis.getAxisAlignment(), axis.isCenterAxis(), isXAxis);

    axis.attachTo(this.services);
    axis.setIsXAxis(isXAxis);
  }

  @Override
  public void detachAxis(final IAxis axis) {
    // Removal looks up the strategy from the axis's current placement. It only finds the axis if
    // that placement matches the one used when it was added.
    removeAxisFromStrategy(axis, axis.getAxisAlignment(), axis.isCenterAxis(), axis.isXAxis());

    axis.detach();
  }

  @Override
  public void onAxisPlacementChanged(
      final IAxis axis,
      final AxisAlignment oldAlignment,
      final boolean oldIsCenter,
      final AxisAlignment newAlignment,
      final boolean newIsCenter) {
    // Updates on the axis stay suspended while it moves between strategies. try-with-resources
    // releases the suspension even on failure, and the exception is then logged instead of
    // propagated.
    try (IUpdateSuspender ignored = axis.suspendUpdates()) {
      final boolean isXAxis = axis.isXAxis();

      // The remove must use the old placement before the add uses the new one. Otherwise the axis
      // would stay in its former strategy's list and be laid out twice.
      removeAxisFromStrategy(axis, oldAlignment, oldIsCenter, isXAxis);
      addAxisToStrategy(axis, newAlignment, newIsCenter, isXAxis);

      AnnotationCollection annotations = this.surface.getAnnotations();

      // Only annotations bound to this axis, by either X or Y id, are told about the alignment
      // change. Objects.equals tolerates null ids.
      for (int ai = 0; ai < annotations.size(); ai++) {
        IAnnotation annotation = annotations.get(ai);
        final String axisId = axis.getAxisId();
        if (Objects.equals(axisId, annotation.getXAxisId()) || Objects.equals(axisId, annotation.getYAxisId())) {
          annotation.onAxisAlignmentChanged(axis, oldAlignment, newAlignment);
        }
      }
    } catch (Exception e) {
      IxveVioDebugLogger.instance().handleException(e);
    }
  }

  @Override
  public Size onLayoutChart(final int width, final int height) {
    // When not attached, nothing is measured or laid out and an empty size is returned.
    if (isAttached()) {
      final int paddingRight = surface.getPaddingRight();
      final int paddingLeft = surface.getPaddingLeft();
      final int paddingTop = surface.getPaddingTop();
      final int paddingBottom = surface.getPaddingBottom();

      final int outerWidth = width - paddingLeft - paddingRight;
      final int outerHeight = height - paddingTop - paddingBottom;

      try {
        // All measurements must finish before any layout, because every offset below depends on
        // the combined totals. The order among these calls does not change the result, since each
        // field only grows through a maximum.
        topOuterAxesLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);
        bottomOuterAxesLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);
        leftOuterAxesLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);
        rightOuterAxesLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);
        leftInnerAxesLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);
        rightInnerAxesLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);
        topInnerAxesLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);
        bottomInnerLayoutStrategy.measureAxes(outerWidth, outerHeight, layoutState);

        // The series area is never smaller than the inner axes it must contain, and never smaller
        // than 10 px. Example: inner left 30 and inner right 0 give a minimum width of 30.
        final int seriesAreaMinWidth = Math.max(layoutState.leftInnerAreaSize + layoutState.rightInnerAreaSize, 10);
        final int seriesAreaMinHeight = Math.max(layoutState.topInnerAreaSize + layoutState.bottomInnerAreaSize, 10);

        // Example: width 500 with padding 10 on each side gives an outer width of 480. With outer
        // left 50 and outer right 40, the inner width is 390, innerLeft is 60 and innerRight is
        // 450.
        final int innerWidth = outerWidth - layoutState.leftOuterAreaSize - layoutState.rightOuterAreaSize;
        final int innerHeight = outerHeight - layoutState.topOuterAreaSize - layoutState.bottomOuterAreaSize;

        final int innerLeft = paddingLeft + layoutState.leftOuterAreaSize;
        // If the inner width falls below the minimum, the series area keeps the minimum. The
        // right-hand bands are then pushed past the available width instead of being shrunk.
        final int innerRight = innerLeft + (innerWidth >= seriesAreaMinWidth ? innerWidth : seriesAreaMinWidth);
        final int innerTop = paddingTop + layoutState.topOuterAreaSize;
        final int innerBottom = innerTop + (innerHeight >= seriesAreaMinHeight ? innerHeight : seriesAreaMinHeight);

        final int topAreaOffset = paddingTop;
        final int leftAreaOffset = paddingLeft;
        // These are the far outer edges of the bottom and right bands, measured from the possibly
        // enlarged series area.
        final int bottomAreaOffset = innerBottom + layoutState.bottomOuterAreaSize;
        final int rightAreaOffset = innerRight + layoutState.rightOuterAreaSize;

        // The series, both annotation layers and the modifier layer all share the same rectangle.
        surface.getRenderableSeriesArea().layoutArea(innerLeft, innerTop, innerRight, innerBottom);
        surface.getAnnotationUnderlaySurface().layoutArea(innerLeft, innerTop, innerRight, innerBottom);
        surface.getAnnotationOverlaySurface().layoutArea(innerLeft, innerTop, innerRight, innerBottom);
        surface.getModifierSurface().layoutArea(innerLeft, innerTop, innerRight, innerBottom);

        // The left and right outer bands span only the series area's height, and the top and
        // bottom bands only its width. Corners are left to the axes' additional sizes.
        leftOuterAxesLayoutStrategy.layoutAxes(leftAreaOffset, innerTop, innerLeft, innerBottom);
        rightOuterAxesLayoutStrategy.layoutAxes(innerRight, innerTop, rightAreaOffset, innerBottom);
        topOuterAxesLayoutStrategy.layoutAxes(innerLeft, topAreaOffset, innerRight, innerTop);
        bottomOuterAxesLayoutStrategy.layoutAxes(innerLeft, innerBottom, innerRight, bottomAreaOffset);

        // Inner bands are strips inside the series area, taken inward from each of its edges by
        // the measured inner sizes.
        final int leftAreaInnerRightOffset = innerLeft + layoutState.leftInnerAreaSize;
        final int rightAreaInnerLeftOffset = innerRight - layoutState.rightInnerAreaSize;
        final int topAreaInnerBottomOffset = innerTop + layoutState.topInnerAreaSize;
        final int bottomAreaInnerTopOffset = innerBottom - layoutState.bottomInnerAreaSize;

        leftInnerAxesLayoutStrategy.layoutAxes(innerLeft, innerTop, leftAreaInnerRightOffset, innerBottom);
        rightInnerAxesLayoutStrategy.layoutAxes(rightAreaInnerLeftOffset, innerTop, innerRight, innerBottom);
        topInnerAxesLayoutStrategy.layoutAxes(innerLeft, innerTop, innerRight, topAreaInnerBottomOffset);
        bottomInnerLayoutStrategy.layoutAxes(innerLeft, bottomAreaInnerTopOffset, innerRight, innerBottom);

        // The returned size is that of the series area only, not of the whole chart.
        return new Size(innerRight - innerLeft, innerBottom - innerTop);
      } finally {
        // Clearing in finally keeps a measure that threw partway from leaking its values into the
        // next pass.
        layoutState.clear();
      }
    }

    return Size.Empty;
  }

  /**
   * Returns {@link IAxisLayoutStrategy} corresponding to the specified {@param axisAlignment}, {@param isCenterAxis} and {@param isXAxis}
   */
  private IAxisLayoutStrategy getStrategyFor(final AxisAlignment axisAlignment, final boolean isCenterAxis, final boolean isXAxis) {
    // Without a surface there is no lookup. An axis attached before this manager is attached is
    // therefore never registered with a strategy.
    if (surface == null) {
      return null;
    }

    if (isCenterAxis) {
      switch (axisAlignment) {
        case Left:
          return leftInnerAxesLayoutStrategy;
        case Right:
          return rightInnerAxesLayoutStrategy;
        case Top:
          return topInnerAxesLayoutStrategy;
        case Bottom:
          return bottomInnerLayoutStrategy;
        case Auto:
          // Auto places X axes at the bottom and all other axes on the right, in the inner band.
          return isXAxis ? bottomInnerLayoutStrategy : rightInnerAxesLayoutStrategy;
        default:
          return null;
      }
    } else {
      switch (axisAlignment) {
        case Left:
          return leftOuterAxesLayoutStrategy;
        case Right:
          return rightOuterAxesLayoutStrategy;
        case Top:
          return topOuterAxesLayoutStrategy;
        case Bottom:
          return bottomOuterAxesLayoutStrategy;
        case Auto:
          // Auto places X axes at the bottom and all other axes on the right, in the outer band.
          return isXAxis ? bottomOuterAxesLayoutStrategy : rightOuterAxesLayoutStrategy;
        default:
          return null;
      }
    }
  }

  /**
   * Used to build the instance of the {@link DefaultLayoutManager}.
   */
  public static final class Builder {
    /**
     * Every strategy has a default, and each setter replaces exactly one of them. A null value is
     * passed through, and onLayoutChart then fails calling it, because the strategies are used
     * without a null check.
     */
    private IAxisLayoutStrategy leftOuterStrategy = new LeftAlignmentOuterAxisLayoutStrategy();
    private IAxisLayoutStrategy rightOuterStrategy = new RightAlignmentOuterAxisLayoutStrategy();
    private IAxisLayoutStrategy topOuterStrategy = new TopAlignmentOuterAxisLayoutStrategy();
    private IAxisLayoutStrategy bottomOuterStrategy = new BottomAlignmentOuterAxisLayoutStrategy();
    private IAxisLayoutStrategy leftInnerStrategy = new LeftAlignmentInnerAxisLayoutStrategy();
    private IAxisLayoutStrategy rightInnerStrategy = new RightAlignmentInnerAxisLayoutStrategy();
    private IAxisLayoutStrategy topInnerStrategy = new TopAlignmentInnerAxisLayoutStrategy();
    private IAxisLayoutStrategy bottomInnerStrategy = new BottomAlignmentInnerAxisLayoutStrategy();

    public Builder() {
    }

    /**
     * The same strategy instances go to every manager built from this builder. Two managers built
     * here would share the strategies' axis lists.
     */
    public DefaultLayoutManager build() {
      return new DefaultLayoutManager(
          leftOuterStrategy,
          rightOuterStrategy,
          topOuterStrategy,
          bottomOuterStrategy,
          leftInnerStrategy,
          rightInnerStrategy,
          topInnerStrategy,
          bottomInnerStrategy
      );
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the bottom and
     * layed out inside of the series area.
     *
     * @param bottomInnerStrategy the bottom inner layout strategy.
     * @return the builder instance.
     */
    public Builder setBottomInnerLayoutStrategy(final IAxisLayoutStrategy bottomInnerStrategy) {
      this.bottomInnerStrategy = bottomInnerStrategy;
      return this;
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the bottom and
     * are outside of the series area.
     *
     * @param bottomOuterStrategy the bottom outer layout strategy.
     * @return the builder instance.
     */
    public Builder setBottomOuterAxesLayoutStrategy(final IAxisLayoutStrategy bottomOuterStrategy) {
      this.bottomOuterStrategy = bottomOuterStrategy;
      return this;
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the left and
     * layed out inside of the series area.
     *
     * @param leftInnerStrategy the left inner layout strategy.
     * @return the builder instance.
     */
    public Builder setLeftInnerAxesLayoutStrategy(final IAxisLayoutStrategy leftInnerStrategy) {
      this.leftInnerStrategy = leftInnerStrategy;
      return this;
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the left and
     * are outside of the series area.
     *
     * @param leftOuterStrategy the left outer layout strategy.
     * @return the builder instance.
     */
    public Builder setLeftOuterAxesLayoutStrategy(final IAxisLayoutStrategy leftOuterStrategy) {
      this.leftOuterStrategy = leftOuterStrategy;
      return this;
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the right and
     * layed out inside of the series area.
     *
     * @param rightInnerStrategy the right inner layout strategy.
     */
    public Builder setRightInnerAxesLayoutStrategy(final IAxisLayoutStrategy rightInnerStrategy) {
      this.rightInnerStrategy = rightInnerStrategy;
      return this;
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the right and
     * are outside of the series area.
     *
     * @param rightOuterStrategy the right outer layout strategy.
     * @return the builder instance.
     */
    public Builder setRightOuterAxesLayoutStrategy(final IAxisLayoutStrategy rightOuterStrategy) {
      this.rightOuterStrategy = rightOuterStrategy;
      return this;
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the top and
     * layed out inside of the series area.
     *
     * @param topInnerStrategy the top inner layout strategy.
     * @return the builder instance.
     */
    public Builder setTopInnerAxesLayoutStrategy(final IAxisLayoutStrategy topInnerStrategy) {
      this.topInnerStrategy = topInnerStrategy;
      return this;
    }

    /**
     * Specifies an implementation of {@link IAxisLayoutStrategy} to apply axis layout for the charts axes that are anchored to the top and
     * are outside of the series area.
     *
     * @param topOuterStrategy the top outer layout strategy.
     * @return the builder instance.
     */
    public Builder setTopOuterAxesLayoutStrategy(final IAxisLayoutStrategy topOuterStrategy) {
      this.topOuterStrategy = topOuterStrategy;
      return this;
    }
  }
}

package com.ixvevio.charting.modifiers;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IDisposable;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.utility.PointUtil;

import java.util.List;
import java.util.Objects;

/**
 * Drags an axis to scale or pan it. Subclasses supply the axes and the range math.
 */
public abstract class AxisDragModifierBase extends GestureModifierBase {

  private AxisDragMode dragMode = AxisDragMode.Scale;
  /**
   * Minimum thickness in pixels of each axis hit area. At 0 the axis bounds are used as they are.
   */
  private float minTouchArea = 0f;

  private IAxis dragAxis;
  private boolean dragInverted;

  private final RectF touchBounds = new RectF();

  /**
   * Tests the axes in list order; the first hit becomes dragAxis. touchBounds is overwritten for
   * each axis.
   */
  private boolean hitTestAxes(float x, float y) {
    final List<IAxis> axes = getAxes();

    boolean hit = false;
    for (IAxis axis : axes) {
      axis.getBoundsRelativeTo(touchBounds, getParentSurface());

      boolean isHorizontal = axis.isHorizontalAxis();

      float height = touchBounds.height();
      // Grows a thin horizontal axis vertically around its centre. For example, height 20 and
      // minTouchArea 48 give diff 14, so the area reaches 14 past each edge.
      if (isHorizontal && height < minTouchArea) {
        float diff = (minTouchArea - height) / 2;
        touchBounds.top = touchBounds.top - diff;
        touchBounds.bottom = touchBounds.top + minTouchArea;
      }

      float width = touchBounds.width();
      // Same widening, applied horizontally, for vertical axes.
      if (!isHorizontal && width < minTouchArea) {
        float diff = (minTouchArea - width) / 2;
        touchBounds.left = touchBounds.left - diff;
        touchBounds.right = touchBounds.left + minTouchArea;
      }

      hit = touchBounds.contains(x, y);

      if (hit) {
        dragAxis = axis;
        // The half of the bounds that was touched decides the direction of scaling.
        dragInverted = isOutsideDragArea(x, y, touchBounds, isHorizontal);
        break;
      }
    }
    return hit;
  }

  public abstract List<IAxis> getAxes();

  /**
   * Checks whether the touch coordinates are outside the drag area within the bounds.
   *
   * @param x The x-coordinate
   * @param y The y-coordinate
   * @param bounds The bounds of the hit test
   * @param isHorizontal A flag, indicating if the axis is horizontal
   * @return - True, if coordinates are outside the drag area defined by bounds
   * If the axis is horizontal, the drag area is the left half of the bounds.
   * If the axis is vertical, the drag area is the top half of the bounds.
   */
  public boolean isOutsideDragArea(float x, float y, RectF bounds, boolean isHorizontal) {
    // True for the right half of a horizontal axis or the bottom half of a vertical one. For
    // example, with left 0 and width 100, x = 30 gives false and x = 70 gives true.
    boolean isOutsideArea;
    if (isHorizontal) {
      isOutsideArea =
          PointUtil.isInBounds(x, y, bounds.left, bounds.top, bounds.width() / 2 + bounds.left,
                               bounds.bottom);
    } else {
      isOutsideArea =
          PointUtil.isInBounds(x, y, bounds.left, bounds.top, bounds.right,
                               bounds.height() / 2 + bounds.top);
    }
    return !isOutsideArea;
  }

  /**
   * Hit-tests the axes of the drag modifier at the touch point. When the touch is outside the parent surface,
   * the modifier of the same type found by the events group tag in the target modifier group is used instead,
   * so that several drag modifiers in one group behave as a single modifier.
   *
   * @param e The {@link MotionEvent} that initiated the drag
   * @return True, if an axis was hit at the touch point
   */
  @Override
  public boolean onDown(MotionEvent e) {
    final ModifierTouchEventArgs args = getTouchEventArgs();

    boolean eventWithinBounds = args.isEventWithinBounds(this.getParentSurface());

    float x = e.getX();
    float y = e.getY();

    IChartModifier modifier = this;
    // A touch outside this surface goes to the modifier with this events group tag in the target
    // group, and only if it has the same class; anything else is a miss.
    if (!eventWithinBounds) {
      ModifierGroup group = Guard.as(args.target, ModifierGroup.class);
      if (group != null) {
        modifier = group.getChildModifierByTag(getEventsGroupTag());

        if (modifier != null && modifier.getClass() != getClass()) {
          modifier = null;
        }
      } else {
        modifier = null;
      }
    }

    // The cast holds because modifier is this, null or of the same class.
    AxisDragModifierBase dragModifier = (AxisDragModifierBase) modifier;

    boolean hit = dragModifier != null && dragModifier.hitTestAxes(x, y);

    // hitTestAxes stored its state on the other modifier, so its direction is copied and this
    // modifier drags its own first axis.
    if (!eventWithinBounds && hit) {
      dragInverted = dragModifier.dragInverted;
      dragAxis = getAxes().iterator().next();
    }

    return hit;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // No axis was hit at touch down, or the gesture has ended.
    if (dragAxis == null) {
      return false;
    }

    // Range changes apply as one update; finally resumes updates even if scaling throws.
    IDisposable disposable = dragAxis.suspendUpdates();
    try {
      if (dragMode == AxisDragMode.Scale) {
        scaleRange(dragAxis.getVisibleRange(), distanceX, distanceY, dragInverted, dragAxis);
      } else {
        panAxis(distanceX, distanceY, dragAxis);
      }
    } finally {
      disposable.dispose();
    }
    return true;
  }

  /**
   * Scales the specified range by the distance dragged. The distance needs to be converted from pixels to axis coordinates.
   *
   * @param range The {@link IRange} to scale by the drag distance. The distance will be converted to axis coordinates
   * @param distanceX The x-distance dragged
   * @param distanceY The y-distance dragged
   * @param inverted Inverts that direction of the axis drag
   * @param axis The axis to drag
   */
  public abstract void scaleRange(IRange range, float distanceX, float distanceY, boolean inverted, IAxis axis);

  /**
   * Pans the specified axis by the distance dragged
   *
   * @param distanceX The x-distance dragged
   * @param distanceY The y-distance dragged
   * @param axis The axis to apply the pan to
   */
  public abstract void panAxis(float distanceX, float distanceY, IAxis axis);

  @Override
  public final void onTouchCancelled() {
    // Further scrolls are ignored until the next hit.
    dragAxis = null;
  }

  @Override
  public final void onTouchUp() {
    dragAxis = null;
  }

  public final AxisDragMode getDragMode() {
    return dragMode;
  }

  public final float getMinTouchArea() {
    return minTouchArea;
  }

  public final void setDragMode(AxisDragMode dragMode) {
    final AxisDragMode oldValue = this.dragMode;
    if (Objects.equals(oldValue, dragMode)) {
      return;
    }

    this.dragMode = dragMode;
  }

  public final void setMinTouchArea(float value) {
    if (this.minTouchArea == value) {
      return;
    }
    minTouchArea = value;
  }

  /**
   * Determines whether the axis should be scaled or panned when drag is invoked
   */
  public enum AxisDragMode {
    Scale, Pan
  }
}

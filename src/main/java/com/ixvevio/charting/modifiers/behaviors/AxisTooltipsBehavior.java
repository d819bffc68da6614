/*
 * Shows per-axis tooltips for a chart modifier. Each X or Y update translates the pointer into the
 * axis's own coordinates and checks that it lies within the axis layout. If it does, the tooltip
 * shows the data value under the pointer; if not, the tooltip is removed. Placement is done by one
 * reusable UpdateAxisTooltipAction, which is given the axis and offset just before the tooltip
 * runs it and emptied right after. Horizontal axes position the tooltip along x and pin it top or
 * bottom by alignment; vertical axes position it along y and pin it left or right.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisTooltip;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.common.Action1;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.core.utility.Guard;

public class AxisTooltipsBehavior<T extends IChartModifier>
	extends AxisTooltipsBehaviorBase<T>
	implements Func1<IAxis, IAxisTooltip>
{
	/**
	 * Scratch point reused on every update; holds pt after translation into the axis's coordinate
	 * space, so pt itself is left untouched.
	 */
	private final PointF point = new PointF();
	/**
	 * Shared across updates; setTarget and dispose bracket each use inside updateAxisTooltip.
	 */
	private final UpdateAxisTooltipAction updateAction = new UpdateAxisTooltipAction();

	public AxisTooltipsBehavior(Class<T> modifierType)
	{
		super(modifierType);
	}

	private void updateAxisTooltip(IAxisTooltip axisTooltip, PointF pt)
	{
		final IAxis axis = axisTooltip.getAxis();

		point.set(pt);
		((IChartModifier) modifier).getModifierSurface().translatePoint(point, axis);

		final ICoordinateCalculator calculator = axis.getCurrentCoordinateCalculator();

		final boolean isHorizontal = calculator.isHorizontalAxisCalculator();
		// value is the offset along the axis in axis-local coordinates and drives both the bounds
		// check and the placement, while pixel is the untranslated pointer coordinate given to
		// getDataValue.
		final float value = isHorizontal ? point.x : point.y;
		final float pixel = isHorizontal ? pt.x : pt.y;

		if (isWithinAxisBounds(axis, value))
		{
			axisTooltip.update(calculator.getDataValue(pixel));
			axisTooltip.placeInto(axisTooltip.getAxis().getAxisModifierSurface());

			try
			{
				updateAction.setTarget(axis, value);
				axisTooltip.updateTooltip(updateAction);
			}
			finally
			{
				// Runs even if updateTooltip throws, so the shared action never keeps the axis
				// reference past this call.
				updateAction.dispose();
			}
		}
		else
		{
			// Outside the axis the tooltip is taken off the axis surface rather than clamped to an
			// edge.
			axisTooltip.removeFrom(axis.getAxisModifierSurface());
		}
	}

	private static void placeLeftOrRight(IAxis axis, CanvasLayout.LayoutParams layoutParams, float value)
	{
		if (axis.isHorizontalAxis())
		{
			// Truncating cast: a value of 120.7 sets the left offset to 120.
			layoutParams.setLeftWithAlignment((int) (value), 1);
		}
		else
		{
			final AxisAlignment alignment = axis.getAxisAlignment();
			// Auto is treated like Right and pins the tooltip's left edge to 0; any other
			// alignment pins its right edge to 0.
			if (alignment == AxisAlignment.Auto || alignment == AxisAlignment.Right)
			{
				layoutParams.setLeft(0);
			}
			else
			{
				layoutParams.setRight(0);
			}
		}
	}

	private static void placeTopOrBottom(IAxis axis, CanvasLayout.LayoutParams layoutParams, float value)
	{
		if (axis.isHorizontalAxis())
		{
			final AxisAlignment alignment = axis.getAxisAlignment();
			// Auto is treated like Bottom and pins the top edge to 0; any other alignment pins the
			// bottom edge.
			if (alignment == AxisAlignment.Auto || alignment == AxisAlignment.Bottom)
			{
				layoutParams.setTop(0);
			}
			else
			{
				layoutParams.setBottom(0);
			}
		}
		else
		{
			layoutParams.setTopWithAlignment((int) (value), 4);
		}

	}

	/**
	 * positionX and positionY are called in turn by UpdateAxisTooltipAction.applyLayout; each uses
	 * value only when the axis runs in its direction and otherwise only pins by alignment.
	 */
	public static void positionX(IAxis axis, CanvasLayout.LayoutParams layoutParams, float value)
	{
		placeLeftOrRight(axis, layoutParams, value);
	}

	public static void positionY(IAxis axis, CanvasLayout.LayoutParams layoutParams, float value)
	{
		placeTopOrBottom(axis, layoutParams, value);
	}

	@Override
	public final void updateXTooltip(IAxisTooltip tooltip, PointF pt)
	{
		updateAxisTooltip(tooltip, pt);
	}

	@Override
	public final void updateYTooltip(IAxisTooltip tooltip, PointF pt)
	{
		updateAxisTooltip(tooltip, pt);
	}

	private static boolean isWithinAxisBounds(IAxis axis, float x)
	{
		if (axis.isHorizontalAxis())
		{
			// Inclusive range: with a layout width of 300, x = 0 and x = 300 pass and x = -0.5
			// fails; NaN fails both comparisons, so it counts as outside.
			return x <= axis.getLayoutWidth() && x >= 0;
		}
		else
		{
			return x <= axis.getLayoutHeight() && x >= 0;
		}
	}

	/**
	 * Action run by the tooltip on its view; axis and value must be set by setTarget before
	 * execute, and dispose clears only the axis.
	 */
	public static final class UpdateAxisTooltipAction extends DisposableBase implements Action1<View>
	{
		private IAxis axis;
		private float value;

		private UpdateAxisTooltipAction()
		{
		}

		public void setTarget(IAxis axis, float value)
		{
			this.axis = axis;
			this.value = value;
		}

		@Override
		public void dispose()
		{
			axis = null;
		}

		@Override
		public void execute(View element)
		{
			final CanvasLayout.LayoutParams layoutParams = Guard.as(element.getLayoutParams(), CanvasLayout.LayoutParams.class);
			// When Guard.as yields null, fresh WRAP_CONTENT params are built, positioned and set
			// on the view, and setLayoutParams itself requests layout. Otherwise the existing
			// params are changed in place, which is why requestLayout and invalidate are called
			// explicitly.
			if (layoutParams == null)
			{
				final CanvasLayout.LayoutParams params = new CanvasLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				applyLayout(params);

				element.setLayoutParams(params);
			}
			else
			{
				applyLayout(layoutParams);
				element.requestLayout();
				element.invalidate();
			}
		}

		private void applyLayout(CanvasLayout.LayoutParams layoutParams)
		{
			// The same value goes to both calls: for a horizontal axis positionX places by it and
			// positionY only pins top or bottom, and the reverse holds for a vertical axis.
			positionX(axis, layoutParams, value);
			positionY(axis, layoutParams, value);
		}
	}
}

/*
 * Solid-color brush for the OpenGL renderer. The style's color and opacity are combined into one
 * ARGB value at construction, and that value alone decides equality, hash code and transparency.
 */
package com.ixvevio.drawing.opengl;

import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.utility.ColorUtil;

class GLBrush extends DisposableBase implements IBrush2D
{
	private final int argbColor;
	private final boolean transparent;

	public GLBrush(SolidBrushStyle solidBrushStyle, float opacity)
	{
		argbColor = ColorUtil.argb(solidBrushStyle.color, opacity);
		// True only when the combined alpha is 0; it is fixed for the brush's lifetime.
		transparent = ColorUtil.alpha(argbColor) == 0;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		GLBrush glBrush = (GLBrush)o;

		return argbColor == glBrush.argbColor;

	}

	@Override
	public final int getColorCode()
	{
		return argbColor;
	}

	@Override
	public int hashCode()
	{
		return argbColor;
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public final boolean isTransparent()
	{
		return transparent;
	}
}

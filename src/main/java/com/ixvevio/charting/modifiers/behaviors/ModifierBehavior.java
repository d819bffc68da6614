/*
 * Common lifecycle for modifier behaviors. attachTo links a private service container to the
 * parent's and resolves the modifier, checked against modifierType, together with the chart
 * surface. Update callbacks record the pointer in currentPoint, and NaN in either coordinate marks
 * it as invalid. detach clears the point, drops both references and unlinks the services. The
 * static attachTo attaches, themes and enables in that order.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IChartModifierCore;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.IIxveVioSurfaceBase;
import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.utility.Guard;

public abstract class ModifierBehavior<T extends IChartModifierCore> implements IAttachable, IThemeable
{
	public final Class modifierType;
	/**
	 * Own container linked to the parent's on attach; isAttached reports its state.
	 */
	public final AttachableServiceContainer services = new AttachableServiceContainer();
	private boolean enabled = false;

	public IChartModifierCore modifier;
	public IIxveVioSurfaceBase surface;
	/**
	 * NaN in either coordinate means there is no point; subclasses read it when drawing.
	 */
	public PointF currentPoint = new PointF(Float.NaN, Float.NaN);

	public ModifierBehavior(Class modifierType)
	{
		this.modifierType = modifierType;
	}

	@Override
	public void attachTo(IServiceContainer services)
	{
		this.services.attachTo(services);

		// Fails through Guard.instanceOf if the modifier service is not of the type given to the
		// constructor, so subclasses can safely cast modifier.
		modifier = (IChartModifierCore) Guard.instanceOf(services.getService(IChartModifierCore.class), modifierType);
		surface = services.getService(IIxveVioSurfaceBase.class);

		currentPoint.set(Float.NaN, Float.NaN);
	}

	public final boolean hasValidPoint()
	{
		// Both coordinates must be numbers: (NaN, 5) is invalid and (3, 5) is valid.
		return !(Float.isNaN(currentPoint.x) || Float.isNaN(currentPoint.y));
	}

	public void clear()
	{
		currentPoint.set(Float.NaN, Float.NaN);
	}

	@Override
	public void detach()
	{
		// Runs before the references are set to null, so overrides of clear can still use modifier
		// and surface.
		clear();

		modifier = null;
		surface = null;

		services.detach();
	}

	@Override
	public void applyThemeProvider(IThemeProvider themeProvider)
	{
	}

	public final boolean getIsEnabled()
	{
		return enabled;
	}

	public final boolean isAttached()
	{
		return services.isAttached();
	}

	@SuppressWarnings("unused") public void onBeginUpdate(PointF pt, boolean isInsideBounds)
	{
		currentPoint.set(pt);
	}

	@SuppressWarnings("unused") public void onEndUpdate(PointF pt, boolean isInsideBounds)
	{
		currentPoint.set(pt);
	}

	@SuppressWarnings("unused") public void onUpdate(PointF pt, boolean isInsideBounds)
	{
		currentPoint.set(pt);
	}

	public final void setIsEnabled(boolean isEnabled)
	{
		// Setting the current value again does nothing.
		if (enabled == isEnabled)
		{
			return;
		}

		enabled = isEnabled;

		// Any change replaces currentPoint with a new NaN point before the branch below runs.
		currentPoint = new PointF(Float.NaN, Float.NaN);
		if (isEnabled && hasValidPoint())
		{
			onBeginUpdate(currentPoint, true);
		}
		else
		{
			clear();
		}
	}

	public static void attachTo(ModifierBehavior behavior, IChartModifierCore parent, boolean enabled)
	{
		// An unattached parent has no services to resolve, so the behavior stays detached.
		if (!parent.isAttached())
		{
			return;
		}

		final IServiceContainer services = parent.getServices();

		behavior.attachTo(services);
		// Themed after attachTo, so that overrides can rely on modifier and surface; enabled last.
		behavior.applyThemeProvider(ThemeManager.getThemeProvider(services.getService(IIxveVioSurfaceBase.class).getTheme()));
		behavior.setIsEnabled(enabled);
	}
}

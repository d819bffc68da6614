/*
 * Defines the shared base for mountain series: a line plus a filled area under it. It adds an area
 * brush and a mapping mode that defaults to PerScreen. The theme supplies the default line and
 * fill through setWeakValue, the setters use setStrongValue, and the legend colour is taken from
 * the area brush.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.TextureMappingMode;

public abstract class BaseMountainRenderableSeries extends XyRenderableSeriesBase
{
	/**
	 * Unlike the other style properties, this is created without an initial value, so it may be
	 * empty until the theme or setAreaStyle supplies one.
	 */
	public final NotifiableSmartProperty<BrushStyle> areaStyle = new NotifiableSmartProperty<>(owner);
	public final NotifiableSmartProperty<TextureMappingMode> areaBrushMappingMode = new NotifiableSmartProperty<>(owner, TextureMappingMode.PerScreen);

	public BaseMountainRenderableSeries(final XyRenderPassData renderPassData, final IHitProvider hitProvider, final NearestXyPointProvider nearestPointProvider)
	{
		super(renderPassData, hitProvider, nearestPointProvider);
	}

	@Override
	public void applyThemeProvider(final IThemeProvider themeProvider)
	{
		// The base theme step runs first, then the mountain line and fill defaults are applied.
		super.applyThemeProvider(themeProvider);
		this.strokeStyle.setWeakValue(themeProvider.getDefaultMountainLineStyle());
		this.areaStyle.setWeakValue(themeProvider.getDefaultMountainFillStyle());
	}

	public final TextureMappingMode getAreaBrushMappingMode()
	{
		return areaBrushMappingMode.getValue();
	}

	public final BrushStyle getAreaStyle()
	{
		return areaStyle.getValue();
	}

	public final void setAreaBrushMappingMode(final TextureMappingMode areaBrushMappingMode)
	{
		this.areaBrushMappingMode.setStrongValue(areaBrushMappingMode);
	}

	public final void setAreaStyle(final BrushStyle areaStyle)
	{
		this.areaStyle.setStrongValue(areaStyle);
	}

	@Override
	public int getSeriesColor()
	{
		// The area brush, not the line, decides the series colour.
		BrushStyle areaStyle = this.getAreaStyle();
		// A null area style yields 0xFFFFFFFF, which covers areaStyle having no initial value.
		return areaStyle != null ? areaStyle.getColor() : 0xFFFFFFFF;
	}
}

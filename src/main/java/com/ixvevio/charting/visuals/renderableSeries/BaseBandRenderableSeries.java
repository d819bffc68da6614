/*
 * Defines the shared base for band series, which draw two lines and two fills over X/Y/Y1 data.
 * Four styling properties are in play: the inherited strokeStyle and fillBrushStyle belong to the
 * Y side, while strokeY1Style and fillY1BrushStyle belong to the Y1 side. applyThemeProvider fills
 * all four from the theme's down-band and up-band defaults. The public setters write the same
 * properties with setStrongValue instead. The legend colour comes from the Y fill brush.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.LerpBandSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyyPointProvider;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

public abstract class BaseBandRenderableSeries extends XyyRenderableSeriesBase
{
	/**
	 * Y1 counterpart of the inherited strokeStyle; changes notify owner, the same as the other
	 * properties declared here.
	 */
	public final NotifiableSmartProperty<PenStyle> strokeY1Style = new NotifiableSmartProperty<>(owner, SolidPenStyle.DEFAULT_PEN_STYLE);
	public final NotifiableSmartProperty<BrushStyle> fillBrushStyle = new NotifiableSmartProperty<>(owner, new SolidBrushStyle(0xFFFFFFFF));
	public final NotifiableSmartProperty<BrushStyle> fillY1BrushStyle = new NotifiableSmartProperty<>(owner, new SolidBrushStyle(0xFFFFFFFF));

	public BaseBandRenderableSeries(final XyyRenderPassData auxRenderPassData, final CompositeHitProvider compositeHitProvider,
		final NearestXyyPointProvider nearestPointProvider)
	{
		super(auxRenderPassData, compositeHitProvider, nearestPointProvider);
		// Installed after the base constructor has run, so this band series reports series info
		// through LerpBandSeriesInfoProvider.
		this.setSeriesInfoProvider(new LerpBandSeriesInfoProvider());
	}

	@Override
	public void applyThemeProvider(final IThemeProvider themeProvider)
	{
		// The base theme step runs first, then the band-specific defaults below are applied with
		// setWeakValue rather than setStrongValue.
		super.applyThemeProvider(themeProvider);
		// The inherited strokeStyle takes the down-band line and strokeY1Style takes the up-band
		// line, so Y is styled as the down side and Y1 as the up side.
		this.strokeStyle.setWeakValue(themeProvider.getDefaultDownBandLineStyle());
		this.strokeY1Style.setWeakValue(themeProvider.getDefaultUpBandLineStyle());
		this.fillBrushStyle.setWeakValue(themeProvider.getDefaultDownBandFillStyle());
		this.fillY1BrushStyle.setWeakValue(themeProvider.getDefaultUpBandFillStyle());
	}

	public final BrushStyle getFillBrushStyle()
	{
		return this.fillBrushStyle.getValue();
	}

	public final BrushStyle getFillY1BrushStyle()
	{
		return this.fillY1BrushStyle.getValue();
	}

	public final void setFillBrushStyle(final BrushStyle fillBrushStyle)
	{
		// setStrongValue here, in contrast to the setWeakValue calls used for theme defaults.
		this.fillBrushStyle.setStrongValue(fillBrushStyle);
	}

	public final void setFillY1BrushStyle(final BrushStyle y1FillBrushStyle)
	{
		this.fillY1BrushStyle.setStrongValue(y1FillBrushStyle);
	}

	public final PenStyle getStrokeY1Style()
	{
		return this.strokeY1Style.getValue();
	}

	public final void setStrokeY1Style(final PenStyle y1PenStyle)
	{
		this.strokeY1Style.setStrongValue(y1PenStyle);
	}

	@Override
	public int getSeriesColor()
	{
		// Only the Y fill brush decides the series colour; the Y1 fill is ignored here.
		BrushStyle fillBrushStyle = this.getFillBrushStyle();
		// A null brush falls back to 0xFFFFFFFF, the same colour the default brushes above are
		// built with.
		return fillBrushStyle != null ? fillBrushStyle.getColor() : 0xFFFFFFFF;
	}
}

/*
 * Renders a uniform heatmap as one texture stretched over the visible cells, with optional numeric
 * text in each cell. resamplePoints fills UniformHeatmapRenderPassData for the visible index
 * ranges. It gathers the z values, turns them into colors and computes the data-space bounds of
 * the visible block. drawSeries then uploads those colors into a cached pixel texture with one
 * pixel per cell, draws the texture between the bounds and, if enabled, writes each z value at its
 * cell center. The minimum, maximum and color map properties are read only in resamplePoints, so
 * changes show after the next resample.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Rect;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IUniformHeatmapDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.UniformHeatmapRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultUniformHeatmapSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestUniformHeatmapPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.UniformHeatmapHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IUniformHeatmapPaletteProvider;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeBase;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.math.IMath;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IFont;
import com.ixvevio.drawing.common.IPixelTexture2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.ITextDrawingContext;
import com.ixvevio.drawing.common.ITexture2D;
import com.ixvevio.drawing.common.ResourceId;
import com.ixvevio.drawing.common.TextureFiltering;
import com.ixvevio.drawing.utility.AssetManagerUtil;
import com.ixvevio.drawing.utility.ColorUtil;

public class FastUniformHeatmapRenderableSeries extends BaseRenderableSeries {
	private static final FontStyle defaultCellTextStyle = new FontStyle(12f, 0xFFFFFFFF);
	private static final ColorMap defaultColorMap = new ColorMap(0xFF0000FF, 0xFFFF0000);

	/**
	 * minimum and maximum default to 0 and 1 and are the value range handed to
	 * DrawingHelper.convertValuesToColors.
	 */
	public final NotifiableSmartPropertyDouble minimumProperty = new NotifiableSmartPropertyDouble(propertyListener, 0.d);
	public final NotifiableSmartPropertyDouble maximumProperty = new NotifiableSmartPropertyDouble(propertyListener, 1.d);
	public final NotifiableSmartProperty<ColorMap> colorMapProperty = new NotifiableSmartProperty<ColorMap>(propertyListener, defaultColorMap);

	public final NotifiableSmartPropertyBoolean drawTextInCellProperty = new NotifiableSmartPropertyBoolean(propertyListener, false);
	public final NotifiableSmartProperty<FontStyle> cellTextStyleProperty = new NotifiableSmartProperty<FontStyle>(propertyListener, defaultCellTextStyle);

	public final NotifiableSmartPropertyBoolean useLinearTextureFilteringProperty = new NotifiableSmartPropertyBoolean(propertyListener, false);

	/**
	 * Key under which the texture is cached in the asset manager, so later draws can reuse it
	 * while the grid size and filtering match.
	 */
	private final ResourceId textureId = new ResourceId();

	public FastUniformHeatmapRenderableSeries() {
		super(new UniformHeatmapRenderPassData(), new UniformHeatmapHitProvider(), new NearestUniformHeatmapPointProvider());

		setSeriesInfoProvider(new DefaultUniformHeatmapSeriesInfoProvider());
	}

	public final double getMinimum() {
		return minimumProperty.getValue();
	}

	public final void setMinimum(final double value) {
		minimumProperty.setStrongValue(value);
	}

	public final double getMaximum() {
		return maximumProperty.getValue();
	}

	public final void setMaximum(final double value) {
		maximumProperty.setStrongValue(value);
	}

	public final ColorMap getColorMap() {
		return colorMapProperty.getValue();
	}

	public final void setColorMap(final ColorMap value) {
		colorMapProperty.setStrongValue(value);
	}

	public final boolean getDrawTextInCell() {
		return drawTextInCellProperty.getValue();
	}

	public final void setDrawTextInCell(final boolean shouldDrawTextInCell) {
		drawTextInCellProperty.setStrongValue(shouldDrawTextInCell);
	}

	public final FontStyle getCellTextStyle() {
		return cellTextStyleProperty.getValue();
	}

	public final void setCellTextStyle(final FontStyle value) {
		cellTextStyleProperty.setStrongValue(value);
	}

	public final boolean getUseLinearTextureFiltering() {
		return useLinearTextureFilteringProperty.getValue();
	}

	public final void setUseLinearTextureFiltering(final boolean value) {
		useLinearTextureFilteringProperty.setStrongValue(value);
	}

	@Override
	public final void resamplePoints(final ISeriesRenderPassData seriesRenderPassData, final IDataSeries dataSeries, final ResamplingMode resamplingMode, final IPointResamplerFactory pointResamplerFaractory) {
		final UniformHeatmapRenderPassData renderPassData = (UniformHeatmapRenderPassData) seriesRenderPassData;

		// No point reduction is done here: the heatmap data is copied cell by cell for the visible
		// index ranges.
		updateRenderPassData2(renderPassData, (IUniformHeatmapDataSeriesValues) dataSeries);
	}

	@Override
	public final void drawSeries(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final ISeriesRenderPassData baseSeriesRenderPassData) {
		final float seriesOpacity = getOpacity();

		if (seriesOpacity == 0)
			return;

		final UniformHeatmapRenderPassData seriesRenderPassData = (UniformHeatmapRenderPassData) baseSeriesRenderPassData;

		final RangeBase xPointRange = seriesRenderPassData.xPointRange;
		final RangeBase yPointRange = seriesRenderPassData.yPointRange;

		// Index ranges are inclusive, so a range of 3..5 has diff 2 and gives 3 cells.
		final int xItemsCount = ((Integer) xPointRange.getDiff()).intValue() + 1;
		final int yItemsCount = ((Integer) yPointRange.getDiff()).intValue() + 1;

		// the texture holds one pixel per visible cell
		final TextureFiltering textureFiltering = getUseLinearTextureFiltering() ? TextureFiltering.Linear : TextureFiltering.Point;

		// Reuses the stored texture only if it matches this size and filtering. Otherwise a new
		// texture is created and stored under the same id, replacing the old one.
		IPixelTexture2D texture = AssetManagerUtil.tryGetPixelTextureWithSize(assetManager, textureId, xItemsCount, yItemsCount, textureFiltering, IPixelTexture2D.class);

		if (texture == null) {
			texture = assetManager.createTexture(xItemsCount, yItemsCount, textureFiltering);
			assetManager.storeResource(textureId, texture);
		}

		// zColors holds one color per visible cell in row-major order (x + y * xItemsCount),
		// written from offset 0.
		renderContext.setTexturePixels(texture, seriesRenderPassData.zColors.getItemsArray(), 0);

		drawTexture(renderContext, seriesRenderPassData, texture, seriesOpacity);

		drawCellText(renderContext, seriesRenderPassData, assetManager, xItemsCount, yItemsCount, seriesOpacity);
	}

	private void drawTexture(final IRenderContext2D renderContext, final UniformHeatmapRenderPassData seriesRenderPassData, final ITexture2D texture, final float seriesOpacity) {
		final ICoordinateCalculator xCoordinateCalculator = seriesRenderPassData.getXCoordinateCalculator();
		final ICoordinateCalculator yCoordinateCalculator = seriesRenderPassData.getYCoordinateCalculator();

		// The four corners come from xStart, xEnd, yStart and yEnd, which already include the far
		// edge of the last cell, so the texture covers whole cells.
		final float x1 = xCoordinateCalculator.getCoordinate(seriesRenderPassData.xStart);
		final float x2 = xCoordinateCalculator.getCoordinate(seriesRenderPassData.xEnd);
		final float y1 = yCoordinateCalculator.getCoordinate(seriesRenderPassData.yStart);
		final float y2 = yCoordinateCalculator.getCoordinate(seriesRenderPassData.yEnd);

		final ISeriesDrawingManager drawingManager = getServices().getService(ISeriesDrawingManager.class);

		drawingManager.beginDraw(renderContext, seriesRenderPassData);

		drawingManager.drawTexture(texture, x1, y1, x2, y2, seriesOpacity);

		drawingManager.endDraw();
	}

	private void drawCellText(final IRenderContext2D renderContext, final UniformHeatmapRenderPassData seriesRenderPassData, final IAssetManager2D assetManager, final int xItemsCount, final int yItemsCount, final float seriesOpacity) {
		if(!getDrawTextInCell())
			return;

		final FontStyle fontStyle = getCellTextStyle();

		if(fontStyle == null || !fontStyle.isVisible())
			return;

		final IFont font = assetManager.createFont(fontStyle);
		final Rect textBounds = new Rect();

		final DoubleValues zValues = seriesRenderPassData.zValues;

		final ICoordinateCalculator xCoordinateCalculator = seriesRenderPassData.getXCoordinateCalculator();
		final ICoordinateCalculator yCoordinateCalculator = seriesRenderPassData.getYCoordinateCalculator();

		final double[] zValuesArray = zValues.getItemsArray();

		double xt = seriesRenderPassData.xStart;
		double yt = seriesRenderPassData.yStart;

		final double dataSeriesStepX = seriesRenderPassData.dataSeriesStepX;
		final double dataSeriesStepY = seriesRenderPassData.dataSeriesStepY;

		// Pixel size of one cell, measured as the distance between the coordinates of 0 and of one
		// step. For example, if 0 maps to 100 px and a step of 2 maps to 140 px, stepX is 40.
		final float stepX = Math.abs(xCoordinateCalculator.getCoordinate(0d) - xCoordinateCalculator.getCoordinate(dataSeriesStepX));
		final float stepY = Math.abs(yCoordinateCalculator.getCoordinate(0d) - yCoordinateCalculator.getCoordinate(dataSeriesStepY));

		// Half a step in data units, added to each cell's start to reach its center.
		final double dx = dataSeriesStepX / 2;
		final double dy = dataSeriesStepY / 2;

		final boolean isVertical = seriesRenderPassData.isVerticalChart();

		// The text color gets the series opacity applied once for the whole loop; end() closes
		// this context after both branches.
		final ITextDrawingContext textDrawingContext = renderContext.beginTextDrawing(font, ColorUtil.argb(fontStyle.textColor, seriesOpacity));

		// On a vertical chart the axes swap: the screen x of the text comes from the y calculator
		// and the screen y from the x calculator.
		if(isVertical) {
			for (int y = 0; y < yItemsCount; y++) {
				double xtt = xt;

				for (int x = 0; x < xItemsCount; x++) {
					final double zValue = zValuesArray[x + y * xItemsCount];

					// Two decimals, for example 3.14159 becomes 3.14. String.format without a
					// locale uses the default locale, so the decimal separator can vary.
					final String text = String.format("%.2f", zValue);

					font.measureText(text, textBounds);

					final int textWidth = textBounds.width();
					final int textHeight = textBounds.height();

					// text is drawn only if it fits into the cell
					if (textWidth < stepX && textHeight < stepY) {
						// The text is centered by subtracting half its measured size from the
						// pixel coordinate of the cell center.
						final float textX = yCoordinateCalculator.getCoordinate(yt + dy) - textWidth / 2f;
						final float textY = xCoordinateCalculator.getCoordinate(xtt + dx) - textHeight / 2f;

						textDrawingContext.drawText(textX, textY, text);
					}

					// xtt restarts at xStart for each row, while yt advances one step per row,
					// following the row-major order of zValuesArray.
					xtt += dataSeriesStepX;
				}

				yt += dataSeriesStepY;
			}
		} else {
			for (int y = 0; y < yItemsCount; y++) {
				double xtt = xt;

				for (int x = 0; x < xItemsCount; x++) {
					final double zValue = zValuesArray[x + y * xItemsCount];

					final String text = String.format("%.2f", zValue);

					font.measureText(text, textBounds);

					final int textWidth = textBounds.width();
					final int textHeight = textBounds.height();

					if (textWidth < stepX && textHeight < stepY) {
						final float textX = xCoordinateCalculator.getCoordinate(xtt + dx) - textWidth / 2f;
						final float textY = yCoordinateCalculator.getCoordinate(yt + dy) - textHeight / 2f;

						textDrawingContext.drawText(textX, textY, text);
					}

					xtt += dataSeriesStepX;
				}

				yt += dataSeriesStepY;
			}
		}

		textDrawingContext.end();
	}

	private void updateRenderPassData2(final UniformHeatmapRenderPassData renderPassData, final IUniformHeatmapDataSeriesValues dataValues) {
		// minimum, maximum and the color lookup table are copied here, not in drawSeries.
		renderPassData.minimum = getMinimum();
		renderPassData.maximum = getMaximum();
		renderPassData.colorMapArray = this.getColorMap().colorLut;

		final IndexRange xPointRange = renderPassData.xPointRange;
		final IndexRange yPointRange = renderPassData.yPointRange;

		renderPassData.xSize = dataValues.getXSize();
		renderPassData.ySize = dataValues.getYSize();

		// zColors first receives the data-series indices of the visible cells. The next line uses
		// them to gather zValues, and then they may be overwritten with colors.
		DrawingHelper.computeHeatmapIndices(renderPassData.zColors, xPointRange, yPointRange, renderPassData.xSize, renderPassData.ySize);

		dataValues.getZValues().getDoubleValues(renderPassData.zValues, renderPassData.zColors);

		final IUniformHeatmapPaletteProvider uniformHeatmapPaletteProvider = Guard.as(getPaletteProvider(), IUniformHeatmapPaletteProvider.class);

		// Colors are computed from the values unless a heatmap palette provider is set and its
		// shouldSetColors returns false. In that case zColors keeps its index content for the
		// provider.
		if (uniformHeatmapPaletteProvider == null || uniformHeatmapPaletteProvider.shouldSetColors()) {
			DrawingHelper.convertValuesToColors(renderPassData.zColors, renderPassData.zValues, renderPassData.minimum, renderPassData.maximum, renderPassData.colorMapArray);
		}

		final IMath xMath = dataValues.getXMath();

		renderPassData.dataSeriesStartX = xMath.toDouble(dataValues.getStartX());
		renderPassData.dataSeriesStepX  = xMath.toDouble(dataValues.getStepX());

		// The start is the left edge of the first visible cell. The end adds one extra step to
		// reach the far edge of the last cell. With startX 10, step 2 and range 3..5, xStart is 16
		// and xEnd is 22, which spans 3 cells.
		renderPassData.xStart = renderPassData.dataSeriesStartX + xPointRange.getMin() * renderPassData.dataSeriesStepX;
		renderPassData.xEnd   = renderPassData.dataSeriesStartX + xPointRange.getMax() * renderPassData.dataSeriesStepX + renderPassData.dataSeriesStepX;

		final IMath yMath = dataValues.getYMath();

		renderPassData.dataSeriesStartY = yMath.toDouble(dataValues.getStartY());
		renderPassData.dataSeriesStepY  = yMath.toDouble(dataValues.getStepY());

		renderPassData.yStart = renderPassData.dataSeriesStartY + yPointRange.getMin() * renderPassData.dataSeriesStepY;
		renderPassData.yEnd   = renderPassData.dataSeriesStartY + yPointRange.getMax() * renderPassData.dataSeriesStepY + renderPassData.dataSeriesStepY;
	}

	@Override
	public final boolean isValidDataSeriesType(final IDataSeries dataSeries) {
		// Only uniform heatmap values are accepted; resamplePoints casts the data series on that
		// assumption.
		return dataSeries instanceof IUniformHeatmapDataSeriesValues;
	}
}

/*
 * Base for series built from high and low values. It reduces the visible points with a resampler
 * picked by the data's x and y types, then reads the high and low values at the resulting indices.
 * All results go into the buffers of HlRenderPassData. Only data series with high/low values are
 * accepted as a data source.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IHlDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.HlRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.SeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestPointProviderBase;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResampler;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;

public abstract class HlRenderableSeriesBase extends BaseRenderableSeries {
	@Override
	public void resamplePoints(final ISeriesRenderPassData seriesRenderPassData, final IDataSeries dataSeries, final ResamplingMode resamplingMode, final IPointResamplerFactory pointResamplerFaractory) {
		// Both casts assume the render pass data passed to the constructor is HlRenderPassData and
		// the data series passed isValidDataSeriesType.
		final HlRenderPassData renderPassData = (HlRenderPassData) seriesRenderPassData;
		final IHlDataSeriesValues hlDataSeries = (IHlDataSeriesValues) dataSeries;

		resampleHighLow(renderPassData, hlDataSeries, resamplingMode, pointResamplerFaractory);
	}

	@Override
	public final boolean isValidDataSeriesType(final IDataSeries dataSeries) {
		return dataSeries instanceof IHlDataSeriesValues;
	}

	public HlRenderableSeriesBase(final SeriesRenderPassData seriesRenderPassData, final IHitProvider hitTestProvider, final NearestPointProviderBase nearestXyPointProvider) {
		super(seriesRenderPassData, hitTestProvider, nearestXyPointProvider);
	}

	private void resampleHighLow(final HlRenderPassData seriesRenderPassData, final IHlDataSeriesValues dataSeries, final ResamplingMode resamplingMode, final IPointResamplerFactory pointResamplerFaractory) {
		// The factory is keyed by the series' x and y value types, so each type pair gets a
		// matching resampler.
		final IPointResampler pointResampler = pointResamplerFaractory.get(
				dataSeries.getXType(), dataSeries.getYType());

		// Wraps the render pass buffers, so the resampler writes its selected x values, y values
		// and source indices straight into seriesRenderPassData.
		final Point2DSeries src = new Point2DSeries(
                seriesRenderPassData.xValues,
                seriesRenderPassData.yValues,
                seriesRenderPassData.indices);

		final IndexRange rdp = seriesRenderPassData.xPointRange;
		final ICoordinateCalculator xcc = seriesRenderPassData.getXCoordinateCalculator();

		final boolean isDataEvenlySpaced = dataSeries.isDataEvenlySpaced();
		final boolean isSortedAscending = dataSeries.isDataSortedAscending();
		final boolean isCategory = xcc.isCategoryAxisCalculator();
		// The resampler gets the axis pixel span and the visible min and max as doubles. Together
		// with the sort, spacing and category flags, these let it limit the points to the visible
		// range and the available pixels.
		final int viewportDimension = xcc.getViewportDimension();

		pointResampler.execute(src,
                dataSeries.getXValues(),
				dataSeries.getYValues(),
				resamplingMode,
				rdp,
				isCategory,
				isSortedAscending,
				isDataEvenlySpaced,
				viewportDimension,
				xcc.getMinAsDouble(),
				xcc.getMaxAsDouble());

        // This must run after execute, because indices only holds the resampled source positions
        // once it returns. High and low values are gathered at the same positions as the x and y
        // values.
        dataSeries.getHighValues().getDoubleValues(seriesRenderPassData.highValues, seriesRenderPassData.indices);
		dataSeries.getLowValues().getDoubleValues(seriesRenderPassData.lowValues, seriesRenderPassData.indices);
	}
}

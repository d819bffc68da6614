/*
 * Configures an already-created chart series through chained calls: each with... method passes a
 * value, or a pen or brush style it builds, to a setter on the wrapped series and returns the
 * builder. The generic base holds the setters shared by all series kinds. Each nested static
 * subclass adds setters for one series kind, and an abstract band class shares the Y1 fill and
 * stroke setters between the two band builders. Chaining relies on self(), which each concrete
 * nested class overrides to return itself. Every call reuses the series and display metrics
 * inherited from the core builder.
 */
package com.ixvevio.extensions.builders;

import android.util.DisplayMetrics;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.BaseBandRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.ColorMap;
import com.ixvevio.charting.visuals.renderableSeries.ErrorDirection;
import com.ixvevio.charting.visuals.renderableSeries.ErrorMode;
import com.ixvevio.charting.visuals.renderableSeries.ErrorType;
import com.ixvevio.charting.visuals.renderableSeries.FastBandRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastBubbleRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastCandlestickRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastColumnRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastErrorBarsRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastFixedErrorBarsRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastImpulseRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastLineRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastOhlcRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastUniformHeatmapRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.LineDrawMode;
import com.ixvevio.charting.visuals.renderableSeries.SplineBandRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.SplineLineRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.SplineMountainRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.StackedColumnRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.StackedMountainRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.XyScatterRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.LinearGradientBrushStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.extensions.builders.base.PenStyleBuilder;
import com.ixvevio.extensions.builders.base.RenderableSeriesCoreBuilder;

/**
 * Self-typed generic: TBuilder is the concrete builder type, so inherited methods can return it
 * and chains keep access to subclass setters, and TRenderableSeries is the series kind the
 * subclass targets. The constructor accepts any BaseRenderableSeries, so callers are expected to
 * pass a series of the kind named by TRenderableSeries.
 */
public abstract class RenderableSeriesBuilder<TRenderableSeries extends BaseRenderableSeries, TBuilder extends RenderableSeriesBuilder<TRenderableSeries, TBuilder>> extends RenderableSeriesCoreBuilder<TRenderableSeries, TBuilder> {

  /**
   * Antialiasing value used by the stroke overloads that omit it, so withStrokeStyle(color) and
   * withStrokeStyle(color, thickness) both build pens with antialiasing off.
   */
  public static final boolean DEFAULT_ANTIALIASING_MODE = false;
  /**
   * Thickness used by the stroke overloads that omit it; it reaches the pen builder unchanged, so
   * withStrokeStyle(color) yields a pen of thickness 2.
   */
  public static final float DEFAULT_STROKE_THICKNESS = 2f;

  /**
   * The with... methods below read the inherited renderableSeries and displayMetrics fields.
   */
  public RenderableSeriesBuilder(BaseRenderableSeries renderableSeries, DisplayMetrics metrics) {
    super(renderableSeries, metrics);
  }

  /**
   * The returned builder is self() cast to TBuilder, an unchecked cast that holds because each
   * concrete subclass returns this from self().
   */
  public TBuilder withDataSeries(IDataSeries dataSeries) {
    renderableSeries.setDataSeries(dataSeries);
    return (TBuilder) self();
  }

  /**
   * The mode is forwarded to setDrawNaNAs rather than to a setter named after line drawing.
   */
  public TBuilder withDrawLineMode(LineDrawMode mode) {
    renderableSeries.setDrawNaNAs(mode);
    return (TBuilder) self();
  }

  /**
   * No null check is made here, so a null provider is forwarded as given, as with the other
   * single-value setters in this class.
   */
  public TBuilder withPaletteProvider(IPaletteProvider paletteProvider) {
    renderableSeries.setPaletteProvider(paletteProvider);
    return (TBuilder) self();
  }

  public TBuilder withPointMarker(IPointMarker pointMarker) {
    renderableSeries.setPointMarker(pointMarker);
    return (TBuilder) self();
  }

  public TBuilder withResamplingMode(ResamplingMode mode) {
    renderableSeries.setResamplingMode(mode);
    return (TBuilder) self();
  }

  public TBuilder withSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider) {
    renderableSeries.setSeriesInfoProvider(seriesInfoProvider);
    return (TBuilder) self();
  }

  /**
   * Builds a solid pen from the three values using this builder's display metrics and installs it
   * as the series stroke; the two shorter int-color overloads funnel into this one. Example:
   * withStrokeStyle(c, 3f, true) gives a solid pen of color c, thickness 3, antialiasing on.
   */
  public TBuilder withStrokeStyle(int color, float thickness, boolean antiAliasing) {
    final PenStyle strokeStyle = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
            .withThickness(thickness)
            .withColor(color)
            .withAntiAliasing(antiAliasing)
            .build();

    renderableSeries.setStrokeStyle(strokeStyle);
    return (TBuilder) self();
  }

  public TBuilder withStrokeStyle(int color, float thickness) {
    // self() is typed as the core builder, which has no withStrokeStyle, so it is cast to the raw
    // RenderableSeriesBuilder to reach the three-argument overload, and the raw result is cast
    // back to TBuilder.
    return (TBuilder) ((RenderableSeriesBuilder) self()).withStrokeStyle(color, thickness, DEFAULT_ANTIALIASING_MODE);
  }

  public TBuilder withStrokeStyle(int color) {
    // Delegates with DEFAULT_STROKE_THICKNESS, and that overload adds DEFAULT_ANTIALIASING_MODE,
    // so withStrokeStyle(c) ends as withStrokeStyle(c, 2f, false).
    return (TBuilder) ((RenderableSeriesBuilder) self()).withStrokeStyle(color, DEFAULT_STROKE_THICKNESS);
  }

  /**
   * Installs a caller-built pen directly, bypassing the default thickness and antialiasing and the
   * solid pen construction above.
   */
  public TBuilder withStrokeStyle(PenStyle strokeStyle) {
    renderableSeries.setStrokeStyle(strokeStyle);
    return (TBuilder) self();
  }

  /**
   * The id is stored as given with no lookup here, so an id that matches no axis is not caught by
   * this builder.
   */
  public TBuilder withXAxisId(String id) {
    renderableSeries.setXAxisId(id);
    return (TBuilder) self();
  }

  public TBuilder withYAxisId(String id) {
    renderableSeries.setYAxisId(id);
    return (TBuilder) self();
  }

  /**
   * The value goes to setZeroLineY, so it is a Y-direction value.
   */
  public TBuilder withZeroLine(double value) {
    renderableSeries.setZeroLineY(value);
    return (TBuilder) self();
  }

  /**
   * Adds nothing beyond self(), so chained calls use only the shared setters while keeping this
   * builder type.
   */
  public static class XyScatterRenderableSeriesBuilder extends RenderableSeriesBuilder<XyScatterRenderableSeries, XyScatterRenderableSeriesBuilder> {
    public XyScatterRenderableSeriesBuilder(BaseRenderableSeries xyScatterRenderableSeries, DisplayMetrics displayMetrics) {
      super(xyScatterRenderableSeries, displayMetrics);
    }

    /**
     * Declared final and returning this, which is what makes the (TBuilder) casts in the inherited
     * methods succeed; the other concrete builders follow the same pattern.
     */
    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }
  }

  public static class FastLineRenderableSeriesBuilder extends RenderableSeriesBuilder<FastLineRenderableSeries, FastLineRenderableSeriesBuilder> {
    public FastLineRenderableSeriesBuilder(BaseRenderableSeries fastLineRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastLineRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    /**
     * Subclass setters return this typed as the concrete builder, so unlike the inherited setters
     * they need no cast.
     */
    public FastLineRenderableSeriesBuilder withIsDigitalLine(boolean isDigitalLine) {
      renderableSeries.setIsDigitalLine(isDigitalLine);
      return this;
    }

  }

  public static class SplineLineRenderableSeriesBuilder extends RenderableSeriesBuilder<SplineLineRenderableSeries, SplineLineRenderableSeriesBuilder> {
    public SplineLineRenderableSeriesBuilder(BaseRenderableSeries splineLineRenderableSeries, DisplayMetrics displayMetrics) {
      super(splineLineRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }
  }

  public static class FastBubbleRenderableSeriesBuilder extends RenderableSeriesBuilder<FastBubbleRenderableSeries, FastBubbleRenderableSeriesBuilder> {
    public FastBubbleRenderableSeriesBuilder(BaseRenderableSeries fastBubbleRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastBubbleRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    /**
     * The factor is forwarded as is; no range check, such as rejecting zero or negative values, is
     * done here.
     */
    public FastBubbleRenderableSeriesBuilder withZScaleFactor(double zScaleFactor) {
      renderableSeries.setZScaleFactor(zScaleFactor);
      return this;
    }

    public FastBubbleRenderableSeriesBuilder withAutoZRange(boolean isAutoZRange) {
      renderableSeries.setAutoZRange(isAutoZRange);
      return this;
    }

    /**
     * Takes any BrushStyle, so the caller chooses solid or gradient, unlike the int-color helpers
     * elsewhere in this file that build the brush themselves.
     */
    public FastBubbleRenderableSeriesBuilder withBubbleBrushStyle(BrushStyle bubbleBrushStyle) {
      renderableSeries.setBubbleBrushStyle(bubbleBrushStyle);
      return this;
    }
  }

  public static class FastColumnRenderableSeriesBuilder extends RenderableSeriesBuilder<FastColumnRenderableSeries, FastColumnRenderableSeriesBuilder> {
    public FastColumnRenderableSeriesBuilder(BaseRenderableSeries fastColumnRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastColumnRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    /**
     * Wraps the color in a new SolidBrushStyle; this and withLinearGradientColors both write
     * through setFillBrushStyle, so whichever runs last supplies the fill.
     */
    public FastColumnRenderableSeriesBuilder withFillColor(int fillColor) {
      renderableSeries.setFillBrushStyle(new SolidBrushStyle(fillColor));
      return this;
    }

    public FastColumnRenderableSeriesBuilder withLinearGradientColors(int startColor, int endColor) {
      // The gradient runs from (0,0) to (0,1): x stays fixed while y goes from 0 to 1, so the
      // color changes only along y, with startColor at y 0 and endColor at y 1. Every gradient
      // helper in this file uses these same coordinates.
      renderableSeries.setFillBrushStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return this;
    }

    /**
     * Forwarded unchecked; any limit on the width is whatever setDataPointWidth enforces.
     */
    public FastColumnRenderableSeriesBuilder withDataPointWidth(double dataPointWidth) {
      renderableSeries.setDataPointWidth(dataPointWidth);
      return this;
    }
  }

  public static class FastMountainRenderableSeriesBuilder extends RenderableSeriesBuilder<FastMountainRenderableSeries, FastMountainRenderableSeriesBuilder> {
    public FastMountainRenderableSeriesBuilder(BaseRenderableSeries fastMountainRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastMountainRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    public FastMountainRenderableSeriesBuilder withIsDigitalLine(boolean isDigitalLine) {
      renderableSeries.setIsDigitalLine(isDigitalLine);
      return this;
    }

    /**
     * Mountain builders fill through setAreaStyle rather than setFillBrushStyle; solid and
     * gradient calls both write the area style, so the later call decides it.
     */
    public FastMountainRenderableSeriesBuilder withAreaFillColor(int color) {
      renderableSeries.setAreaStyle(new SolidBrushStyle(color));
      return this;
    }

    public FastMountainRenderableSeriesBuilder withAreaFillLinearGradientColors(int startColor, int endColor) {
      renderableSeries.setAreaStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return this;
    }
  }

  /**
   * Unlike the fast mountain builder it offers no withIsDigitalLine, only the two area-fill
   * helpers.
   */
  public static class SplineMountainRenderableSeriesBuilder extends RenderableSeriesBuilder<SplineMountainRenderableSeries, SplineMountainRenderableSeriesBuilder> {
    public SplineMountainRenderableSeriesBuilder(BaseRenderableSeries splineMountainRenderableSeries, DisplayMetrics displayMetrics) {
      super(splineMountainRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    public SplineMountainRenderableSeriesBuilder withAreaFillColor(int color) {
      renderableSeries.setAreaStyle(new SolidBrushStyle(color));
      return this;
    }

    public SplineMountainRenderableSeriesBuilder withAreaFillLinearGradientColors(int startColor, int endColor) {
      renderableSeries.setAreaStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return this;
    }
  }

  public static class FastImpulseRenderableSeriesBuilder extends RenderableSeriesBuilder<FastImpulseRenderableSeries, FastImpulseRenderableSeriesBuilder> {
    public FastImpulseRenderableSeriesBuilder(BaseRenderableSeries fastImpulseRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastImpulseRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }
  }

  /**
   * Extends the band base rather than RenderableSeriesBuilder directly, which supplies the primary
   * and Y1 fill and stroke setters on top of the shared ones.
   */
  public static class FastBandRenderableSeriesBuilder extends BaseBandRenderableSeriesBuilder<FastBandRenderableSeries, FastBandRenderableSeriesBuilder> {
    public FastBandRenderableSeriesBuilder(BaseRenderableSeries fastBandRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastBandRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    public FastBandRenderableSeriesBuilder withIsDigitalLine(boolean isDigitalLine) {
      renderableSeries.setIsDigitalLine(isDigitalLine);
      return this;
    }
  }

  public static class SplineBandRenderableSeriesBuilder extends BaseBandRenderableSeriesBuilder<SplineBandRenderableSeries, SplineBandRenderableSeriesBuilder> {
    public SplineBandRenderableSeriesBuilder(BaseRenderableSeries splineBandRenderableSeries, DisplayMetrics displayMetrics) {
      super(splineBandRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }
  }

  /**
   * Shared by the fast and spline band builders; it does not override self(), so each concrete
   * band builder must supply it for the (TBuilder) casts to work.
   */
  public static abstract class BaseBandRenderableSeriesBuilder<TRenderableSeries extends BaseBandRenderableSeries, TBuilder extends BaseBandRenderableSeriesBuilder<TRenderableSeries, TBuilder>> extends RenderableSeriesBuilder<TRenderableSeries, TBuilder> {
    public BaseBandRenderableSeriesBuilder(BaseRenderableSeries renderableSeries, DisplayMetrics displayMetrics) {
      super(renderableSeries, displayMetrics);
    }

    /**
     * Sets the primary band fill through setFillBrushStyle, while the Y1 helpers below use
     * setFillY1BrushStyle, so the two fills are configured separately.
     */
    public TBuilder withFillColor(int fillColor) {
      renderableSeries.setFillBrushStyle(new SolidBrushStyle(fillColor));
      return (TBuilder) self();
    }

    public TBuilder withLinearGradientColors(int startColor, int endColor) {
      renderableSeries.setFillBrushStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return (TBuilder) self();
    }

    public TBuilder withFillY1Color(int fillY1Color) {
      renderableSeries.setFillY1BrushStyle(new SolidBrushStyle(fillY1Color));
      return (TBuilder) self();
    }

    public TBuilder withY1LinearGradientColors(int startColor, int endColor) {
      renderableSeries.setFillY1BrushStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return (TBuilder) self();
    }

    /**
     * Same pen construction as the three-argument withStrokeStyle, but the pen goes to
     * setStrokeY1Style instead of setStrokeStyle.
     */
    public TBuilder withStrokeY1Style(int color, float thickness, boolean antiAliasing) {
      final PenStyle strokeY1Style = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
              .withThickness(thickness)
              .withColor(color)
              .withAntiAliasing(antiAliasing)
              .build();

      renderableSeries.setStrokeY1Style(strokeY1Style);
      return (TBuilder) self();
    }

    public TBuilder withStrokeY1Style(int color, float thickness) {
      // Calls the overload directly, without the raw cast the base stroke overloads use, because
      // it is declared on this class; defaults fill in as 2f and false, so withStrokeY1Style(c)
      // ends as withStrokeY1Style(c, 2f, false).
      return withStrokeY1Style(color, thickness, DEFAULT_ANTIALIASING_MODE);
    }

    public TBuilder withStrokeY1Style(int color) {
      return withStrokeY1Style(color, DEFAULT_STROKE_THICKNESS);
    }

    /**
     * Caller-built pen for the Y1 line, skipping the default thickness and antialiasing.
     */
    public TBuilder withStrokeY1Style(PenStyle strokeStyle) {
      renderableSeries.setStrokeY1Style(strokeStyle);
      return (TBuilder) self();
    }

  }

  /**
   * Its withFillColor and withLinearGradientColors set the area style, matching the other mountain
   * builders rather than the column builders that share these method names.
   */
  public static class StackedMountainRenderableSeriesBuilder extends RenderableSeriesBuilder<StackedMountainRenderableSeries, StackedMountainRenderableSeriesBuilder> {
    public StackedMountainRenderableSeriesBuilder(BaseRenderableSeries stackedMountainRenderableSeries, DisplayMetrics displayMetrics) {
      super(stackedMountainRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    public StackedMountainRenderableSeriesBuilder withIsDigitalLine(boolean isDigitalLine) {
      renderableSeries.setIsDigitalLine(isDigitalLine);
      return this;
    }

    public StackedMountainRenderableSeriesBuilder withFillColor(int fillColor) {
      renderableSeries.setAreaStyle(new SolidBrushStyle(fillColor));
      return this;
    }

    public StackedMountainRenderableSeriesBuilder withLinearGradientColors(int startColor, int endColor) {
      renderableSeries.setAreaStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return this;
    }
  }

  public static class FastOhlcRenderableSeriesBuilder extends RenderableSeriesBuilder<FastOhlcRenderableSeries, FastOhlcRenderableSeriesBuilder> {
    public FastOhlcRenderableSeriesBuilder(BaseRenderableSeries fastOhlcRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastOhlcRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    /**
     * Defaults thickness to DEFAULT_STROKE_THICKNESS; neither up overload sets antialiasing, so
     * the pen builder's own default applies to it.
     */
    public FastOhlcRenderableSeriesBuilder withStrokeUp(int strokeUp) {
      return withStrokeUp(strokeUp, DEFAULT_STROKE_THICKNESS);
    }

    /**
     * Example: withStrokeUp(c) arrives here as withStrokeUp(c, 2f) and installs, through
     * setStrokeUpStyle, a solid pen of color c and thickness 2.
     */
    public FastOhlcRenderableSeriesBuilder withStrokeUp(int strokeUp, float strokeThickness) {
      PenStyle upPenStyle = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
              .withColor(strokeUp)
              .withThickness(strokeThickness)
              .build();

      renderableSeries.setStrokeUpStyle(upPenStyle);
      return this;
    }

    public FastOhlcRenderableSeriesBuilder withStrokeDown(int strokeDown) {
      return withStrokeDown(strokeDown, DEFAULT_STROKE_THICKNESS);
    }

    /**
     * Mirror of the up pair, writing to setStrokeDownStyle; each of the pair sets only its own
     * style, so callers set both for a full configuration.
     */
    public FastOhlcRenderableSeriesBuilder withStrokeDown(int strokeDown, float strokeThickness) {
      PenStyle downPenStyle = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
              .withColor(strokeDown)
              .withThickness(strokeThickness)
              .build();

      renderableSeries.setStrokeDownStyle(downPenStyle);
      return this;
    }
  }

  public static class FastCandlestickRenderableSeriesBuilder extends RenderableSeriesBuilder<FastCandlestickRenderableSeries, FastCandlestickRenderableSeriesBuilder> {
    public FastCandlestickRenderableSeriesBuilder(BaseRenderableSeries fastCandlestickRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastCandlestickRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    /**
     * Unlike the OHLC builder, only the color is set, so thickness and antialiasing come from the
     * pen builder's defaults, not from DEFAULT_STROKE_THICKNESS.
     */
    public FastCandlestickRenderableSeriesBuilder withStrokeUp(int strokeUp) {
      PenStyle upPenStyle = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
              .withColor(strokeUp)
              .build();

      renderableSeries.setStrokeUpStyle(upPenStyle);
      return this;
    }

    /**
     * Up and down fills each offer a solid and a gradient helper; within each direction both write
     * the same setter, so the later call supplies the brush.
     */
    public FastCandlestickRenderableSeriesBuilder withFillUpColor(int fillUpColor) {
      renderableSeries.setFillUpBrushStyle(new SolidBrushStyle(fillUpColor));
      return this;
    }

    public FastCandlestickRenderableSeriesBuilder withFillUpLinearGradientColors(int startColor, int endColor) {
      renderableSeries.setFillUpBrushStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return this;
    }

    public FastCandlestickRenderableSeriesBuilder withFillDownColor(int fillDownColor) {
      renderableSeries.setFillDownBrushStyle(new SolidBrushStyle(fillDownColor));
      return this;
    }

    public FastCandlestickRenderableSeriesBuilder withFillDownLinearGradientColors(int startColor, int endColor) {
      renderableSeries.setFillDownBrushStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return this;
    }

    /**
     * Like withStrokeUp it has no thickness parameter, so this builder offers no way to set a
     * custom down-stroke thickness.
     */
    public FastCandlestickRenderableSeriesBuilder withStrokeDown(int strokeDown) {
      PenStyle downPenStyle = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
              .withColor(strokeDown)
              .build();

      renderableSeries.setStrokeDownStyle(downPenStyle);
      return this;
    }


  }

  /**
   * Its three setters forward their enum values as given; how direction, type and mode combine is
   * decided by the series.
   */
  public static class FastErrorBarsRenderableSeriesBuilder extends RenderableSeriesBuilder<FastErrorBarsRenderableSeries, FastErrorBarsRenderableSeriesBuilder> {
    public FastErrorBarsRenderableSeriesBuilder(BaseRenderableSeries fastErrorBarsRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastErrorBarsRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    public FastErrorBarsRenderableSeriesBuilder withErrorDirection(ErrorDirection errorDirection) {
      renderableSeries.setErrorDirection(errorDirection);
      return this;
    }

    public FastErrorBarsRenderableSeriesBuilder withErrorType(ErrorType errorType) {
      renderableSeries.setErrorType(errorType);
      return this;
    }

    public FastErrorBarsRenderableSeriesBuilder withErrorMode(ErrorMode errorMode) {
      renderableSeries.setErrorMode(errorMode);
      return this;
    }
  }

  /**
   * Repeats the direction, type and mode setters of the error-bars builder, since the two share no
   * base beyond RenderableSeriesBuilder, and adds fixed low and high error values.
   */
  public static class FastFixedErrorBarsRenderableSeriesBuilder extends RenderableSeriesBuilder<FastFixedErrorBarsRenderableSeries, FastFixedErrorBarsRenderableSeriesBuilder> {
    public FastFixedErrorBarsRenderableSeriesBuilder(BaseRenderableSeries fastFixedErrorBarsRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastFixedErrorBarsRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    public FastFixedErrorBarsRenderableSeriesBuilder withErrorDirection(ErrorDirection errorDirection) {
      renderableSeries.setErrorDirection(errorDirection);
      return this;
    }

    public FastFixedErrorBarsRenderableSeriesBuilder withErrorType(ErrorType errorType) {
      renderableSeries.setErrorType(errorType);
      return this;
    }

    public FastFixedErrorBarsRenderableSeriesBuilder withErrorMode(ErrorMode errorMode) {
      renderableSeries.setErrorMode(errorMode);
      return this;
    }
    /**
     * Low and high errors are set by separate calls and not compared here, so a low value above
     * the high one is forwarded unchanged.
     */
    public FastFixedErrorBarsRenderableSeriesBuilder withLowError(double lowError) {
      renderableSeries.setErrorLow(lowError);
      return this;
    }

    public FastFixedErrorBarsRenderableSeriesBuilder withHighError(double highError) {
      renderableSeries.setErrorHigh(highError);
      return this;
    }
  }

  public static class FastUniformHeatmapRenderableSeriesBuilder extends RenderableSeriesBuilder<FastUniformHeatmapRenderableSeries, FastUniformHeatmapRenderableSeriesBuilder> {
    public FastUniformHeatmapRenderableSeriesBuilder(BaseRenderableSeries fastUniformHeatmapRenderableSeries, DisplayMetrics displayMetrics) {
      super(fastUniformHeatmapRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    public FastUniformHeatmapRenderableSeriesBuilder withColorMap(ColorMap colorMap) {
      renderableSeries.setColorMap(colorMap);
      return this;
    }

    public FastUniformHeatmapRenderableSeriesBuilder withUseLinearTextureFiltering(boolean useLinearTextureFiltering) {
      renderableSeries.setUseLinearTextureFiltering(useLinearTextureFiltering);
      return this;
    }

    /**
     * The style is forwarded as is; whether cell text is drawn is a separate flag set by
     * withDrawTextInCell.
     */
    public FastUniformHeatmapRenderableSeriesBuilder withCellTextStyle(FontStyle cellTextStyle) {
      renderableSeries.setCellTextStyle(cellTextStyle);
      return this;
    }

    public FastUniformHeatmapRenderableSeriesBuilder withDrawTextInCell(boolean drawTextInCell) {
      renderableSeries.setDrawTextInCell(drawTextInCell);
      return this;
    }

    /**
     * Minimum and maximum are independent setters with no ordering check between them.
     */
    public FastUniformHeatmapRenderableSeriesBuilder withMinimum(double minimum) {
      renderableSeries.setMinimum(minimum);
      return this;
    }

    public FastUniformHeatmapRenderableSeriesBuilder withMaximum(double maximum) {
      renderableSeries.setMaximum(maximum);
      return this;
    }
  }

  public static class StackedColumnRenderableSeriesBuilder extends RenderableSeriesBuilder<StackedColumnRenderableSeries, StackedColumnRenderableSeriesBuilder> {
    public StackedColumnRenderableSeriesBuilder(BaseRenderableSeries stackedColumnRenderableSeries, DisplayMetrics displayMetrics) {
      super(stackedColumnRenderableSeries, displayMetrics);
    }

    @Override
    public final RenderableSeriesCoreBuilder self() {
      return this;
    }

    /**
     * As in the fast column builder, fill goes through setFillBrushStyle, and solid and gradient
     * calls replace each other in call order.
     */
    public StackedColumnRenderableSeriesBuilder withFillColor(int fillColor) {
      renderableSeries.setFillBrushStyle(new SolidBrushStyle(fillColor));
      return this;
    }

    public StackedColumnRenderableSeriesBuilder withLinearGradientColors(int startColor, int endColor) {
      renderableSeries.setFillBrushStyle(new LinearGradientBrushStyle(0f, 0f, 0f, 1f, startColor, endColor));
      return this;
    }

    /**
     * Same as withDataPointWidth on the fast column builder; the value is forwarded unchecked.
     */
    public StackedColumnRenderableSeriesBuilder withDataPointWidth(double newValue){
      renderableSeries.setDataPointWidth(newValue);
      return this;
    }
  }
}

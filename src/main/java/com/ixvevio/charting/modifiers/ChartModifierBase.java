/*
 * Gives chart modifiers access to the surface they are attached to. The constructor registers the
 * modifier in its own service container. attachTo takes the IIxveVioSurface from the supplied
 * services and applies the theme provider for that surface's theme, and detach drops the surface.
 * While detached, most accessors return null or empty lists instead of touching the surface. The
 * notification callbacks at the end are empty, so subclasses override only the ones they need.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.graphics.PointF;

import com.ixvevio.charting.model.AxisCollection;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.utility.Predicates;
import com.ixvevio.charting.utility.ResizedMessage;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.IRenderableSeriesArea;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.annotations.IAnnotation;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.utility.ListUtil;

import java.util.Collections;
import java.util.List;

public abstract class ChartModifierBase extends ChartModifierCore implements IChartModifier {

  private IIxveVioSurface parentSurface;

  public ChartModifierBase() {
    this.services.registerService(IChartModifier.class, this);
  }

  @Override
  public void attachTo(IServiceContainer services) {
    super.attachTo(services);

    // This must be set before the theme lookup below, which reads the surface's theme.
    this.parentSurface = services.getService(IIxveVioSurface.class);

    IThemeProvider themeProvider = ThemeManager.getThemeProvider(parentSurface.getTheme());
    // When the theme has no provider, the modifier's current look is left unchanged.
    if (themeProvider != null) {
      applyThemeProvider(themeProvider);
    }
  }

  @Override
  public void detach() {
    // The surface is dropped before the base detach, so getParentSurface returns null from then
    // on.
    this.parentSurface = null;
    super.detach();
  }

  @Override
  public final Context getContext() {
    // Returns null while detached instead of dereferencing the cleared surface.
    return this.services.isAttached() ? this.parentSurface.getContext() : null;
  }

  @Override
  public final IChartModifierSurface getModifierSurface() {
    return this.services.isAttached() ? this.parentSurface.getModifierSurface() : null;
  }

  @Override
  public final IIxveVioSurface getParentSurface() {
    // Null before attachTo and after detach.
    return this.parentSurface;
  }

  @Deprecated
  public final boolean getPointRelativeTo(PointF point, IHitTestable hitTestInfo) {
    return this.parentSurface.translatePoint(point, hitTestInfo);
  }

  @Override
  public final List<IRenderableSeries> getRenderableSeries() {
    // A detached modifier sees an empty list, so callers can iterate without a null check.
    return this.services.isAttached() ? this.parentSurface.getRenderableSeries() :
        Collections.<IRenderableSeries>emptyList();
  }

  public final IRenderableSeriesArea getRenderableSeriesArea() {
    return this.services.isAttached() ? this.parentSurface.getRenderableSeriesArea() : null;
  }

  @Override
  public final List<IAxis> getXAxes() {
    return this.services.isAttached() ? this.parentSurface.getXAxes() :
        Collections.<IAxis>emptyList();
  }

  @Override
  public IAxis getXAxis() {
    // Returns null when detached or when the surface has no X axes; otherwise ListUtil.single
    // picks the X axis that matches the primary-axis predicate.
    if (!services.isAttached()) {
      return null;
    }
    AxisCollection xAxes = parentSurface.getXAxes();
    if (ListUtil.isNullOrEmpty(xAxes)) {
      return null;
    }
    return ListUtil.single(xAxes, Predicates.PRIMARY_AXIS_PREDICATE);
  }

  @Override
  public final List<IAxis> getYAxes() {
    return this.services.isAttached() ? this.parentSurface.getYAxes() :
        Collections.<IAxis>emptyList();
  }

  @Override
  public IAxis getYAxis() {
    // The same null cases as getXAxis apply here, for the Y axes.
    if (!services.isAttached()) {
      return null;
    }
    AxisCollection yAxes = parentSurface.getYAxes();
    if (ListUtil.isNullOrEmpty(yAxes)) {
      return null;
    }
    return ListUtil.single(yAxes, Predicates.PRIMARY_AXIS_PREDICATE);
  }

  @Override
  public void onAnnotationsCollectionChanged(CollectionChangedEventArgs<IAnnotation> e) {}

  @Override
  public void onAnnotationsDrasticallyChanged() {}

  @Override
  public void onParentSurfaceResized(ResizedMessage message) {}

  @Override
  public void onRenderSurfaceRendered(RenderedMessage message) {}

  @Override
  public void onXAxesCollectionChanged(CollectionChangedEventArgs<IAxis> e) {}

  @Override
  public void onXAxesDrasticallyChanged() {}

  @Override
  public void onYAxesCollectionChanged(CollectionChangedEventArgs<IAxis> e) {}

  @Override
  public void onYAxesDrasticallyChanged() {}

}

/*
 * Serves as the shared base for single-series tooltip views. The constructor sizes padding and a
 * stroke width from display density and installs one GradientDrawable as the view background; the
 * three color setters then change that drawable's fill and stroke or the view's text color, and
 * setSeriesColor derives fill and stroke from a single series color. Attachment is only a boolean
 * flag toggled by attachTo and detach, and clear empties the shared series info.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.visuals.TooltipBase;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfoCore;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.ICleanable;
import com.ixvevio.drawing.utility.ColorUtil;

/**
 * Base tooltip for a series, drawn with a colored background and stroke
 */
public abstract class SeriesTooltipCore<T extends SeriesInfoCore> extends TooltipBase implements ISeriesTooltipCore,
        ICleanable,
        IAttachable,
        IThemeable
{
   /**
    * Shared with subclasses; clear() empties this object in place rather than replacing it.
    */
   public final T seriesInfo;

   /**
    * A single drawable is kept for the view's lifetime, so each color setter changes the live
    * background.
    */
   private final GradientDrawable background = new GradientDrawable();

   private final int strokeWidth;

   private boolean attached;

   public SeriesTooltipCore(Context context, SeriesInfo seriesInfo)
   {
      super(context);

      //noinspection unchecked
      this.seriesInfo = (T) seriesInfo;

      final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // Converts 3dp to pixels and rounds, e.g. density 2.0 gives 6 px of padding on every side.
      final int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, metrics));
      this.setPadding(padding, padding, padding, padding);
      // Fixed at construction at 2dp, e.g. 4 px at density 2.0; every later stroke color reuses
      // this width.
      this.strokeWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, metrics));
      this.setBackground(background);
   }

   @Override
   public final boolean isAttached()
   {
      return attached;
   }

   @Override
   public void attachTo(IServiceContainer services)
   {
      // The services argument is not kept; only the flag changes.
      attached = true;
   }

   @Override
   public void applyThemeProvider(IThemeProvider themeProvider)
   {
   }

   @Override
   public void clear()
   {
      seriesInfo.clear();
   }

   @Override
   public void detach()
   {
      attached = false;
   }

   public final void setSeriesColor(int seriesColor)
   {
      // Fill is a variant of the series color built by ColorUtil.argb with factor 0.7, while the
      // stroke below uses the series color as given.
      setTooltipBackgroundColor(ColorUtil.argb(seriesColor, 0.7f));
      setTooltipStroke(seriesColor);
      setTooltipTextColor(ColorUtil.getInvertedColor(seriesInfo.seriesColor));
   }

   @Override
   public final void setTooltipBackgroundColor(int color)
   {
      background.setColor(color);
   }

   @Override
   public final void setTooltipStroke(int color)
   {
      background.setStroke(strokeWidth, color);
   }

   @Override
   public final void setTooltipTextColor(int color)
   {
      setTextColor(color);
   }
}

/*
 * Fills a surface with placeholder content so the layout editor has something to draw: a render
 * surface, one numeric X axis, one numeric Y axis, a single gradient-filled column series of
 * random values, and a centred bold caption view. initEditModeSurface does all of this against the
 * passed surface in one call. createTextView builds the caption, which is added last.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvevio.charting.model.dataSeries.IXyDataSeries;
import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ColumnHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestColumnPointProvider;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.drawing.canvas.RenderSurface;
import com.ixvevio.drawing.common.LinearGradientBrushStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

import java.util.Random;

@SuppressWarnings("unused")
class IxveVioSurfaceEditModeProvider {
    public static class Thrower {
    }

    /**
     * Builds a full-width, wrap-height caption. Its size is an 8 dp value converted to pixels for
     * the current display metrics, and its padding is 10 raw pixels above and below.
     */
    private static TextView createTextView(Context context, String text) {
        final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.getResources().getDisplayMetrics());

        final TextView textView = new TextView(context);

        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView.setText(text);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(textSize);
        textView.setPadding(0, 10, 0, 10);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL); // set text view text to the center

        return textView;
    }

    /**
     * Sets the render surface first, then adds one axis of each kind, one column series and a
     * caption view to the surface's own collections and children.
     */
    public static void initEditModeSurface(IxveVioSurface surface, Context context) {
        surface.setRenderSurface(new RenderSurface(context));

        // Create an Axis so can see something in Android Studio's layout editor
        final NumericAxisForSurfaceInEditMode xAxis = new NumericAxisForSurfaceInEditMode(context, new DoubleRange(0.05, 0.05));
        surface.getXAxes().add(xAxis);
        final NumericAxisForSurfaceInEditMode yAxis = new NumericAxisForSurfaceInEditMode(context, new DoubleRange(0.0, 0.2));
        surface.getYAxes().add(yAxis);

        final ObservableCollection<IRenderableSeries> renderableSeries = surface.getRenderableSeries();
        // The render pass data, hit provider and nearest-point provider are all new instances
        // here, so this series shares no state with any other series.
        final ColumnRenderableSeriesForSurfaceInEditMode col =  new ColumnRenderableSeriesForSurfaceInEditMode(
                new ColumnRenderableSeriesForSurfaceInEditMode.ColumnRenderPassDataForSurfaceInEditMode(0),
                new ColumnHitProvider(),
                new NearestColumnPointProvider()
        );

        // Eleven points go in, at x = -5 through 5. Each y is 15 plus a random fraction of 100, so
        // every y lies in [15, 115); for example, nextDouble() returning 0.42 gives y = 57.
        final Random random = new Random();
        IXyDataSeries dataSeries = new XyDataSeries<>(Double.class, Double.class);
        for (int i=-5; i<=5; i++)
            dataSeries.append((double)i, 15d + random.nextDouble()*100);

        col.setDataSeries(dataSeries);
        // Each column takes 0.8 of its per-point slot. The stroke and the two gradient stops are
        // given as ARGB ints.
        col.setDataPointWidth(0.8f);
        col.setStrokeStyle(new SolidPenStyle(0xFFFF9A2E, true, 1f, null));
        col.setFillBrushStyle(new LinearGradientBrushStyle(0, 0, 1f, 1f, 0xFFFF9A2E, 0xFFD27F26));
        renderableSeries.add(col);

        // The caption is added as a child view only after the axes and series are in place.
        surface.addView(createTextView(context, "This is IxveVioSurface"));
    }
}

package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.drawing.utility.ColorUtil;

/**
 * Maps colors to a range of values
 */
public class ColorMap
{
    /**
     * Both arrays are stored as passed, not copied. Stops are positions along the gradient, and
     * they pair with colors by index.
     */
    public final int[] colors;
    public final float[] stops;

    // 256-entry color lookup table sampled from the gradient
    public final int[] colorLut;

    /**
     * Creates an instance of this class
     * 
     * @param colors a color array corresponding to {@code stops}
     * @param stops an array of values for color mapping
     */
    public ColorMap( int[] colors, float[] stops )
    {
        // Each stop needs exactly one color, so arrays of different lengths are rejected before
        // any field is set.
        Guard.isTrue( colors.length == stops.length, "Colors and Stops should have same length" ); //$NON-NLS-1$
        this.colors = colors;
        this.stops = stops;

        // The table is sampled across a gradient 256 pixels wide, so entry i holds the color near
        // position i/256 of the stop range.
        colorLut = readGradientPixels( colors, stops, 256 );
    }

    /**
     * Creates an instance of this class
     * 
     * @param colorTransitionFrom color for minimum value
     * @param colorTransitionTo color for maximum value
     */
    public ColorMap( int colorTransitionFrom, int colorTransitionTo )
    {
        // This gives a two-color map, with the minimum at stop 0 and the maximum at stop 1.
        this( new int[] { colorTransitionFrom, colorTransitionTo }, new float[] { 0f, 1f } );
    }

    private static int[] readGradientPixels( int[] colors, float[] stops, int pixelArrayWidth )
    {
        Bitmap map = createGradientBitmap( colors, stops, pixelArrayWidth, 1 );
        int[] pixelArray = new int[pixelArrayWidth];
        try
        {
            map.getPixels( pixelArray, 0, pixelArrayWidth, 0, 0, pixelArrayWidth, 1 );
        }
        finally
        {
            // The bitmap is recycled in finally, so it is released even if reading fails. Only the
            // copied int array outlives it.
            map.recycle();
        }

        return pixelArray;
    }

    private static Bitmap createGradientBitmap( int[] colors, float[] stops, int width, int height )
    {
        Bitmap map = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( map );

        final Paint paint = new Paint();
        // CLAMP keeps the first and last colors beyond the outermost stops.
        paint.setShader( new LinearGradient( 0f, 0f, width, 0f, colors, stops, Shader.TileMode.CLAMP ) );
        canvas.drawRect( 0f, 0f, width, height, paint );

        return map;
    }

    /**
     * Creates a bitmap with the gradient of the given color map
     * 
     * @param colorMap color map to render
     * @param width the desirable width
     * @param height the desirable height
     * @return the bitmap
     * @deprecated
     */
    @Deprecated
    public static Bitmap createColorMapBitmap( ColorMap colorMap, int width, int height )
    {
        return createGradientBitmap( colorMap.colors, colorMap.stops, width, height );
    }

    public int lerpColorForValue( float value )
    {
        // Stops are scanned in order, so they must be ascending. Values below the first stop take
        // the first color. Values at or above the last stop, and NaN, fall through to the last
        // color.
        if( value < stops[0] )
        {
            return colors[0];
        }

        final int count = stops.length - 1;

        for( int i = 0; i < count; ++i )
        {
            // Equal adjacent stops form an empty interval that is skipped, so max - min is never
            // zero below.
            final float min = stops[i];
            final float max = stops[i + 1];

            if( value >= min && value < max )
            {
                // The value is rescaled to 0..1 within its interval. For example, stops 0.2 and
                // 0.6 with value 0.3 give 0.25.
                value = ( value - min ) / ( max - min );
                return lerpColor( colors[i], colors[i + 1], value );
            }
        }

        return colors[count];
    }

    /**
     * Each channel is interpolated separately and truncated by the int cast. For example, red from
     * 0 to 255 at k = 0.5 gives 127.
     */
    private int lerpColor( int color0, int color1, float k )
    {
        //@formatter:off
        int a0 = ColorUtil.alpha(color0); int r0 = ColorUtil.red(color0); int g0 = ColorUtil.green(color0); int b0 = ColorUtil.blue(color0);
        int a1 = ColorUtil.alpha(color1); int r1 = ColorUtil.red(color1); int g1 = ColorUtil.green(color1); int b1 = ColorUtil.blue(color1);
        //@formatter:on
        return ColorUtil.argb(
            (int)( k * ( a1 - a0 ) + a0 ),
            (int)( k * ( r1 - r0 ) + r0 ),
            (int)( k * ( g1 - g0 ) + g0 ),
            (int)( k * ( b1 - b0 ) + b0 ) );
    }

    public void lerpColorsForValues( IntegerValues outColors, DoubleValues yValues, double yMin, double yMax )
    {
        // This passes the 256-entry table, so bulk colors come from the sampled gradient rather
        // than from lerpColorForValue.
        DrawingHelper.lerpColors( outColors, yValues, yMin, yMax, colorLut );
    }
}

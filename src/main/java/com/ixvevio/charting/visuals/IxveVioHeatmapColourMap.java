/*
 * Shows a colour map as a gradient bar with labels for the minimum, the midpoint and the maximum.
 * The orientation picks which layout is inflated and which way the gradient runs; changing it
 * re-inflates the children and reapplies the current colour map. Setting the colour map rebuilds
 * the gradient through its property listener. The minimum, maximum and text format properties
 * share one listener that rewrites all three labels. Themes set the label font style and the
 * background, and record the theme id so setTheme can skip a theme that is already applied.
 */
package com.ixvevio.charting.visuals;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvevio.charting.R;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.IThemeable;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.renderableSeries.ColorMap;
import com.ixvevio.core.framework.IPropertyChangeListener;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.drawing.common.FontStyle;

import java.text.DecimalFormat;
import java.text.Format;

public class IxveVioHeatmapColourMap extends RelativeLayout implements IThemeable {

    /**
     * Any change to the colour map rebuilds the gradient drawable straight away.
     */
    public final ObservableSmartProperty colorMapProperty = new ObservableSmartProperty<ColorMap>(new ObservableSmartProperty.IPropertyChangeListener<ColorMap>() {
        @Override
        public void onPropertyChanged(final ColorMap oldValue, final ColorMap newValue) {
            applyColorMap(newValue);
        }
    });

    /**
     * Must stay above the three properties below: instance fields initialize in textual order, so
     * moving it lower would hand them a null listener.
     */
    private final ApplyTextFormatListener textFormatListener = new ApplyTextFormatListener(this);

    public final NotifiableSmartPropertyDouble maximumProperty = new NotifiableSmartPropertyDouble(textFormatListener);
    public final NotifiableSmartPropertyDouble minimumProperty = new NotifiableSmartPropertyDouble(textFormatListener);
    /**
     * Starts with defaultTextFormat, which is static and so already set, even though it is
     * declared near the end of the class.
     */
    public final NotifiableSmartProperty<Format> textFormatProperty = new NotifiableSmartProperty<Format>(textFormatListener, defaultTextFormat);

    private int themeId = ThemeManager.DEFAULT_THEME;
    /**
     * Any value other than HORIZONTAL is laid out and shaded vertically.
     */
    private int orientation = LinearLayout.VERTICAL;

    private TextView minimumTextView;
    private TextView middleTextView;
    private TextView maximumTextView;

    private View colorMapView;

    public IxveVioHeatmapColourMap(final Context context) {
        super(context);
        this.initViews(context);
    }

    /**
     * Attributes are applied after initViews, so an orientation attribute re-inflates the already
     * built children through setOrientation.
     */
    public IxveVioHeatmapColourMap(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
        this.applyAttributes(context, attrs, 0, 0);
    }

    public IxveVioHeatmapColourMap(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.initViews(context);
        this.applyAttributes(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IxveVioHeatmapColourMap(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initViews(context);
        this.applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * removeAllViews lets this run again on orientation changes without stacking layouts. The
     * label and bar references are then fetched again from the new children, and the current
     * colour map is painted onto the new bar.
     */
    private void initViews(final Context context) {
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (orientation != LinearLayout.HORIZONTAL) {
            inflater.inflate(R.layout.ixvevio_heatmap_colour_map_vertical_layout, this, true);
        } else {
            inflater.inflate(R.layout.ixvevio_heatmap_colour_map_horizontal_layout, this, true);
        }

        this.minimumTextView = (TextView) findViewById(R.id.minimumTextView);
        this.middleTextView = (TextView) findViewById(R.id.middleTextView);
        this.maximumTextView = (TextView) findViewById(R.id.maximumTextView);

        this.colorMapView = findViewById(R.id.colorMapView);

        applyColorMap((ColorMap) this.colorMapProperty.getValue());
    }

    /**
     * A null colour map leaves colorMapDrawable null, which clears the bar's background.
     */
    private void applyColorMap(final ColorMap colorMap) {
        ShapeDrawable colorMapDrawable = null;
        if (colorMap != null) {
            colorMapDrawable = new PaintDrawable();
            // The shader factory rebuilds the LinearGradient from the current width and height
            // whenever the drawable is resized, so the gradient spans the whole bar. Horizontal
            // bars shade left to right. Vertical bars go from the bottom (y = height) to the top,
            // so the first colour sits at the bottom. CLAMP extends the edge colours beyond the
            // stops.
            colorMapDrawable.setShaderFactory(orientation == LinearLayout.HORIZONTAL ? new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(final int width, final int height) {
                    return new LinearGradient(0, 0, width, 0, colorMap.colors, colorMap.stops, Shader.TileMode.CLAMP);
                }
            } : new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(final int width, final int height) {
                    return new LinearGradient(0, height, 0, 0, colorMap.colors, colorMap.stops, Shader.TileMode.CLAMP);
                }
            });

            colorMapDrawable.setShape(new RectShape());
        }

        // colorMapView is null when the inflated layout has no view with that id.
        if (colorMapView != null) {
            colorMapView.setBackground(colorMapDrawable);
        }
    }

    private void applyAttributes(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        final TypedArray themedAttributes = context.obtainStyledAttributes(attrs, R.styleable.IxveVioHeatmapColourMap,
                defStyle, defStyleRes);
        try {
            // -1 marks an absent attribute. LinearLayout's HORIZONTAL and VERTICAL are 0 and 1, so
            // either passes the check and is applied through setOrientation.
            final int orientation = themedAttributes.getInt(R.styleable.IxveVioHeatmapColourMap_android_orientation, -1);
            if (orientation >= 0) {
                setOrientation(orientation);
            }
        } finally {
            // recycle sits in finally, so the TypedArray is returned even if reading it fails.
            themedAttributes.recycle();
        }

        ThemeManager.applyDefaultTheme(this, context);
    }

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider) {
        // Recorded so that setTheme can skip reapplying the same theme.
        themeId = themeProvider.getThemeId();

        final FontStyle labelTextStyle = themeProvider.getDefaultLabelTextStyle();
        labelTextStyle.initTextView(this.minimumTextView);
        labelTextStyle.initTextView(this.middleTextView);
        labelTextStyle.initTextView(this.maximumTextView);

        setBackgroundResource(themeProvider.getLegendBackground());
    }

    // Properties
    public final ColorMap getColorMap() {
        return (ColorMap) this.colorMapProperty.getValue();
    }

    public final double getMaximum() {
        return maximumProperty.getValue();
    }

    public final double getMinimum() {
        return minimumProperty.getValue();
    }

    public final Format getTextFormat() {
        return textFormatProperty.getValue();
    }

    public final void setColorMap(final ColorMap value) {
        this.colorMapProperty.setStrongValue(value);
    }

    public final void setMaximum(final double value) {
        maximumProperty.setStrongValue(value);
    }

    public final void setMinimum(final double value) {
        minimumProperty.setStrongValue(value);
    }

    /**
     * Re-inflates only when the value actually changes, since initViews replaces every child view.
     */
    public final void setOrientation(final int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            this.initViews(this.getContext());
        }
    }

    public final void setTextFormat(final Format value) {
        textFormatProperty.setStrongValue(value);
    }

    /**
     * ThemeManager.applyTheme is skipped when theme already equals the recorded themeId.
     */
    public final void setTheme(final int theme) {
        if (themeId != theme) {
            ThemeManager.applyTheme(this, theme, getContext());
        }
    }

    private static final Format defaultTextFormat = new DecimalFormat("0.00");

    /**
     * Shared by the minimum, maximum and text format properties. Each call reformats all three
     * labels from the owner's current values.
     */
    public static class ApplyTextFormatListener implements IPropertyChangeListener {

        private final IxveVioHeatmapColourMap owner;

        public ApplyTextFormatListener(final IxveVioHeatmapColourMap owner) {
            this.owner = owner;
        }

        @Override
        public void onPropertyChanged() {
            Format format = owner.getTextFormat();
            double min = owner.getMinimum();
            double max = owner.getMaximum();

            // Reads the owner's current TextView fields, so text lands on the views from the
            // latest inflation.
            owner.minimumTextView.setText(format.format(min));
            owner.maximumTextView.setText(format.format(max));
            // The middle label is the mean of the bounds: a minimum of 0 and a maximum of 10 show
            // "5.00" with the default format.
            owner.middleTextView.setText(format.format(0.5 * (min + max)));
        }
    }
}

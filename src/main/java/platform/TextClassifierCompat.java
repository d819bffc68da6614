package platform;

import android.text.StaticLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.textclassifier.TextClassification;
import android.view.textclassifier.TextClassificationContext;
import android.view.textclassifier.TextSelection;

import androidx.annotation.NonNull;

/** Handles text classification and view/window APIs gated on newer platform levels. */
public abstract class TextClassifierCompat {

    /** Does nothing. */
    public static void noOpPrimary() {}

    /**
     * Sets the color of the ambient shadow.
     *
     * @param ambientShadowColor An ambient shadow color.
     * @param view The view to apply.
     */
    public static void setAmbientShadowColor(int ambientShadowColor, View view) {
        // This call is only available from API 28. It changes only the ambient part of the
        // elevation shadow and leaves the spot color as it was.
        view.setOutlineAmbientShadowColor(ambientShadowColor);
    }

    /**
     * Enables a layout in display cutout mode. With this flag set to `always`,
     * always use the display cutout area.
     *
     * @param lp The window layout params.
     */
    public static void enableAlwaysCutoutMode(WindowManager.LayoutParams lp) {
        // This constant exists only from API 30. The assignment overwrites any earlier mode, so if
        // both enable methods are called, the last one wins.
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS; //3
    }

    /** Does nothing. */
    public static void noOpSecondary() {}

    /**
     * Creates a Request.Builder.
     *
     * @param text The text to classify.
     * @param startIndex The start index of the text that should be classified.
     * @param endIndex The end index of the text that should be classified.
     * @return A builder for creating a Request.
     */
    @NonNull
    public static TextClassification.Request.Builder
    createClassificationRequestBuilder(CharSequence text, int startIndex, int endIndex) {
        // endIndex is exclusive, and both indices refer to positions in text.
        return new TextClassification.Request.Builder(text, startIndex, endIndex);
    }

    /**
     * Create a Builder for building a TextClassificationContext.
     *
     * @param packageName The name of the package that is requesting text classification
     *     work.
     * @param widgetType The type of widget.
     */
    @NonNull
    public static TextClassificationContext.Builder createClassificationContextBuilder(
            @NonNull String packageName,
            @NonNull String widgetType
    ) {
        // widgetType is expected to be one of the TextClassifier.WIDGET_TYPE_* constants.
        return new TextClassificationContext.Builder(packageName, widgetType);
    }

    /**
     * Creates a Request.Builder.
     * Use this function to build a {@link TextSelection.Request} with the minimum required
     * attributes. Optional attributes may be set after.
     *
     * @param text The text in which the selection is made.
     * @param start The start (inclusive) index of the selection.
     * @param end The end (exclusive) index of the selection.
     * @return A builder for creating a Request.
     */
    @NonNull
    public static TextSelection.Request.Builder createSelectionRequestBuilder(
            @NonNull CharSequence text,
            int start,
            int end
    ) {
        return new TextSelection.Request.Builder(text, start, end);
    }

    /** Does nothing. */
    public static void noOpTertiary() {}

    /**
     * Sets the color of the spot shadow.
     *
     * @param spotShadowColor A spot shadow color.
     * @param view The view to apply.
     */
    public static void setSpotShadowColor(int spotShadowColor, View view) {
        // This call is only available from API 28. It changes only the spot part of the elevation
        // shadow, so the ambient color needs its own call.
        view.setOutlineSpotShadowColor(spotShadowColor);
    }

    /**
     * Sets whether line spacing should be adapted from the fallback fonts.
     *
     * @param staticLayoutBuilder The StaticLayout builder to configure.
     * @param fallbackLineSpacing A boolean indicating whether to use fallback line spacing.
     */
    public static void setUseLineSpacingFromFallbacks(
            @NonNull StaticLayout.Builder staticLayoutBuilder,
            boolean fallbackLineSpacing
    ) {
        // This builder method is only available from API 28. It affects line heights only when the
        // text falls back to other fonts.
        staticLayoutBuilder.setUseLineSpacingFromFallbacks(fallbackLineSpacing);
    }

    /**
     * Enables a layout in display cutout mode that extends into the cutout area
     * on the short edges of the screen.
     *
     * @param lp The window layout params.
     */
    public static void enableShortEdgesCutoutMode(WindowManager.LayoutParams lp) {
        // This constant is available from API 28. The assignment overwrites any earlier mode,
        // including ALWAYS set by enableAlwaysCutoutMode.
        lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES; // 1
    }
}

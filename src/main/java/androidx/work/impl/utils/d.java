/*
 * Static wrappers over Android's blur-effect and rounded-corner APIs, which need API level 31 or
 * later.
 */
package androidx.work.impl.utils;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class d {
    public static RenderEffect b(float radiusX, float radiusY, RenderEffect renderEffect) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, renderEffect, Shader.TileMode.CLAMP);
    }

    public static RoundedCorner e(WindowInsets windowInsets) {
        // Position 0 is the top-left corner and 1 is the top-right. The result may be null when
        // that corner is absent or unknown.
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner j(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }
}

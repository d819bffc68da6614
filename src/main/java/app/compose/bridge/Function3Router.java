/*
 * Adapts three lambda bodies to one Function3 class. The constructor fixes two captured values and
 * a selector. invoke casts its arguments and passes them, after the captured pair, to the selected
 * body, and returns that body's result.
 */
package app.compose.bridge;

import android.text.Spannable;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;

import com.valvonix.feature.common.presentation.ui.old.StyledTextField2Kt;
import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Shared three-argument lambda; `selector` picks which body runs.
public final class Function3Router implements Function3 {
    /**
     * Read on each invoke and never changed, so one instance always runs the same body.
     */
    public final int selector;
    public final CharSequence text;
    public final Object argument;

    public Function3Router(CharSequence text, Object argument, int selector) {
        this.selector = selector;
        this.text = text;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Only 0 and 1 match explicitly; any other value, negatives included, runs the active-cell
        // body.
        switch (selector) {
            case 0:
                // Throws ClassCastException unless text is a Spannable and argument is a
                // Function4; arg3 stays a boxed Integer rather than an int.
                return SpannableExtensions_androidKt.a((Spannable) this.text, (Function4) this.argument, (SpanStyle) arg1, (Integer) arg2, (Integer) arg3);
            case 1:
                return StyledTextField2Kt.f((String) this.text, (String) this.argument, (AnimatedVisibilityScope) arg1, (Composer) arg2, (Integer) arg3);
            default:
                return DesignSystemActiveCellScreenKt.C0((String) this.text, (Function2) this.argument, (LazyItemScope) arg1, (Composer) arg2, (Integer) arg3);
        }
    }
}

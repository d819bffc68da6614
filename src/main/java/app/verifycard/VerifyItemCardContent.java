/*
 * Renders one verify item card when invoked with a Composer and an int, forwarding the stored
 * kind, seed, title and subtitle unchanged.
 */
package app.verifycard;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.profile.presentation.ui.view.VerifyItemCardKt;

import kotlin.jvm.functions.Function2;

public final class VerifyItemCardContent implements Function2 {

    public final int kind;
    public final long seed;
    public final String title;
    public final String subtitle;

    /**
     * The id and style parameters land in kind and seed, which are passed to invokeCardContent
     * ahead of title and subtitle, unlike the constructor's order.
     */
    public VerifyItemCardContent(String title, String subtitle, int id, long style) {
        this.kind = id;
        this.seed = style;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        return VerifyItemCardKt.invokeCardContent(
            this.kind, this.seed, this.title, this.subtitle, composer, intValue);
    }
}

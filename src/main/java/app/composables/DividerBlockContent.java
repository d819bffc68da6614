/*
 * Holds two indices and an enabled flag, and when invoked with a Composer and an int renders the
 * account card divider block with exactly those values.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.account_card.DividerBlockKt;

import kotlin.jvm.functions.Function2;

public final class DividerBlockContent implements Function2 {

    public final boolean enabled;
    public final int startIndex;
    public final int endIndex;

    /**
     * All three values are fixed here and forwarded in the order enabled, startIndex, endIndex,
     * which differs from this constructor's parameter order.
     */
    public DividerBlockContent(int startIndex, int endIndex, boolean enabled) {
        this.enabled = enabled;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        return DividerBlockKt.invokeDividerBlock(
            this.enabled, this.startIndex, this.endIndex, composer, intValue);
    }
}

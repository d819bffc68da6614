/*
 * Shares one Function2 class among four composable entry points from different features, chosen by
 * an index fixed at construction. Each call casts the arguments to a Composer and an Integer. It
 * forwards them, after the two stored strings and the stored int, to the chosen function and
 * returns that function's result.
 */
package com.valvonix.feature.account.presentation.transfers;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreenKt;
import com.valvonix.feature.home.presentation.ui.banner48.BonusBannerViewKt;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenKt;

import kotlin.jvm.functions.Function2;

public final class TransferScreenComposable
implements Function2 {
    public final int index;
    /**
     * Both strings and changed go in the same positions to every target, whatever the index.
     */
    public final String assetId;
    public final String transferType;
    public final int changed;

    /**
     * Mind the argument order: the third parameter is stored as changed and the fourth as index.
     */
    public TransferScreenComposable(String string, String string2, int n, int n2) {
        this.index = n2;
        this.assetId = string;
        this.transferType = string2;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int index = this.index;
        Composer composer = (Composer)object;
        int intValue = (Integer)object2;
        // Index 0 falls through to Transfer$lambda$1, 1 reaches WithdrawalScreen$lambda$1, and 2
        // reaches TitleAndSubtitleLineSeparated$lambda$19. Any other value, such as 3, goes to
        // EnableSECFAScreen$lambda$1.
        switch (index) {
            default: {
                return Enable2FaScreenKt.EnableSECFAScreen$lambda$1(this.assetId, this.transferType, this.changed, composer, intValue);
            }
            case 2: {
                return BonusBannerViewKt.TitleAndSubtitleLineSeparated$lambda$19(this.assetId, this.transferType, this.changed, composer, intValue);
            }
            case 1: {
                return WithdrawalScreenKt.WithdrawalScreen$lambda$1(this.assetId, this.transferType, this.changed, composer, intValue);
            }
            case 0:
        }
        return TransferScreenKt.Transfer$lambda$1(this.assetId, this.transferType, this.changed, composer, intValue);
    }
}

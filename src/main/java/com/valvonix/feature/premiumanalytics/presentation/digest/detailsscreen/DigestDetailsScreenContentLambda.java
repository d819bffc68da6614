/*
 * Holds the digest details UI state, a back-click callback and a change mask. On invoke, it
 * forwards them with the caller's Composer and change flags to the whole details screen when
 * classId is 0, or to the digest events block for any other classId. Both targets receive the same
 * five arguments in the same order.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DigestDetailsScreenContentLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final PremiumAnalyticsDigestDetailsScreenUiState state;
    /**
     * Passed unchanged to both branches. Being a Function1, the callback receives one argument
     * when it is called.
     */
    public final Function1 onBackClick;
    public final int changed;

    public DigestDetailsScreenContentLambda(PremiumAnalyticsDigestDetailsScreenUiState premiumAnalyticsDigestDetailsScreenUiState, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.state = premiumAnalyticsDigestDetailsScreenUiState;
        this.onBackClick = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return PremiumAnalyticsDigestDetailsScreenKt.updateDetailsScreen(this.state, this.onBackClick, this.changed, composer, intValue);
            default:
                return PremiumAnalyticsDigestDetailsScreenKt.updateDigestEventsBlock(this.state, this.onBackClick, this.changed, composer, intValue);
        }
    }
}

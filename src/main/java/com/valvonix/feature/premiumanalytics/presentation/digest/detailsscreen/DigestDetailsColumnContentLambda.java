/*
 * Binds a ColumnScope, a digest details UI state and a change mask, so the digest details column's
 * image block or content block can be called later as a two-argument composable. invoke casts its
 * arguments once. Then classId 0 picks the image block and any other value picks the content
 * block.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DigestDetailsColumnContentLambda implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final ColumnScope scope;
    public final PremiumAnalyticsDigestDetailsScreenUiState uiState;
    public final int changed;

    /**
     * The changed mask is the third parameter and classId the last, which differs from the field
     * order. Swapping them silently selects the wrong block.
     */
    public DigestDetailsColumnContentLambda(ColumnScope columnScope, PremiumAnalyticsDigestDetailsScreenUiState premiumAnalyticsDigestDetailsScreenUiState, int i, int i2) {
        this.classId = i2;
        this.scope = columnScope;
        this.uiState = premiumAnalyticsDigestDetailsScreenUiState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // Unboxing happens before the switch, so a null second argument throws
        // NullPointerException on either branch.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return PremiumAnalyticsDigestDetailsScreenKt.updateDigestImageBlock(this.scope, this.uiState, this.changed, composer, intValue);
            default:
                return PremiumAnalyticsDigestDetailsScreenKt.updateDigestContentBlock(this.scope, this.uiState, this.changed, composer, intValue);
        }
    }
}

/*
 * Pairs a captured String with one of six text-rendering composables from the AI analytics,
 * payment-method and common feature packages. invoke passes the string first, then its own
 * arguments cast to Composer and Integer, to the function picked by index, and returns that
 * function's result.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.common.presentation.ui.old.StyledTextField2Kt;
import com.valvonix.feature.payment_methods.view.components.old.StyledTextFieldKt;
import com.valvonix.feature.payment_methods.view.components.old.StyledTextFieldNewKt;
import com.valvonix.feature.payment_methods.view.components.rejectedInfo.RejectedInfoViewKt;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class StringTextFunction2 implements Function2 {
    public final int index;
    /**
     * The same string reaches every branch; this class does not check it for null or emptiness.
     */
    public final String text;

    public StringTextFunction2(String str, int index) {
        this.index = index;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                return AiAnalyticsScreenKt.advantageCardContent(this.text, (Composer) p1, (Integer) p2);
            case 1:
                // Case 1 calls StyledTextFieldKt.placeholderText, a different class from the
                // default branch's StyledTextField2Kt.placeholderText despite the shared method
                // name.
                return StyledTextFieldKt.placeholderText(this.text, (Composer) p1, (Integer) p2);
            case 2:
                return StyledTextFieldNewKt.renderPlaceholder(this.text, (Composer) p1, (Integer) p2);
            case 3:
                return RejectedInfoViewKt.renderRejectedTextEn(this.text, (Composer) p1, (Integer) p2);
            // Cases 3 and 4 call two RejectedInfoViewKt methods with the same string; only the
            // index decides which one runs.
            case 4:
                return RejectedInfoViewKt.renderRejectedTextFa(this.text, (Composer) p1, (Integer) p2);
            // Index 5 and every other unlisted value end up in the StyledTextField2Kt placeholder.
            default:
                return StyledTextField2Kt.placeholderText(this.text, (Composer) p1, (Integer) p2);
        }
    }
}

/*
 * Packs the arguments for a composable block into one Function2 that is called later with a
 * Composer and an int. The lambdaId chooses which block function receives them: id 0 goes to
 * titleBlockContent, and every other id goes to textAreaBlockContent.
 */
package com.valvonix.feature.design_system.presentation.switch_;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.text_area.DesignSystemTextAreaScreenKt;

import kotlin.jvm.functions.Function2;

public final class SwitchScreenLambda implements Function2 {
    public final int lambdaId;

    public final ColumnScope columnScope;

    public final String text;

    public final Function2 content;

    public final int flags;

    public final int changedFlags;

    public SwitchScreenLambda(ColumnScope columnScope, String text, Function2 content, int flags, int changedFlags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.columnScope = columnScope;
        this.text = text;
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any lambdaId other than 0, negative values included, takes the default branch, so a new
        // target needs its own case before default. The second argument is unboxed from Integer,
        // so a null or non-Integer value throws.
        switch (this.lambdaId) {
            case 0:
                return DesignSystemTitleScreenKt.titleBlockContent(this.columnScope, this.text, this.content, this.flags, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return DesignSystemTextAreaScreenKt.textAreaBlockContent(this.columnScope, this.text, this.content, this.flags, this.changedFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}

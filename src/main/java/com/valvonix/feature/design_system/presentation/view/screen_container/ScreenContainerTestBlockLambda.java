/*
 * Binds a text, a content function and a flags value into a Function2 for later composition with a
 * Composer and an int. For lambdaId 0 they go to containerBlockContent, and for any other id to
 * TestBlockKt.testBlockContent.
 */
package com.valvonix.feature.design_system.presentation.view.screen_container;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.view.TestBlockKt;

import kotlin.jvm.functions.Function2;

public final class ScreenContainerTestBlockLambda implements Function2 {
    public final int lambdaId;

    public final String text;

    public final Function2 content;

    public final int flags;

    public ScreenContainerTestBlockLambda(String text, Function2 content, int flags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.text = text;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both arguments are cast and unboxed before the switch, so a wrong type or a null changed
        // value fails before either target runs.
        int id = this.lambdaId;
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        switch (id) {
            case 0:
                return DesignSystemScreenContainerKt.containerBlockContent(this.text, this.content, this.flags, composer, intValue);
            default:
                return TestBlockKt.testBlockContent(this.text, this.content, this.flags, composer, intValue);
        }
    }
}

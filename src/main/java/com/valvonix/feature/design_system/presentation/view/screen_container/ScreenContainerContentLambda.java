/*
 * Carries a view model, a title string, two MutableState holders and a nested content function
 * into a Function2 that a caller invokes with a Composer and an int. The same captured values feed
 * either containerPrimaryContent or containerSecondaryContent, picked by lambdaId. Whichever runs
 * receives the very MutableState objects the creator passed in.
 */
package com.valvonix.feature.design_system.presentation.view.screen_container;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class ScreenContainerContentLambda implements Function2 {
    public final int lambdaId;

    public final DesignSystemScreenContainerVM designSystemScreenContainerVM;

    public final String navTitle;

    /**
     * The constructor stores its settingsExpandedState parameter here and topBarVisibleState in
     * the next field. Parameter and field names differ, so keep the argument order when building
     * an instance or the two states swap.
     */
    public final MutableState isSettingsExpanded$delegate;

    public final MutableState isTopBarVisible$delegate;

    public final Function2 content;

    public ScreenContainerContentLambda(DesignSystemScreenContainerVM designSystemScreenContainerVM, String navTitle, MutableState settingsExpandedState, MutableState topBarVisibleState, Function2 content, int lambdaId) {
        this.lambdaId = lambdaId;
        this.designSystemScreenContainerVM = designSystemScreenContainerVM;
        this.navTitle = navTitle;
        this.isSettingsExpanded$delegate = settingsExpandedState;
        this.isTopBarVisible$delegate = topBarVisibleState;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Id 0 selects containerPrimaryContent and any other id selects containerSecondaryContent.
        // Both receive the fields in the same order, followed by the cast Composer and the unboxed
        // int.
        switch (this.lambdaId) {
            case 0:
                return DesignSystemScreenContainerKt.containerPrimaryContent(this.designSystemScreenContainerVM, this.navTitle, this.isSettingsExpanded$delegate, this.isTopBarVisible$delegate, this.content, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                return DesignSystemScreenContainerKt.containerSecondaryContent(this.designSystemScreenContainerVM, this.navTitle, this.isSettingsExpanded$delegate, this.isTopBarVisible$delegate, this.content, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}

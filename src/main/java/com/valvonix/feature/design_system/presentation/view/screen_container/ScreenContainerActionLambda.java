/*
 * Wraps a DesignSystemScreenContainerVM in a no-argument Function0 whose invoke calls one of two
 * container action functions, chosen by lambdaId.
 */
package com.valvonix.feature.design_system.presentation.view.screen_container;

import kotlin.jvm.functions.Function0;

public final class ScreenContainerActionLambda implements Function0 {
    public final int lambdaId;

    public final DesignSystemScreenContainerVM designSystemScreenContainerVM;

    public ScreenContainerActionLambda(DesignSystemScreenContainerVM designSystemScreenContainerVM, int lambdaId) {
        this.lambdaId = lambdaId;
        this.designSystemScreenContainerVM = designSystemScreenContainerVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reaches onContainerPrimaryAction; every other value, not just 1, runs
        // onContainerSecondaryAction. The called function's return value becomes invoke's result.
        switch (this.lambdaId) {
            case 0:
                return DesignSystemScreenContainerKt.onContainerPrimaryAction(this.designSystemScreenContainerVM);
            default:
                return DesignSystemScreenContainerKt.onContainerSecondaryAction(this.designSystemScreenContainerVM);
        }
    }
}

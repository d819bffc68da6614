/*
 * Wraps a Chat2DeskScreenVM as a no-argument Kotlin function: invoke() passes the stored view
 * model to navigateBack when variant is 0, and to AndroidChat2DeskContent$lambda0 for every other
 * variant.
 */
package com.valvonix.feature.contactus.presentation.chat_two_desk;

import kotlin.jvm.functions.Function0;

public final class Chat2DeskActionFunction implements Function0 {
    // Selects which screen callback invoke() runs.
    public final int variant;
    public final Chat2DeskScreenVM viewModel;

    public Chat2DeskActionFunction(Chat2DeskScreenVM chat2DeskScreenVM, int i) {
        variant = i;
        viewModel = chat2DeskScreenVM;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return Chat2DeskScreenKt.navigateBack(viewModel);
            default:
                return Chat2DeskScreenKt.AndroidChat2DeskContent$lambda0(viewModel);
        }
    }
}

/*
 * Stateless one-argument callback: invoke casts its argument to a Compose Offset and returns
 * whatever invokeWithOffset on the nested screen lambda class produces.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class NewTradingAccountScreenOffsetHandler implements Function1 {
    public NewTradingAccountScreenOffsetHandler() {
    }

    @Override
    public final Object invoke(Object object) {
        return NewTradingAccountScreenKt$NewTradingAccountScreen$1$1$2$1.invokeWithOffset((Offset) object);
    }
}

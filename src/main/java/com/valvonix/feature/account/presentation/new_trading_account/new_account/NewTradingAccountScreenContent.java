/*
 * Adapts a fixed composable content block to Function2: invoke casts its arguments to Composer and
 * Integer and forwards them to screenContent.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class NewTradingAccountScreenContent implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$NewTradingAccountScreenKt.screenContent((Composer) obj, (Integer) obj2);
    }
}

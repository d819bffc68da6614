/*
 * Single-argument callback with no fields that casts its argument to an Offset and forwards it to
 * the account screen's onTap handler.
 */
package com.valvonix.feature.account.presentation.new_account;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class NewAccountOffsetCallback implements Function1 {

    @Override
    public final Object invoke(Object offset) {
        return AccountScreenKt$AccountScreen$2$1$2$1.onTap((Offset) offset);
    }
}

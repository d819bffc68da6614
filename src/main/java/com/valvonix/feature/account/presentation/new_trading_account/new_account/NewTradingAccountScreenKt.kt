package com.valvonix.feature.account.presentation.new_trading_account.new_account

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

object NewTradingAccountScreenKt {
    /**
     * Held as one object-level value, so every caller shares the same lambda instance instead of
     * creating a new one.
     */
    internal val lambda: @Composable () -> Unit = { drawQuestionIcon() }
}

@Composable
internal fun drawQuestionIcon() {
    // Fixed at 16dp and tinted with the tertiary icon color.
    Icon(
        painter = painterResource(R.drawable.ic_ds_question),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        tint = AppThemeParam.colors.iconsTertiary,
    )
}

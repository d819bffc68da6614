package com.valvonix.feature.account.presentation.new_account.history_operation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

// Content of the "all transactions" text button
internal val allTransactionsButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.all_transactions),
        color = AppThemeParam.colors.controlsPrimaryActive,
        style = AppThemeParam.typography.subhead
    )
}

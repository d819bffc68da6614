/*
 * Builds a catalog screen that renders the active-cell variants of the design system with fixed
 * sample states. The public entry wraps the private inner list in DesignSystemScreenContainer,
 * titled "Active cell". The inner function lays out one LazyColumn. Its first item is a single
 * PreviewCell, followed by titled TestBlock groups. Each group shows a small caption in
 * ActiveCellColors.TextTertiary, then one or more cells fed with predefined states or sample
 * composables. No state is held or changed in this file.
 */
package com.valvonix.feature.design_system.presentation.active_cell

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer

/**
 * Public entry point; all list content comes from the private inner function, passed as the
 * container's trailing content lambda.
 */
@Composable
fun DesignSystemActiveCellScreen() {
    DesignSystemScreenContainer("Active cell") {
        DesignSystemActiveCellScreenInner()
    }
}

@Composable
private fun DesignSystemActiveCellScreenInner() {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Only this first entry is added with item directly. TestBlock is invoked inside the
        // LazyListScope builder, not a composable scope, so its content reaches the screen through
        // whatever list items TestBlock adds.
        item { PreviewCell(state = previewCellState1) }

        // Reuses longTextCellSample1, the same sample shown again under the first "Long text"
        // block near the end, so editing that sample changes both blocks.
        TestBlock("CommonCell – Default (short text)") {
            longTextCellSample1()
        }

        TestBlock("CommonCell – Disabled") {
            Text(text = "Disabled, нажатие не доступно", color = ActiveCellColors.TextTertiary, fontSize = 12.sp)

            CommonCell(state = previewCellState3)
        }

        TestBlock("BalanceCell – Default") {
            // In a Kotlin string, a dollar sign followed by a digit is not a template, so
            // "$1,21232.00" is printed literally; only $name or ${...} would be interpolated.
            Text(text = "$1,21232.00", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            BalanceCell(state = balanceCellState)
        }

        TestBlock("BalanceCell – With button (+)") {
            Text(text = "Кнопка + внутри кнопки", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            BalanceCell(state = balanceCellState1)
        }

        TestBlock("BalanceCell – ButtonText") {
            Text(text = "BalanceCell с кнопкой ButtonText", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)
            BalanceCell(state = balanceCellState2)
        }

        // The four TokenAmountCell calls stack under one caption in the order of states 3 to 6,
        // and that call order is the on-screen order.
        TestBlock("TokenAmountCell") {
            Text(text = "Default", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            TokenAmountCell(state = balanceCellState3)
            TokenAmountCell(state = balanceCellState4)
            TokenAmountCell(state = balanceCellState5)
            TokenAmountCell(state = balanceCellState6)
        }

        // Warning and Error variants appear here with states 9 and 10, and again in their own
        // blocks below with states 13 and 14, so editing one pair leaves the other unchanged.
        TestBlock("OptionCell") {
            Text(text = "Default", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            OptionCell(state = balanceCellState7)

            Text(text = "Network", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            OptionCell(state = balanceCellState8)

            Text(text = "OptionCell – Warning", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            OptionCell(state = balanceCellState9)

            Text(text = "OptionCell – Error", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            OptionCell(state = balanceCellState10)
        }

        TestBlock("OptionCell – LongText") {
            Text(text = "Длинный текст", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)

            OptionCell(state = balanceCellState11)
        }

        TestBlock("OptionCell – Warning") {
            Text(text = "OptionCell – Warning", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)
            OptionCell(state = balanceCellState13)
        }

        TestBlock("OptionCell – Error") {
            Text(text = "OptionCell – Error", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)
            OptionCell(state = balanceCellState14)
        }

        // Repeats the earlier "OptionCell – LongText" title but passes balanceCellState15 instead
        // of balanceCellState11.
        TestBlock("OptionCell – LongText") {
            Text(text = "OptionCell – LongText", fontSize=12.sp, color= ActiveCellColors.TextTertiary,)
            OptionCell(state = balanceCellState15)
        }

        // From here on, each block calls an argument-free sample composable instead of passing a
        // state, so the data shown lives inside that sample.
        TestBlock("PeriodCell"){
            Text(text = "PeriodCell", fontSize=12.sp, color= ActiveCellColors.TextTertiary)
            JetCellPeriodRowSample16()
        }

        TestBlock("WalletItemCell"){
            Text(text = "WalletItemCell", fontSize=12.sp, color= ActiveCellColors.TextTertiary)
            JetWalletItemCellSample32()
        }

        TestBlock("WalletItemCell – Dropdown"){
            Text(text = "WalletItemCell – Dropdown", fontSize=12.sp, color= ActiveCellColors.TextTertiary)
            WalletItemCellState35Sample35()
        }

        TestBlock("WalletItemCell – Swap"){
            Text(text = "WalletItemCell – Swap", fontSize=12.sp, color= ActiveCellColors.TextTertiary)
            WalletItemCellState37Sample37()
        }

        TestBlock("WalletItemCell – Extended"){
            Text(text = "WalletItemCell – Extended", fontSize=12.sp, color= ActiveCellColors.TextTertiary)
            WalletItemWalletCellSample38()
        }

        TestBlock("Long text"){
            Text(text = "Длинный текст на несколько строк", fontSize=12.sp, color= ActiveCellColors.TextTertiary)
            longTextCellSample1()
        }

        // Both final blocks share the title "Long text"; only their captions differ, the earlier
        // one describing multi-line text and this one single-line text.
        TestBlock("Long text"){
            Text(text = "Длинный текст на 1 строку", fontSize=12.sp, color= ActiveCellColors.TextTertiary)
            previewCellState37State29()
        }
    }
}

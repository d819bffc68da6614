/*
 * Shows a demo screen of the design-system switch in five states: one that can be toggled, then
 * checked, unchecked, checked-disabled and unchecked-disabled. Each state sits under a numbered
 * title, with dividers between them, in a scrolling column. The toggleable switch keeps its own
 * remembered state. The other four reuse fixed test states and only swap in a shared modifier. The
 * column content is a separate function so previews can render it inside AppTheme without the
 * screen container.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.switch_.Switch
import com.valvonix.uikit.design_system.view.switch_.SwitchUiState
import com.valvonix.uikit.design_system.view.switch_.testSwitchChecked
import com.valvonix.uikit.design_system.view.switch_.testSwitchCheckedDisabled
import com.valvonix.uikit.design_system.view.switch_.testSwitchUnchecked
import com.valvonix.uikit.design_system.view.switch_.testSwitchUncheckedDisabled

@Composable
fun DesignSystemSwitchScreen() {
    // The title goes to the shared container, and the inner column is passed as its content.
    DesignSystemScreenContainer(title = "Switch") {
        DesignSystemSwitchScreenInner()
    }
}

/**
 * The function uses an expression body, so it returns whatever Column returns.
 */
@Composable
private fun DesignSystemSwitchScreenInner() =
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is built inside the ColumnScope because align is only available there. It centers
        // each switch even though the column aligns children to Start. The padding applies after
        // the alignment.
        val modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(16.dp)

        TitleBigBlock(
            title = "1. Переключатель (можно переключать)",
        )
        // remember keeps the checked flag across recompositions. Without it, the flag would reset
        // to false each time and the switch would never stay toggled.
        val state = remember { mutableStateOf(false) }
        // onCheckedChange writes the new value into the state. That triggers recomposition, which
        // passes the value back in as checked.
        Switch(
            SwitchUiState(
                modifier = modifier,
                checked = state.value,
                enabled = true,
                onCheckedChange = { state.value = it },
            ),
        )

        DividerBlock()
        TitleBigBlock(
            title = "2. Переключатель включен",
        )
        // copy keeps the test state's other values and replaces only the modifier, so this switch
        // gets the same centering and padding as the first.
        Switch(
            testSwitchChecked.copy(
                modifier = modifier,
            ),
        )

        DividerBlock()
        TitleBigBlock(
            title = "3. Переключатель выключен",
        )
        Switch(
            testSwitchUnchecked.copy(
                modifier = modifier,
            ),
        )

        DividerBlock()
        TitleBigBlock(
            title = "4. Переключатель включен, недоступен",
        )
        Switch(
            testSwitchCheckedDisabled.copy(
                modifier = modifier,
            ),
        )

        DividerBlock()
        TitleBigBlock(
            title = "5. Переключатель выключен, недоступен",
        )
        Switch(
            testSwitchUncheckedDisabled.copy(
                modifier = modifier,
            ),
        )
    }

/**
 * region templates
 */

@Preview(locale = "ru", name = "ru", group = "DesignSystemSwitchScreen")
@Preview(locale = "fa", name = "fa", group = "DesignSystemSwitchScreen")
@Preview(locale = "ru", name = "small ru", widthDp = 360, group = "DesignSystemSwitchScreen")
@Preview(locale = "ru", name = "large ru", widthDp = 600, group = "DesignSystemSwitchScreen")
@Composable
private fun testDesignSystemSwitchScreen() {
    // The previews lack the screen container, so AppTheme supplies the theme here. The four
    // annotations vary the locale and the width.
    AppTheme {
        DesignSystemSwitchScreenInner()
    }
}

/**
 * endregion
 */

/*
 * Demo Compose screen for trying out the design-system alert. Text fields and a checkbox feed
 * remembered state, which is rebuilt into an AlertUiState on every recomposition. TestBlock then
 * shows that state in one of two ways. The local path wraps each callback so that it also clears a
 * visibility flag. The navigation path hands the unchanged state to the view model.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.alert.DesignSystemAlertScreenVM
import com.valvonix.feature.design_system.presentation.view.CheckBoxBlock
import com.valvonix.feature.design_system.presentation.view.TitleBigBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.alert.Alert
import com.valvonix.uikit.design_system.view.alert.state.AlertActionUiState
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun DesignSystemAlertScreen() {
    DesignSystemScreenContainer(title = "Alert") {
        DesignSystemAlertScreenInner()
    }
}

@Composable
internal fun DesignSystemAlertScreenInner() {
    val scope = rememberCoroutineScope()
    // Created once per composition and given the composition's coroutine scope, so any work it
    // launches there is cancelled when this screen leaves composition.
    val vm = remember { DesignSystemAlertScreenVM(scope) }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // Each field's state survives recomposition; every edit recomposes the Column, which
        // rebuilds alertState1 from the current values.
        var title by remember { mutableStateOf("Title") }
        OutlinedTextField(
            value = title,
            onValueChange = { title = it },
            label = { Text(text = "Title") },
            modifier = Modifier.fillMaxWidth()
        )

        var message by remember { mutableStateOf("Message text text text text text text") }
        OutlinedTextField(
            value = message,
            onValueChange = { message = it },
            label = { Text(text = "Message") },
            modifier = Modifier.fillMaxWidth()
        )

        var action1Text by remember { mutableStateOf("Action1") }
        OutlinedTextField(
            value = action1Text,
            onValueChange = { action1Text = it },
            label = { Text(text = "Action1.Text") },
            modifier = Modifier.fillMaxWidth()
        )

        var action2Text by remember { mutableStateOf("Action2") }
        OutlinedTextField(
            value = action2Text,
            onValueChange = { action2Text = it },
            label = { Text(text = "Action2.Text") },
            modifier = Modifier.fillMaxWidth()
        )

        // true means the alert may also be closed by a click outside; the checkbox shows the inverse
        var onlyButtons by remember { mutableStateOf(true) }
        // Ticking the checkbox sets onlyButtons to false, which turns onClickOutside to null
        // below.
        CheckBoxBlock(title = "Выход только по кнопкам", checked = !onlyButtons) { onlyButtons = !it }

        // The primary action never has an empty label: an empty field falls back to "Action1". An
        // empty Action2 field drops the second action entirely, so clearing it yields a one-button
        // alert. onClickOutside is a no-op lambda rather than a real handler, because TestBlock
        // only checks whether it is present.
        val alertState1 = AlertUiState(
            title = title,
            message = message,
            action1 = AlertActionUiState(text = action1Text.ifEmpty { "Action1" }, isPrimary = true, onClick = {
            }, "Alert.Action1"),
            action2 = if (action2Text.isNotEmpty()) AlertActionUiState(text = action2Text, isPrimary = false, onClick = {
            }, "Alert.Action2") else null,
            onClickOutside = if (onlyButtons) { {} } else null
        )
        // An empty title makes TestBlock skip its heading.
        TestBlock("", vm, alertState1)
    }
}

/**
 * Shows alertState1 in two ways. The first button shows it in place, governed by a local flag. The
 * second button passes it to the view model, where visibility is not tied to that flag.
 */
@Composable
private fun ColumnScope.TestBlock(title: String, vm: DesignSystemAlertScreenVM, alertState1: AlertUiState) {
    // Kept per block and reset to false only by the wrapped callbacks below.
    var showAlert by remember { mutableStateOf(false) }
    if (title.isNotEmpty()) TitleBigBlock(title = title)
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = 16.dp)
            .align(Alignment.CenterHorizontally)
    ) {
        Button(
            ButtonStateUI(
                text = "Показать",
                size = ButtonSize.M,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = { showAlert = true }
            )
        )
        // The view model receives alertState1 as is, without the wrappers that clear showAlert.
        Button(
            ButtonStateUI(
                text = "Показать через навигацию",
                size = ButtonSize.M,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = { vm.showAlert(alertState1) }
            )
        )
    }

    DividerBlock()

    if (showAlert) {
        // Each callback is wrapped so that it first runs the original handler and then sets
        // showAlert to false, which removes the alert from composition.
        Alert(
            alertState1.copy(
                action1 = alertState1.action1.copy(onClick = {
                    alertState1.action1.onClick()
                    showAlert = false
                }),
                action2 = alertState1.action2?.copy(onClick = {
                    alertState1.action2?.let {
                        // This wrapper exists only when action2 is non-null, because the safe-call
                        // copy yields null otherwise.
                        it.onClick()
                        showAlert = false
                    }
                }),
                onClickOutside = {
                    alertState1.onClickOutside?.let {
                        // If the source onClickOutside is null, this wrapper does nothing and the
                        // alert stays open. With onlyButtons true, the no-op runs and then the
                        // alert hides.
                        it.invoke()
                        showAlert = false
                    }
                },
            )
        )
    }
}

/**
 * Renders the whole screen inside AppTheme with the ru locale.
 */
@Preview(name = "ru", group = "DesignSystemAlertScreen", locale = "ru")
@Composable
private fun TestDesignSystemAlertScreen() {
    AppTheme {
        DesignSystemAlertScreen()
    }
}

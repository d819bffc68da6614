/*
 * Shows a prompt, a dropdown built from the given list and a confirm button that passes the chosen
 * value to the caller. The selection lives in remembered local state and starts at -1, and only
 * the dropdown's callback changes it, so the button stays disabled until a choice is made.
 */
package com.valvonix.bottomseetsislamictoplug.view.scenes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.bottomseetsislamictoplug.R
import com.valvonix.bottomseetsislamictoplug.view.components.DropdownSelect
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.view.StyledButton

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
internal fun ContentGreeting(
    list: List<String>,
    buttonLoadingState: MutableState<Boolean>,
    onNextScene: (Int) -> Unit,
) {
    // This scope is tied to the composable, so any work launched in it is cancelled when the
    // composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // -1 means nothing has been selected yet
    val selectedItem = remember { mutableStateOf(-1) }

    Column {
        // A weight of one gives this column all the height left after the spacer and button, which
        // keeps the button at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {

            Spacer(Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.enter_new_type_scope),
                style = paragraph01,
            )

            Spacer(Modifier.height(24.dp))

            DropdownSelect(
                label = stringResource(id = R.string.type_score),
                dataSource = list,
                onChange = { selectedItem.value = it },
            )
        }

        Spacer(Modifier.height(24.dp))

        // Each click launches onNextScene in the remembered scope with whatever value the dropdown
        // last reported.
        StyledButton(
            text = stringResource(id = R.string.islamic_confirm),
            onClick = { coroutineScope.launch { onNextScene(selectedItem.value) } },
            enabled = selectedItem.value != -1
        )
    }
}

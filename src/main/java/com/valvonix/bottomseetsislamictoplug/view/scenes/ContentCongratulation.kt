/*
 * Composable final scene: a heading and a description, both from string resources, sit above an OK
 * button that hands control back through onNextScene. A coroutine scope kept for this composition
 * runs that callback.
 */
package com.valvonix.bottomseetsislamictoplug.view.scenes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.bottomseetsislamictoplug.R
import com.valvonix.uikit.theme.label02
import com.valvonix.uikit.theme.paragraph01
import com.valvonix.uikit.view.StyledButton

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun ContentCongratulation(
    onNextScene: () -> Unit
) {
    // This scope is tied to this composition and is cancelled when the composable leaves it.
    val scope = rememberCoroutineScope()

    Column {
        // weight(1f) gives the text block all height left over, pushing the button to the bottom
        // when the parent's height is bounded.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.application_sent),
                style = label02
            )
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = R.string.application_sent_description),
                style = paragraph01
            )
        }

        Spacer(modifier = Modifier.height(24.dp))
        StyledButton(
            text = stringResource(id = R.string.islamik_ok),
            onClick = {
                scope.launch {
                    // Runs inside the launched coroutine, not directly in the click handler.
                    onNextScene()
                }
            },
        )
    }
}

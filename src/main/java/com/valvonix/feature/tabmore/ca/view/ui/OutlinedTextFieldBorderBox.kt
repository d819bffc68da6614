/*
 * Wraps Material's outlined text field border as a composable function object, so it can fill any
 * `@Composable () -> Unit` slot using the five values it was built with.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

private class OutlinedTextFieldBorderBox(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape,
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        // Arguments are positional, so their order must stay enabled, isError, interactionSource,
        // colors, shape to match BorderBox.
        TextFieldDefaults.BorderBox(enabled, isError, interactionSource, colors, shape)
    }
}

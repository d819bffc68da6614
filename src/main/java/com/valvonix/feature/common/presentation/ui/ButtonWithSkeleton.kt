/*
 * Draws a full-width, 50dp-high Material button whose look is driven by a shared
 * ButtonWithSkeletonState holder. The caller may pass its own MutableState so that other code can
 * switch the button between loading, enabled and disabled. When no state is passed, a remembered
 * one starting at ENABLED is used. LOADING and DISABLED both disable clicks. Only LOADING also
 * covers the button with a fading gray placeholder from the accompanist placeholder library.
 */
package com.valvonix.feature.common.presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.theme.grayLight
import com.valvonix.uikit.theme.grayLightShimmer
import com.valvonix.uikit.theme.orangeColorBase
import com.valvonix.uikit.theme.orangeColorDisable
import com.valvonix.uikit.theme.shapes
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder

@Composable
fun ButtonWithSkeleton(
    modifier: Modifier = Modifier,
    state: MutableState<ButtonWithSkeletonState> = remember { mutableStateOf(ButtonWithSkeletonState.ENABLED) },
    backgroundColor: Color = orangeColorBase,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) {
    val shape = shapes.medium
    // Any state other than ENABLED, including LOADING, turns clicks off and switches to the
    // disabled colors.
    val enabled = state.value == ButtonWithSkeletonState.ENABLED
    // The positional arguments are default, pressed and disabled elevation, so the button only
    // rises, by 5dp, while pressed.
    val elevation: ButtonElevation = ButtonDefaults.elevation(
        0.dp,
        5.dp,
        0.dp
    )
    // Enabled colors come from the backgroundColor parameter, and disabled colors are fixed to
    // orangeColorDisable whatever the caller passes.
    val colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = backgroundColor,
        disabledBackgroundColor = orangeColorDisable,
        disabledContentColor = orangeColorDisable
    )
    Button(
        onClick = onClick,
        modifier = modifier
            .height(50.dp)
            .fillMaxWidth()
            .placeholder(
                state.value == ButtonWithSkeletonState.LOADING,
                color = grayLight,
                shape = shapes.medium,
                highlight = PlaceholderHighlight.fade(
                    highlightColor = grayLightShimmer,
                )
            ),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        content = content,
    )
}

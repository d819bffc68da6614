/*
 * Draws a clickable Compose Text that can be covered by a gray, fading placeholder of the theme's
 * medium shape, so a skeleton stands in for the text while the caller's loading flag is true.
 */
package com.valvonix.feature.common.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.valvonix.uikit.theme.grayLight
import com.valvonix.uikit.theme.grayLightShimmer
import com.valvonix.uikit.theme.shapes
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder

/**
 * The skeleton appears only if the caller passes a state whose value becomes true; the default
 * state starts false and is created again on each call.
 */
@Composable
fun TextWithSkeleton(
    text: String,
    modifier: Modifier = Modifier,
    loadingState: MutableState<Boolean> = mutableStateOf(false),
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign = TextAlign.Center,
    onClick: () -> Unit,
) {
    // Reading loadingState.value here makes a flip of the flag recompose the text and toggle the
    // placeholder; the click handler stays active while the skeleton shows.
    Text(
        text = text,
        modifier = modifier
            .placeholder(
                visible = loadingState.value,
                color = grayLight,
                shape = shapes.medium,
                highlight = PlaceholderHighlight.fade(
                    highlightColor = grayLightShimmer,
                ),
            )
            .clickable(onClick = { onClick.invoke() }),
        style = style,
        textAlign = textAlign,
    )
}

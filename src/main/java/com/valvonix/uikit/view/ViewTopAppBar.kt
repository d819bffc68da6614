/*
 * Builds a top app bar from a Material 3 TopAppBar with an optional back button, a title, optional
 * trailing actions and an optional progress shimmer. The String overload only styles the title as
 * one centered Text and forwards its other arguments to the slot overload, which does all the
 * layout. The slot overload stacks the bar and the shimmer in one Box, so the shimmer is drawn
 * after, and over, the bar's bottom edge. Colors come in as parameters: backgroundColor fills the
 * bar, and contentColor colors the title and is also passed to the shimmer.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.uikit.R
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.theme.appGray1
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.utils.testTagAndId

/**
 * Overload for a plain text title; the Text is given contentColor directly, so its color does not
 * depend on the content color the bar provides.
 */
@Composable
fun ViewTopAppBar(
    title: String,
    onBackClick: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    isLoading: Boolean? = null,
    backgroundColor: Color = appGray1,
    contentColor: Color = appWhite,
    elevation: Dp = 2.dp,
    modifier: Modifier = Modifier,
) {
    ViewTopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 48.dp, end = 48.dp)
                    .testTagAndId("ViewTopAppBar.Text.Title"),
                color = contentColor,
                fontSize = 22.sp,
                fontFamily = fontSfPro,
                letterSpacing = 0.19.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
            )
        },
        onBackClick = onBackClick,
        actions = actions,
        isLoading = isLoading,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
        modifier = modifier,
    )
}

/**
 * Slot overload; a null title leaves the title row empty, while the back button and actions still
 * appear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ViewTopAppBar(
    title: (@Composable BoxScope.() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    isLoading: Boolean? = null,
    backgroundColor: Color = appGray1,
    contentColor: Color = appWhite,
    elevation: Dp = 2.dp,
    modifier: Modifier = Modifier,
) = Box(modifier) {
    // The TopAppBar's own title slot is left empty; the title is composed in the navigation slot
    // instead, after the back button.
    TopAppBar(
        title = {},
        modifier = Modifier.align(Alignment.TopStart),
        navigationIcon = {
            if (onBackClick != null) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Overrides the navigation slot's content color, so the back icon takes the
                    // theme's onSurface at full opacity rather than contentColor.
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(alpha = 1.0f),
                    ) {
                        IconButton(
                            onClick = remember(onBackClick) { { onBackClick() } },
                            modifier = Modifier
                                .mirror()
                                .testTagAndId("ViewTopAppBar_IconButton_Back")
                                .padding(start = 3.dp)
                                .align(Alignment.CenterVertically),
                            enabled = true,
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.base_icon_caret_left_2),
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
            // The title content is laid out in the navigation row, in the outer box's scope
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Runs on each composition of the navigation slot; with a null title, nothing is
                // composed here.
                title?.invoke(this@Box)
            }
        },
        actions = {
            if (actions != null) {
                // Actions are right-aligned in a full-size row; when actions is null, the slot
                // stays empty.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // As with the back button, actions read onSurface at full opacity from
                    // LocalContentColor, so actionIconContentColor below does not reach icons that
                    // rely on that local.
                    CompositionLocalProvider(
                        LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(alpha = 1.0f),
                    ) {
                        actions()
                    }
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor,
            navigationIconContentColor = contentColor,
            titleContentColor = contentColor,
            actionIconContentColor = contentColor,
        ),
    )
    // A null value hides the shimmer entirely, while false still composes ProgressShimmer and
    // passes false to it.
    if (isLoading != null) {
        // Aligned to the bottom start of the outer Box, which takes its size from the bar, so the
        // shimmer sits along the bar's lower edge.
        Box(
            modifier = Modifier.align(Alignment.BottomStart),
            contentAlignment = Alignment.TopStart,
        ) {
            ProgressShimmer(
                isLoading,
                contentColor,
                backgroundColor,
            )
        }
    }
}

/**
 * These previews cover string and slot titles, each with and without actions; all of them show a
 * back button and set isLoading to true.
 */
@Preview
@Composable
fun testViewTopAppBar() {
    ViewTopAppBar(
        title = "Title",
        onBackClick = {},
        actions = {},
        isLoading = true,
    )
}

@Preview
@Composable
fun testViewTopAppBar2() {
    ViewTopAppBar(
        title = "Title",
        onBackClick = {},
        actions = null,
        isLoading = true,
    )
}

@Preview
@Composable
fun testViewTopAppBar3() {
    // The slot title here is an unstyled Text, so its size, font and alignment come from defaults
    // rather than from the String overload's settings.
    ViewTopAppBar(
        title = {
            Text("Title")
        },
        onBackClick = {},
        actions = {
        },
        isLoading = true,
    )
}

@Preview
@Composable
fun testViewTopAppBar4() {
    ViewTopAppBar(
        title = {
            Text("Title")
        },
        onBackClick = {},
        actions = null,
        isLoading = true,
    )
}

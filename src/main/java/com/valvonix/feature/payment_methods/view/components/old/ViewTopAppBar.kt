/*
 * Draws a deprecated Material 3 top app bar with an optional back button, a title, optional
 * trailing actions and an optional progress strip along its bottom edge. The slot-based overload
 * does all the layout. The String overload only builds a centred single-line Text and passes every
 * other argument through to it. In the slot overload, an outer Box stacks the TopAppBar and, when
 * progress is non-null, a ProgressShimmer aligned to the bottom-left, so the strip is drawn over
 * the bar's lower edge rather than below it.
 */
package com.valvonix.feature.payment_methods.view.components.old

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valvonix.feature.common.presentation.ui.old.appGray1
import com.valvonix.feature.common.presentation.ui.old.appWhite
import com.valvonix.uikit.design_system.typography.fontApp
import com.valvonix.uikit.utils.testTagAndId

/**
 * TopAppBar's own title slot is always left empty. The back button and the caller's title both go
 * into its navigation slot, and actions go into its actions slot. Any slot passed as null is
 * simply left out.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Deprecated("Use component from design system")
@Composable
fun ViewTopAppBar(
    title: (@Composable BoxScope.() -> Unit)? = null,
    back: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    progress: Boolean? = null,
    background: Color = appGray1,
    contentColor: Color = appWhite,
    elevation: Dp = 2.dp,
    modifier: Modifier = Modifier
) {
    // The caller's modifier sits on this Box, so size and padding given by callers apply to the
    // bar and the progress strip together.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        TopAppBar(
            title = {},
            modifier = Modifier
                .align(Alignment.TopStart),
            navigationIcon = {
                if (back != null) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Overriding LocalContentColor here tints the arrow with the theme's
                        // onSurface at full opacity instead of navigationIconContentColor, so
                        // contentColor does not reach the back icon.
                        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(alpha = 1f)) {
                            // The arrow drawable comes from the mfa feature's R class, so this
                            // module compiles only with that module available. The fixed test tag
                            // lets UI tests find the back button.
                            IconButton(
                                onClick = { back() },
                                content = {
                                    Icon(
                                        painter = painterResource(com.valvonix.feature.mfa.R.drawable.ic_arrow),
                                        contentDescription = "Back",
                                        modifier = Modifier
                                    )
                                },
                                modifier = Modifier
                                    .mirror()
                                    .testTagAndId("ViewTopAppBar_IconButton_Back")
                                    .padding(start = 3.dp)
                                    .align(Alignment.CenterVertically)
                            )
                        }
                    }
                }
                // The title content is laid out in the navigation slot, over the whole bar
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This call passes the outer Box scope as receiver, so BoxScope modifiers
                    // used in the title resolve against that Box.
                    title?.invoke(this@Box)
                }
            },
            actions = {
                actions?.let {
                    // Actions are pushed to the end of the slot. Like the back icon, they read
                    // onSurface at full opacity rather than contentColor, unless the caller sets
                    // colours itself.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.End
                    ) {
                        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface.copy(alpha = 1f)) {
                            it()
                        }
                    }
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = background,
                titleContentColor = contentColor,
                navigationIconContentColor = contentColor,
                actionIconContentColor = contentColor
            )
        )
        // Only null hides the strip. Passing false still composes ProgressShimmer and hands it
        // false, along with contentColor and background.
        progress?.let {
            Box(modifier = Modifier.align(Alignment.BottomStart)) {
                ProgressShimmer(
                    it,
                    contentColor,
                    background
                )
            }
        }
    }
}

/**
 * Overload for a plain text title that forwards back, actions, progress, background, contentColor,
 * elevation and modifier unchanged.
 */
@Deprecated("Use component from design system")
@Composable
fun ViewTopAppBar(
    title: String,
    back: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    progress: Boolean? = null,
    background: Color = appGray1,
    contentColor: Color = appWhite,
    elevation: Dp = 2.dp,
    modifier: Modifier = Modifier
) {
    // The 48dp insets on both sides take 96dp in total, so on a 360dp-wide bar the centred text
    // gets at most 264dp, and maxLines = 1 keeps longer titles to one line.
    ViewTopAppBar(
        title = {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 48.dp, end = 48.dp)
                    .testTagAndId("ViewTopAppBar.Text.Title"),
                text = title,
                fontFamily = fontApp,
                fontSize = 22.sp,
                letterSpacing = 0.19.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                color = contentColor
            )
        },
        back = back,
        actions = actions,
        progress = progress,
        background = background,
        elevation = elevation,
        contentColor = contentColor,
        modifier = modifier
    )
}

////////////////////////////////////////////////////////////////////////////////////////////////////////
// ------------------------------------------- PREVIEW -------------------------------------------------
////////////////////////////////////////////////////////////////////////////////////////////////////////

@Preview
@Composable
private fun testViewTopAppBar3() {
    // Preview with an empty title, a back button, empty actions and the progress strip shown.
    ViewTopAppBar(
        title = {},
        back = {},
        actions = {},
        progress = true
    )
}

@Preview
@Composable
private fun testViewTopAppBar4() {
    // Same as the preview above but without actions, so the actions slot composes nothing.
    ViewTopAppBar(
        title = {},
        back = {},
        progress = true
    )
}

/*
 * Draws a top app bar with an optional centred title, back arrow and action slot, and can place a
 * progress shimmer directly under it. Both parts sit in one Column, so the shimmer appears only
 * below the bar. contentColor is shared by the title, the back icon and the actions through
 * topAppBarColors. containerColor fills the bar and also serves as the shimmer colour. A preview
 * composable shows the bar with a back arrow, a Done action and an active shimmer.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.uikit.R
import com.valvonix.uikit.old.fontSfPro
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.dark20
import com.valvonix.uikit.theme.electricianCobalt
import com.valvonix.uikit.theme.mainWhite

/**
 * Each of title, onBackClick and actions is optional, and passing null leaves that slot empty.
 */
@Composable
fun LightTopBar(
    title: String? = null,
    onBackClick: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    showProgress: Boolean? = null, // when null is passed loading shimmer will not be drawn
    containerColor: Color = mainWhite,
    contentColor: Color = appWhite,
    elevation: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    // The Column stacks the bar above the shimmer, with both aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier is applied to the TopAppBar only, not to the surrounding Column.
        TopAppBar(
            modifier = modifier,
            title = {
                title?.let {
                    // fillMaxSize together with TextAlign.Center centres the title across the
                    // whole title slot, and maxLines = 1 keeps a long title on a single line.
                    Text(
                        modifier = Modifier.fillMaxSize(),
                        text = it,
                        textAlign = TextAlign.Center,
                        color = contentColor,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge.copy(
                            fontSize = 22.sp,
                            lineHeight = 26.25.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontSfPro,
                            letterSpacing = 0.21.sp,
                        )
                    )
                }
            },
            navigationIcon = {
                onBackClick?.let {
                    // The back button appears only when onBackClick is non-null, and that lambda
                    // becomes the button's onClick unchanged.
                    IconButton(onClick = it) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_left),
                            contentDescription = "Back",
                            tint = contentColor
                        )
                    }
                }
            },
            actions = { actions?.invoke() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = containerColor,
                navigationIconContentColor = contentColor,
                titleContentColor = contentColor,
                actionIconContentColor = contentColor
            ),

        )
        // Three cases: null draws nothing, true passes animated = true, and false still draws the
        // shimmer with animated = false.
        showProgress?.also {
            ProgressShimmer(
                animated = it,
                backgroundColor = dark20,
                shimmerColor = containerColor,
            )
        }
    }

}


/**
 * Preview without a title, so the centre of the bar stays empty.
 */
@Composable
@Preview
fun testLightTopBar() {
    LightTopBar(
        onBackClick = {},
        actions = {
            TextButton(
                onClick = {},
                colors = ButtonDefaults.textButtonColors(
                    contentColor = electricianCobalt
                )
            ) {
                // merge overrides only the listed fields of bodyLarge, and the text colour matches
                // the button's contentColor.
                Text(
                    modifier = Modifier,
                    text = "Done",
                    style = MaterialTheme.typography.bodyLarge.merge(
                        fontSize = 18.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = fontSfPro
                    ),
                    color = electricianCobalt
                )
            }
        },
        showProgress = true
    )
}

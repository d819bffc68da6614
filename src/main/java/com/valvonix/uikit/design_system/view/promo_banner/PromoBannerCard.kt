/*
 * Draws a tappable promo card, 96dp high with 16dp rounded corners, that fills a full-width box
 * with the caller's content. If onHiddenClick is given, it also lays a close button over the
 * card's top-right corner. Taps on the card body go to onClick, and taps on the close button go to
 * onHiddenClick. The close button is a private BoxScope extension, so it can align itself inside
 * the card's Box.
 */
package com.valvonix.uikit.design_system.view.promo_banner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.utils.testTagAndId

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PromoBannerCard(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    onClick: () -> Unit,
    onHiddenClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = modifier.height(96.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = elevation,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Content is emitted before the close icon in the same Box, so the icon is drawn
                // on top of it.
                content()
                // The close icon is only shown when a hide callback is given
                onHiddenClick?.let {
                    BannerCloseIcon(
                        onClick = it
                    )
                }
            }
        }
    )
}

@Composable
private fun BoxScope.BannerCloseIcon(
    onClick: () -> Unit
) {
    // A fixed 36dp box aligned to the parent's top end places the button in the card's top-right
    // corner, over any content there.
    Box(
        Modifier
            .size(36.dp)
            .align(Alignment.TopEnd),
        contentAlignment = Alignment.TopStart,
        content = {
            IconButton(
                onClick = { onClick() },
                modifier = Modifier.testTagAndId("BannerCloseIcon.IconButton"),
                enabled = true,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                    )
                },
            )
        }
    )
}

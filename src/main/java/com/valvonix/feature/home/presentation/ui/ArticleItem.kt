/*
 * Draws a fixed-height rounded card whose background is an optional cropped remote image under a
 * vertical gradient, with the title and description pinned to the bottom. Box children stack in
 * declaration order: the image sits lowest, the gradient lies over it and the text is on top. The
 * caller sets the card height and one maxLines value that both texts share. Here isSkeleton only
 * blocks clicks; no placeholder is drawn.
 */
package com.valvonix.feature.home.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun ArticleItem(
    title: String,
    description: String,
    isSkeleton: Boolean,
    height: Dp,
    imageUrl: String?,
    maxLines: Int,
    onClick: () -> Unit
) {
    // Surface supplies the 16dp rounded shape, clips its content to it and fills the elevated
    // background colour. Both elevations are zero, so the card is flat, and that colour shows
    // wherever no image covers it.
    Surface(
        modifier = Modifier.testTagAndId("ArticleItemCard"),
        shape = RoundedCornerShape(16.dp),
        color = AppThemeParam.colors.backgroundPrimaryElevated,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
    ) {
        // The clickable area is the whole card at the caller's height. While isSkeleton is true, a
        // tap does nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clickable(enabled = !isSkeleton) { onClick() },
            contentAlignment = Alignment.TopStart,
        ) {
            // A null or empty URL skips the image composable entirely. Only the Surface colour
            // then lies behind the gradient, not the no-image drawable.
            if (!imageUrl.isNullOrEmpty()) {
                // One drawable serves as both placeholder and fallback. Crop fills the whole card
                // and trims the overflow instead of leaving empty bands.
                AsyncImageCustom(model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(R.drawable.no_image_idea),
                    fallback = painterResource(R.drawable.no_image_idea),
                    tag = "TradingIdeaSmallCard.AsyncImage",
                    contentScale = ContentScale.Crop,

                )
            }
            // The gradient runs from transparent at the top to a fixed colour at the bottom. It
            // darkens the area where the white title sits, keeping the text readable over bright
            // images.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(Color.Transparent, Color(0xFF131414))
                        )
                    )
            )
            // The column is aligned to the bottom-start of the Box, so extra lines push the text
            // upward from the bottom edge.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = AppThemeParam.colors.absoluteWhite,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = AppThemeParam.typography.footnote
                )
                Spacer(Modifier.height(8.dp))
                // The description uses the same maxLines as the title. For example, maxLines = 2
                // allows up to four lines in total before both texts ellipsize.
                Text(
                    text = description,
                    color = AppThemeParam.colors.textTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = AppThemeParam.typography.caption2
                )
            }
        }
    }
}

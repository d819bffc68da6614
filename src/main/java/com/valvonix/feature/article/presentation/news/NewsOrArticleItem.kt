/*
 * Draws one Article as a tappable card: a Surface that forwards taps to the item's onClick,
 * holding a column with an optional banner image on top and a text block below. The image is shown
 * only when ogImage is non-null and non-empty. It is loaded through Coil from the first entry's
 * url. The text block shows formattedDate above the title. Colours and text styles come from
 * AppThemeParam, so the card follows the app theme.
 */
package com.valvonix.feature.article.presentation.news

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
internal fun NewsOrArticleItem(item: Article) {
    // The whole card is the click target and each tap calls item.onClick(). The 12.dp bottom
    // padding spaces cards that are stacked in a list. With tonalElevation at 0.dp, Material3
    // leaves backgroundPrimaryElevated untinted, and only the 1.dp shadow lifts the card.
    Surface(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .testTagAndId("NewsOrArticleItem"),
        onClick = { item.onClick() },
        shape = RoundedCornerShape(12.dp),
        color = AppThemeParam.colors.backgroundPrimaryElevated,
        tonalElevation = 0.dp,
        shadowElevation = 1.dp
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // If ogImage is null or empty, no Box is emitted and the card starts directly with the
            // text block.
            item.ogImage?.let {
                // The Box fixes the banner height at 116.dp across the full width.
                if (it.isNotEmpty()) Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(bottomStart = 0.dp, bottomEnd = 0.dp, topEnd = 12.dp))
                        .height(116.dp)
                ) {
                    // get(0) only runs after the isNotEmpty check, so the index exists. SvgDecoder
                    // lets SVG sources decode alongside bitmaps. The same drawable is shown while
                    // loading and on failure. Crop scales the image to fill the 116.dp box and
                    // trims the overflow. A null contentDescription makes accessibility services
                    // skip the image.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.ogImage?.get(0)?.url)
                            .decoderFactory(SvgDecoder.Factory())
                            .build(),
                        placeholder = painterResource(id = R.drawable.no_image_idea),
                        error = painterResource(id = R.drawable.no_image_idea),
                        contentDescription = null,
                        modifier = Modifier
                            .matchParentSize()
                            .clip(RoundedCornerShape(12.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The background repeats the Surface colour, so the text area matches the card even
            // where the image above is clipped.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppThemeParam.colors.backgroundPrimaryElevated)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // TextDirection.Ltr keeps the date reading left to right even under a
                // right-to-left layout. Longer values wrap to at most two lines, then end in an
                // ellipsis.
                Text(
                    text = item.formattedDate,
                    color = AppThemeParam.colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppThemeParam.typography.caption1.copy(
                        textDirection = TextDirection.Ltr
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The title is capped at one line, so long titles are cut with an ellipsis and
                // card heights stay uniform.
                Text(
                    text = item.title,
                    color = AppThemeParam.colors.textHeadline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppThemeParam.typography.subhead
                )
            }

        }
    }
}

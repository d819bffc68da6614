/*
 * NewsCard renders NewsCardUiState inside a rounded Surface, stacking the picture, title and date
 * in one clickable Column. The isLoading flag drives both the placeholder modifier on each part
 * and whether the Column is enabled.
 */
package com.valvonix.uikit.design_system.view.news_card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * An article teaser: picture, title and date; while isLoading the parts show as skeletons and the
 * card takes no clicks.
 */
data class NewsCardUiState(
    val imageUrl: String?,
    val title: String,
    val date: String,
    val testTag: String,
    val isLoading: Boolean,
    val onClick: () -> Unit,
)

@Composable
fun NewsCard(state: NewsCardUiState) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .testTagAndId(state.testTag),
        shape = RoundedCornerShape(16.dp),
        color = AppThemeParam.colors.backgroundPrimaryElevated,
    ) {
        // The click sits on the Column inside the Surface, so the ripple is clipped to the card's
        // rounded shape.
        Column(modifier = Modifier.clickable(enabled = !state.isLoading) { state.onClick() }) {
            // aspectRatio fixes the height from the width before the picture arrives, so the
            // layout does not jump; for example, 320dp wide gives 180dp tall. Crop fills that box.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(16.dp))
                    .placeholder(state.isLoading),
            )
            // padding comes before placeholder, so the skeleton covers only the text area and not
            // the margins.
            Text(
                text = state.title,
                style = AppThemeParam.typography.subhead,
                color = AppThemeParam.colors.textHeadline,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                    .placeholder(state.isLoading),
            )
            // The 12dp padding on all sides also forms the card's bottom margin.
            Text(
                text = state.date,
                style = AppThemeParam.typography.caption1,
                color = AppThemeParam.colors.textSecondary,
                modifier = Modifier
                    .padding(12.dp)
                    .placeholder(state.isLoading),
            )
        }
    }
}

/*
 * Renders one Article as a full-width column with 16dp padding, holding the date, title and
 * excerpt separated by 8dp spacers. The article's isSkeleton flag drives both the click handler
 * and a placeholder on every text. A loading item is therefore drawn in shape but does nothing
 * when tapped.
 */
package com.valvonix.feature.article.presentation.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.valvonix.core.ext.parseHtml
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun NewItem(newItemUiState: Article) {

    // Clicks are enabled only when the item is not a skeleton. onClick is read inside the lambda,
    // so the Article's handler runs only at tap time.
    Column(
        modifier = Modifier
            .clickable(enabled = !newItemUiState.isSkeleton) { newItemUiState.onClick.invoke() }
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = newItemUiState.formattedDate,
            modifier = Modifier.placeholder(visible = newItemUiState.isSkeleton),
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.caption1
        )

        Spacer(modifier = Modifier.size(8.dp))
        // The title is parsed from HTML, turned into a plain string and trimmed, so whitespace
        // around the markup does not pad the line. It has no line limit.
        Text(
            text = newItemUiState.title.parseHtml().toString().trim(),
            modifier = Modifier.placeholder(visible = newItemUiState.isSkeleton),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.subhead
        )

        Spacer(modifier = Modifier.size(8.dp))

        // The excerpt gets the same HTML-to-text treatment as the title. Unlike the title, it is
        // capped at three lines and ends with an ellipsis when longer.
        val description = newItemUiState.excerpt.parseHtml().toString().trim()
        Text(
            text = description,
            modifier = Modifier.placeholder(visible = newItemUiState.isSkeleton),
            color = AppThemeParam.colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppThemeParam.typography.caption1
        )

    }

}

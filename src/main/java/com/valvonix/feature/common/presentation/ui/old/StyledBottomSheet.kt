/*
 * Draws a bottom-sheet body: a full-width Surface with 10dp tonal elevation around a Column that
 * may scroll vertically and may open with a small drag-handle bar. StyledBottomSheet supplies only
 * the Surface and passes every other argument to renderContent. renderContent picks the Column
 * modifier from the scrollable flag and places the handle ahead of the caller's content, so the
 * handle scrolls with it. The modifier argument reaches the Column, not the Surface, so its
 * padding insets the content but not the background.
 */
package com.valvonix.feature.common.presentation.ui.old

import android.annotation.SuppressLint
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * The default modifier carries the side and bottom padding; a modifier passed by the caller
 * replaces it entirely, so that padding must be re-added by hand.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
@Deprecated("Old component. Use component from design system")fun StyledBottomSheet(
    modifier: Modifier = Modifier
        .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
    scrollState: ScrollState = rememberScrollState(),
    showDragHandle: Boolean = true,
    scrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        tonalElevation = 10.dp
    ) {
        renderContent(modifier, scrollable, scrollState, showDragHandle, content)
    }
}

@Composable
private fun renderContent(
    modifier: Modifier,
    scrollable: Boolean,
    scrollState: ScrollState,
    showDragHandle: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    // verticalScroll is chained after the caller's modifier, so the padding sits outside the
    // scroll area; scrollState is ignored when scrollable is false.
    val mod = if (scrollable) {
        modifier.verticalScroll(scrollState)
    } else {
        modifier
    }
    Column(
        mod,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDragHandle) {
            // 100dp corners exceed half the 5dp height, giving a pill; CenterHorizontally
            // overrides the Column's Start alignment for this child only.
            Card(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(40.dp)
                    .height(5.dp),
                shape = RoundedCornerShape(100.dp),
                colors = CardDefaults.cardColors(containerColor = AppThemeParam.colors.transparentGray20),
                elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp)
            ) {}
        }
        content()
    }
}

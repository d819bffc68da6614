/*
 * Draws a full-width elevated surface holding a column of caller content, optionally topped by a
 * small pill-shaped drag handle. The caller's modifier and scroll state go only to the inner
 * column, so the surface always spans the width while padding and scrolling apply inside it.
 */
package com.valvonix.uikit.view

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

@Composable
@SuppressLint("UnusedBoxWithConstraintsScope")
fun StyledBottomSheet(
    modifier: Modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
    state: ScrollState = rememberScrollState(),
    showDragHandle: Boolean = true,
    scrollable: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        tonalElevation = 10.dp,
    ) {
        // Passing any modifier replaces the default 24dp side and bottom padding entirely, because
        // that padding is only the parameter's default value and is not merged in.
        Column(
            modifier = if (scrollable) modifier.verticalScroll(state) else modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (showDragHandle) {
                // A 40 by 5dp card with a 100dp corner radius renders as a fully rounded pill,
                // centered even though the column aligns children to Start; zero elevation keeps
                // it flat.
                Card(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .width(40.dp)
                        .height(5.dp),
                    shape = RoundedCornerShape(100.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = AppThemeParam.colors.transparentGray20
                    ),
                    elevation = CardDefaults.elevatedCardElevation(
                        defaultElevation = 0.dp
                    )
                ) {}
            }
            // Content is emitted after the handle in the same column, so it stacks below the
            // handle and scrolls together with it when scrollable is true.
            content()
        }
    }
}

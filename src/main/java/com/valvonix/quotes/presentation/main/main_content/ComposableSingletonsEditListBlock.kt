/*
 * Holds the shared composable content for the edit-list button and its preview. EditListBlock uses
 * lambda502198406 as its surface content, which draws a pencil icon beside the edit-list title.
 * The preview path runs through invokeEditSurface, which wraps lambda307506088 in a Surface. That
 * lambda places EditListBlock in a full-width Column with a callback that drops every action. The
 * lambdas are vars, so reassigning one changes what later compositions draw.
 */
package com.valvonix.quotes.presentation.main.main_content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction
import com.valvonix.uikit.design_system.theme.AppThemeParam

internal object ComposableSingletonsEditListBlock {
    /**
     * invokeEditSurface reads this field on every call, so a replacement takes effect the next
     * time that function runs.
     */
    internal var lambda307506088: @Composable () -> Unit = { invokeEditListColumn() }

    /**
     * Passed as the content of EditListBlock's rounded Surface, so this row is what the user sees
     * and taps.
     */
    internal var lambda502198406: @Composable () -> Unit = { invokeEditTitleRow() }

    internal var lambda1432511587: @Composable () -> Unit = { invokeEditSurface() }

    @Composable
    internal fun invokeEditTitleRow() {
        // The Row is 36dp tall and aligns to the top, but each child overrides this with
        // CenterVertically, which centres the 20dp icon and the 22sp-line text.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.height(36.dp).padding(horizontal = 8.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_ds_pencil),
                    contentDescription = "Edit",
                    modifier = Modifier.size(20.dp).align(Alignment.CenterVertically),
                    tint = AppThemeParam.colors.accentLink,
                )
                Text(
                    text = stringResource(R.string.quotes_main_screen_edit_list_title),
                    color = AppThemeParam.colors.accentLink,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppThemeParam.typography.fontFamily,
                    lineHeight = 22.sp,
                    textAlign = TextAlign.Start,
                    modifier = Modifier.padding(start = 4.dp).align(Alignment.CenterVertically),
                )
            },
        )
    }

    /**
     * Accepts any action and returns Unit, so clicks in the preview have no effect.
     */
    internal fun ignoreAction(action: QuotesMainScreenUiAction) = Unit

    @Composable
    internal fun invokeEditListColumn() {
        // The Column supplies the ColumnScope that EditListBlock needs, and fillMaxWidth lets that
        // block's CenterHorizontally centre it across the full width.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth(),
            content = {
                EditListBlock(processAction = ::ignoreAction)
            },
        )
    }

    /**
     * Uses Surface defaults for everything except content.
     */
    @Composable
    internal fun invokeEditSurface() = Surface(content = lambda307506088)
}

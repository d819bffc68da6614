/*
 * Draws the small close icon shown at the top corner of a banner row. It is an extension on
 * RowScope because it needs Row's vertical `align`, and it forwards taps to the caller's
 * `onClick`.
 */
package com.valvonix.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.account.R

@Composable
fun RowScope.NewBannerCloseIcon(onClick: () -> Unit) {
    // The box is fixed at 24x24 dp, pinned to the row's top edge and inset 8 dp from the top and
    // the trailing side.
    Box(modifier = Modifier
        .align(Alignment.Top)
        .padding(top = 8.dp, end = 8.dp)
        .width(24.dp)
        .height(24.dp), contentAlignment = Alignment.TopStart) {
        // `remember(onClick)` keeps the same wrapper lambda across recompositions. A new wrapper
        // is built only when the caller passes a different `onClick`.
        IconButton(enabled = true, onClick = remember(onClick) { { onClick() } }) {
            Icon(
                painter = painterResource(id = R.drawable.delete_disabled_bg),
                contentDescription = "Back",
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }
}

/*
 * Draws a 32dp close button pinned to the top-end corner of the enclosing Box, which is why it is
 * a BoxScope extension. It calls onClick when tapped, and its icon has no accessibility
 * description.
 */
package com.valvonix.feature.common.presentation.tabmore.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoxScope.BannerCloseIcon(
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.size(32.dp).align(Alignment.TopEnd)) {
        IconButton(onClick = onClick) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }
}

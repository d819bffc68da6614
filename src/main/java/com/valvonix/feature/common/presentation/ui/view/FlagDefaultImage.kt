/*
 * Shows the ic_ds_question drawable as a default flag image, tinted with dark40 and sized only by
 * the caller's modifier.
 */
package com.valvonix.feature.common.presentation.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.valvonix.feature.common.R
import com.valvonix.feature.common.presentation.ui.old.dark40

@Composable
fun FlagDefaultImage(
    modifier: Modifier = Modifier
) {
    // A tint filter recolors the drawable's opaque pixels with dark40.
    Image(
        painter = painterResource(id = R.drawable.ic_ds_question),
        contentDescription = "Flag default icon",
        modifier = modifier,
        colorFilter = ColorFilter.tint(dark40)
    )
}

/*
 * Shows the Telegram drawable from the shared resource module at 24 dp, centred in a box that
 * takes the full height its parent offers.
 */
package com.valvonix.feature.active_sessions.presentation.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.resource.R

@Composable
fun drawTelegramIcon(
    isSessionOpen: Boolean,
    isLoading: Boolean,
) {
    // fillMaxHeight with centre alignment keeps the icon vertically centred in a row of any
    // height, while the width wraps the 24 dp image.
    Box(
        modifier = Modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_ds_telegram),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}

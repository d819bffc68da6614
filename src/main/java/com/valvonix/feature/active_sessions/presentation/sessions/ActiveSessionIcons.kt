/*
 * Shows the shield-verified drawable at 24 dp, centred in a box that takes the full height its
 * parent allows, so it lines up inside rows of any height.
 */
package com.valvonix.feature.active_sessions.presentation.sessions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.active_sessions.R

@Composable
fun drawShieldVerifiedIcon(
    isSessionOpen: Boolean,
    isLoading: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Resolved through the active_sessions module's own R, while the Telegram icon comes from
        // the shared resource module.
        Image(
            painter = painterResource(R.drawable.ic_ds_shield_verified),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }
}

/*
 * Holds three composable lambdas as values of one object, so each is built once and the same
 * instance is reused wherever it is passed: a centered badge image, an empty 24dp padded box and
 * an orange-tinted copy icon.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.R
import com.valvonix.resource.ui.theme.appOrange2

internal object `ComposableSingletons$Auth2FAViewKt` {
    /**
     * The badge has a null content description, so accessibility services treat it as decoration.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = com.valvonix.feature.tabmore.R.drawable.ic_google_play_badge),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }
    internal val `lambda-2`: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(start = 24.dp))
    }
    /**
     * The icon comes from the app-wide R, while the badge uses the feature module's R.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = "Action",
            modifier = Modifier
                .padding(12.dp)
                .size(20.dp),
            tint = appOrange2
        )
    }
}

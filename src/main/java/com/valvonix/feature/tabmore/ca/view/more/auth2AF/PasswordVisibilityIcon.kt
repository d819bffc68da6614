/*
 * Composable trailing icon for a secret field: it shows a crossed eye while the visibility flag is
 * true and a plain eye while it is false.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.R

private class PasswordVisibilityIcon(
    private val passwordVisibility: MutableState<Boolean>
) {
    /**
     * invoke is a plain composable method, not a Function0 override, so it must be called from
     * composition; it reads the state, so it recomposes when the flag changes.
     */
    @Composable
    fun invoke() {
        // 12dp of padding on each side of a 20dp icon gives a 44dp footprint.
        Icon(
            modifier = Modifier
                .padding(12.dp)
                .size(20.dp),
            painter = painterResource(
                if (passwordVisibility.value) R.drawable.ic_eye_cross else R.drawable.ic_eye
            ),
            contentDescription = "Show or hide password"
        )
    }
}

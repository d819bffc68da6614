/*
 * Renders PhoneNewScreen with its fixed sample state inside a Material 3 Surface.
 */
package com.valvonix.feature.profile.presentation.ui.phone.new_

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun previewPhoneNewScreenSurface() {
    Surface {
        PhoneNewScreen(testPhoneNewScreenUiState)
    }
}

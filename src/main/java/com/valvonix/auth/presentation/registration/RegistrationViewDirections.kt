/*
 * Exposes the registration graph's global PIN-screen action under this screen's directions,
 * passing the type and demo flag straight through, with the demo flag defaulting to false.
 */
package com.valvonix.auth.presentation.registration

import androidx.navigation.NavDirections
import com.valvonix.auth.RegistrationGraphDirections
import com.valvonix.feature.common.util.TypePinScreen

class RegistrationViewDirections private constructor() {
    companion object {
        fun actionGlobalToPinView(type: TypePinScreen, isDemo: Boolean = false):
                NavDirections = RegistrationGraphDirections.actionGlobalToPinView(type,
                isDemo)
    }
}

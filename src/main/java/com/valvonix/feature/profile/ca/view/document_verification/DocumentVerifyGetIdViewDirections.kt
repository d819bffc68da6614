/*
 * Navigation actions for the verification screen; its single action forwards to the global profile
 * action, passing navigateTo unchanged with null as its default.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections

@SuppressWarnings("CyclomaticComplexMethod")
class DocumentVerifyGetIdViewDirections private constructor() {
    companion object {
        fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections = ProfileDirections.actionGlobalToProfileView(
                navigateTo = navigateTo
            )
    }
}

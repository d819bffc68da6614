/*
 * Defines a closed set of three singleton view states, disabled, visible and loading, for
 * when-checks.
 */
package com.valvonix.feature.account.presentation.new_account.view

sealed class EcnPromoParticipantVS {

    object Disabled : EcnPromoParticipantVS()

    object Visible : EcnPromoParticipantVS()

    object Loading : EcnPromoParticipantVS()
}

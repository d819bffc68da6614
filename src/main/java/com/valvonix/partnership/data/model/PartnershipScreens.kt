/*
 * Four screen identifiers, two of them the outcomes of cancelling a code.
 */
package com.valvonix.partnership.data.model

enum class PartnershipScreens {
    AcceptedScreen,
    ApplicationsScreen,
    SuccessCancelCode,
    FailCancelCode
}

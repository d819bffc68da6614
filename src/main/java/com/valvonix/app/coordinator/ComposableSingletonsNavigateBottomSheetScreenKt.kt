/*
 * Holds eleven composable lambdas, each taking a close callback of type () -> Unit and emitting
 * one bottom sheet's content. Because they are vals on an object, each lambda is created once and
 * the same instance is returned on every read, so callers get a stable value. Four sheets take the
 * callback directly as selfClose, two receive it inside an outer UI state object, and five are
 * called with no arguments.
 */
package com.valvonix.app.coordinator

import androidx.compose.runtime.Composable
import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBs
import com.valvonix.feature.account.presentation.bottom_sheet.RiskStrategyInfoBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferralBottomSheet
import com.valvonix.feature.orders.presentation.ui.MarginBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.view.PremiumAnalyticsDisclaimerBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetOuterUiState
import com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify.ExtraVerificationBottomSheet
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheet
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetOuterUiState
import com.valvonix.partnership.view.ui.bs.PartnershipRequestInfoBottomSheet

// Bottom sheet contents shown by NavigateBottomSheetScreen; each receives a callback that closes the sheet.
object ComposableSingletonsNavigateBottomSheetScreenKt {

    /**
     * Passes the close callback straight through as selfClose; lambdas 2, 4 and 9 have the same
     * shape.
     */
    internal val lambda1: @Composable (() -> Unit) -> Unit = { selfClose ->
        EventCalendarFilterDateBottomSheet(selfClose = selfClose)
    }

    internal val lambda2: @Composable (() -> Unit) -> Unit = { selfClose ->
        EventCalendarFilterVolatilityBottomSheet(selfClose = selfClose)
    }

    /**
     * This sheet gets the callback only inside its outer UI state object, not as a direct
     * parameter; lambda5 uses the same wrapping for the restricted-country sheet.
     */
    internal val lambda3: @Composable (() -> Unit) -> Unit = { selfClose ->
        ChangeDocumentVerificationBottomSheet(
            outerState = ChangeDocumentVerificationBottomSheetOuterUiState(
                selfClose = selfClose,
            ),
        )
    }

    internal val lambda4: @Composable (() -> Unit) -> Unit = { selfClose ->
        ExtraVerificationBottomSheet(selfClose = selfClose)
    }

    internal val lambda5: @Composable (() -> Unit) -> Unit = { selfClose ->
        RestrictCountryBottomSheet(
            outerState = RestrictCountryBottomSheetOuterUiState(
                selfClose = selfClose,
            ),
        )
    }

    /**
     * Constructs the sheet with no arguments, as lambdas 7, 8, 10 and 11 also do.
     */
    internal val lambda6: @Composable (() -> Unit) -> Unit = {
        AccountSelectionBs()
    }

    internal val lambda7: @Composable (() -> Unit) -> Unit = {
        RiskStrategyInfoBottomSheet()
    }

    internal val lambda8: @Composable (() -> Unit) -> Unit = {
        InviteFriendHowItWorksReferralBottomSheet()
    }

    /**
     * Same pass-through shape as lambda1, here for the premium analytics disclaimer.
     */
    internal val lambda9: @Composable (() -> Unit) -> Unit = { selfClose ->
        PremiumAnalyticsDisclaimerBottomSheet(selfClose = selfClose)
    }

    internal val lambda10: @Composable (() -> Unit) -> Unit = {
        MarginBottomSheet()
    }

    /**
     * Last of the eleven entries; adding a sheet means adding another numbered val with this same
     * composable function type.
     */
    internal val lambda11: @Composable (() -> Unit) -> Unit = {
        PartnershipRequestInfoBottomSheet()
    }
}

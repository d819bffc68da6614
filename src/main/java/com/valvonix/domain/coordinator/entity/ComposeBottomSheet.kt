/*
 * Models every bottom sheet the app can request as one sealed set of screen values: sheets that
 * need no input are data objects, and sheets that carry text, lists or callbacks are data classes.
 * Each case inherits two settings from the base constructor: whether it may be closed, and what
 * runs when it is dismissed. By default, dismissal posts CloseBS to a newly built
 * CoordinatorInteractor. Because the class is sealed, any `when` expression over it must handle
 * every case, so adding a sheet means updating those expressions.
 */
package com.valvonix.domain.coordinator.entity

import android.net.Uri
import androidx.annotation.StringRes
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem

/**
 * Both settings are `open`, so a case can either pass new values through this constructor or
 * override the property, as SuccessVerificationUserBottomSheet does. A new interactor is created
 * each time the default handler runs, not once per sheet.
 */
sealed class ComposeBottomSheet(
    open val isClosable: Boolean = true,
    // Dismissing a sheet closes it through the coordinator unless a sheet passes its own handler
    open val onDismissed: () -> Unit = { CoordinatorInteractor().setNavigateObject(CloseBS) },
) : ComposeScreen("") {

    data object AiAnalyticsPeriodBottomSheet : ComposeBottomSheet()

    data object ExtraVerificationBottomSheet : ComposeBottomSheet()

    data object RateUsBottomSheet : ComposeBottomSheet()

    // The default dismissal handler sends this object as the navigation object, so it acts as a
    // close request rather than a sheet with content.
    data object CloseBS : ComposeBottomSheet()

    // Equality and hashing cover the lambda field too, so two Success values with the same titles
    // but separately created lambdas compare unequal.
    data class Success(
        val title: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : ComposeBottomSheet()

    data class Failure(
        val title: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : ComposeBottomSheet()

    data class Common(
        val title: String,
        val message: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : ComposeBottomSheet()

    data object AccountsBottomSheet : ComposeBottomSheet()

    // It cannot be closed, and its dismissal does nothing, so the coordinator gets no CloseBS from
    // this sheet.
    data object RestrictCountryBottomSheet : ComposeBottomSheet(isClosable = false, onDismissed = {})

    data object VerifyForDepositBottomSheet : ComposeBottomSheet()

    data object VerifyForSecurityBottomSheet : ComposeBottomSheet()

    data object UserRestrictedBottomSheet : ComposeBottomSheet()

    data object TechnicalWorkSheet : ComposeBottomSheet()

    data class PhotoPickerBottomSheet(
        val onImageSelected: (Uri) -> Unit,
        val onClose: () -> Unit,
    ) : ComposeBottomSheet()

    data class ConnectIslamic(
        val connectIslamicParams: ConnectIslamicParams
    ) : ComposeBottomSheet()

    data class SuccessPaymentBottomSheet(
        val onClickClose: () -> Unit,
        val onClickGoToDeals: () -> Unit,
        val onClickGoToVerification: () -> Unit
    ) : ComposeBottomSheet()

    // The caller must supply onDismissed, and it replaces the coordinator close for this sheet
    // while isClosable stays true.
    data class SuccessVerificationUserBottomSheet(
        val onClickGoToDeposit: () -> Unit,
        override val onDismissed: () -> Unit,
    ) : ComposeBottomSheet()

    data class NewTradingAccountInfoBottomSheet(
        val text: String,
        val onClose: () -> Unit = {},
    ) : ComposeBottomSheet()

    data class NotificationBottomSheet(
        val title: String,
        val body: String,
        val actionUrl: String?
    ) : ComposeBottomSheet()

    // The empty lambda is passed by position, so it fills the onDismissed parameter and turns off
    // the default close.
    data class OnBoardingHomeStart(
        val onClickAction: () -> Unit,
        val onClickClose: () -> Unit,
        val isShowOnCloseButton: Boolean,
    ) : ComposeBottomSheet(
        isClosable = false,
        {}
    )

    data class OnBoardingHomeEndBottomSheet(
        val onClickAction: () -> Unit
    ) : ComposeBottomSheet(
        isClosable = false,
        onDismissed = {}
    )

    data object ChangeDocumentVerificationBottomSheet : ComposeBottomSheet()

    // The button texts are nullable but have no default, so callers must pass them, even as null.
    // The click handlers default to doing nothing.
    data class QuestionBottomSheet(
        val title: String,
        val subtitle: String? = null,
        val btnTextNegative: String?,
        val onClickNegative: () -> Unit = {},
        val btnTextPositive: String?,
        val onClickPositive: () -> Unit = {},
    ) : ComposeBottomSheet()

    data class TradingPlanInformationBottomSheet(
        val onClose: () -> Unit = {},
    ) : ComposeBottomSheet()

    data class TradingPlanCalcBottomSheet(
        val maxVolume: String,
        val maxRiskPerDeal: String,
        val avgPriceChange: String,
        val stopLossLevel: String,
        val takeProfitLevel: String,
        val potentialProfit: String,
        val dealsCount: String,
        val onClose: () -> Unit = {},
    ) : ComposeBottomSheet()

    data class OpenCloseOrderBottomSheet(
        val ticketId: Int
    ) : ComposeBottomSheet()

    // It passes isClosable = true explicitly, which is the same as the default, so dismissal still
    // posts CloseBS.
    data class CancelOperationBottomSheet(
        val operation: CancelOperationParams,
        val onCancelClick: (reaseon: String) -> Unit,
        val onCloseCLick: () -> Unit,
    ) : ComposeBottomSheet(isClosable = true)

    data object PartnershipRequestInfoBottomSheet : ComposeBottomSheet()

    data class DesignSystemTestBS(val isUseCloseIcon: Boolean) : ComposeBottomSheet()

    data class RecaptchaLowScoreBottomSheet(
        val onSupportClick: () -> Unit
    ) : ComposeBottomSheet(isClosable = true)

    data object RiskStrategyInfoBottomSheet : ComposeBottomSheet()

    data class InviteFriendShareQrCodeBottomSheet(val link: String) : ComposeBottomSheet()

    data class InviteFriendShareLinkBottomSheet(val link: String) : ComposeBottomSheet()

    data object InviteFriendHowItWorksReferralBottomSheet : ComposeBottomSheet()

    // Here onClick is nullable with a null default, unlike most handlers in this class, which
    // default to an empty lambda.
    data class InviteFriendHowItWorksReferrerBottomSheet(
        val onClick: (() -> Unit)? = null
    ) : ComposeBottomSheet()

    data class GoldStatusNotificationSheet(
        val goldStatusType: UserProfile.UpdateGoldStatus
    ) : ComposeBottomSheet()

    data object MarginBottomSheet : ComposeBottomSheet()

    data object PremiumAnalyticsDisclaimerBottomSheet : ComposeBottomSheet()

    // titleResId is a string resource id, not display text, so it must be resolved before it is
    // shown. The other selectable-list sheets handle their titles the same way.
    data class SelectableListNettingBottomSheet(
        @StringRes val titleResId: Int,
        val list: List<SelectableNettingItem>,
        val onClick: (SelectableNettingItem) -> Unit,
        val onClose: () -> Unit = {},
    ) : ComposeBottomSheet()

    data class SelectableListBottomSheet(
        @StringRes val titleResId: Int,
        val list: List<SelectableItem>,
        val onClick: (SelectableItem) -> Unit,
        val onClose: () -> Unit = {},
    ) : ComposeBottomSheet()

    data class SelectableChipsBottomSheet(
        @StringRes val titleResId: Int,
        val list: List<SelectableItem>,
        val onClick: (SelectableItem) -> Unit,
        val onClose: () -> Unit = {},
    ) : ComposeBottomSheet()

    // This is the only selectable sheet that also takes a button label, and it takes it as a
    // string resource id.
    data class SelectableChipsWithButtonBottomSheet(
        @StringRes val titleResId: Int,
        val list: List<SelectableItem>,
        @StringRes val buttonResId: Int,
        val onClick: (SelectableItem) -> Unit,
        val onClose: () -> Unit = {},
    ) : ComposeBottomSheet()

    data object EventCalendarFilterDateBottomSheet : ComposeBottomSheet()

    data object EventCalendarFilterVolatilityBottomSheet : ComposeBottomSheet()

    data class DepositInfoForMalaysiaBottomSheet(
        val onClickGoToFastVerification: () -> Unit,
        val onClickGoToVerification: () -> Unit,
    ) : ComposeBottomSheet()

    // onClose defaults to null rather than an empty lambda, so code that reads it has to handle
    // the case where no handler was given.
    data class TitleMessageBottomSheet(
        val title: String,
        val message: String,
        val onClose: (() -> Unit)? = null,
    ) : ComposeBottomSheet()
}

/*
 * Defines a closed set of bottom-sheet destinations, each one an INavigateObjectScreen value.
 * Sheets that need no input are data objects. The others are data classes that carry their texts,
 * lists, IDs and callbacks, which whoever handles the value can read and call. Because the class
 * is sealed, a when expression over it with no else branch must cover every subclass, so adding
 * one forces each such when to handle it.
 */
package com.valvonix.domain.coordinator

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem

sealed class BottomSheetScreen : INavigateObjectScreen {

    /**
     * Data objects are singletons: toString gives the bare name, such as "Empty", and equals
     * matches by type, so any two references to one of them are equal.
     */
    data object Empty : BottomSheetScreen()

    data object CloseBottomSheet : BottomSheetScreen()

    data object AccountsBottomSheet : BottomSheetScreen()

    data object EventCalendarFilterDateBottomSheet : BottomSheetScreen()

    data object EventCalendarFilterVolatilityBottomSheet : BottomSheetScreen()

    /**
     * The content lambda is a composable that receives a () -> Unit argument it can invoke. Data
     * class equality compares lambdas by reference, so two instances built with separate lambdas
     * are unequal even when isInitialFullOpenBS matches.
     */
    data class UniversalBottomSheet(
        val isInitialFullOpenBS: Boolean = false,
        val content: @Composable (() -> Unit) -> Unit
    ) : BottomSheetScreen()


    /**
     * The list of GetTypesAccResponse.Data is compared element by element in equals, while
     * realAccId is a Long.
     */
    data class ConnectIslamic(
        val listType: List<GetTypesAccResponse.Data>,
        val realAccId: Long
    ) : BottomSheetScreen()

    /**
     * None of these four properties has a default, so every caller must supply the texts and the
     * button handler.
     */
    data class Common(
        val title: String,
        val message: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : BottomSheetScreen()

    data class Success(
        val title: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : BottomSheetScreen()

    data class Failure(
        val title: String,
        val btnTitle: String,
        val btnAction: () -> Unit
    ) : BottomSheetScreen()


    data class SuccessPaymentBottomSheet(
        val onClickClose: () -> Unit,
        val onClickGoToDeals: () -> Unit,
        val onClickGoToVerification: () -> Unit,
    ) : BottomSheetScreen()

    /**
     * Marked deprecated, and its message points to building a dedicated sheet instead. The close
     * handler and scroll state default to null, and useParentScroll defaults to true.
     */
    @Deprecated("Нельзя использовать, надо делать отдельный bs и уже открывать custom компонент")
    data class Custom(
        val onClickIconClose: (() -> Unit)? = null,
        val scrollState: ScrollState? = null,
        val useParentScroll: Boolean = true,
        val content: @Composable (() -> Unit) -> Unit
    ) : BottomSheetScreen()

    data class OnBoardingHomeEndBottomSheet(
        val onClickAction: () -> Unit
    ) : BottomSheetScreen()

    data class SuccessVerificationUserBottomSheet(
        val onClickGoToDeposit: () -> Unit
    ) : BottomSheetScreen()

    data class InviteFriendShareQrCodeBottomSheet(
        val link: String
    ) : BottomSheetScreen()

    data class InviteFriendShareLinkBottomSheet(
        val link: String
    ) : BottomSheetScreen()

    data class DepositInfoForMalaysiaBottomSheet(
        val onClickGoToFastVerification: () -> Unit,
        val onClickGoToVerification: () -> Unit
    ) : BottomSheetScreen()

    data object PremiumAnalyticsDisclaimerBottomSheet : BottomSheetScreen()

    data object PartnershipRequestInfoBottomSheet : BottomSheetScreen()

    /**
     * The default onClose is a no-op lambda, so a caller can omit it.
     */
    data class TradingPlanInformationBottomSheet(
        val onClose: () -> Unit = {}
    ) : BottomSheetScreen()

    data class TradingPlanCalcBottomSheet(
        val maxVolume: String,
        val maxRiskPerDeal: String,
        val avgPriceChange: String,
        val stopLossLevel: String,
        val takeProfitLevel: String,
        val potentialProfit: String,
        val dealsCount: String,
        val onClose: () -> Unit = {}
    ) : BottomSheetScreen()

    /**
     * actionUrl is nullable, so a notification can be built without any action target.
     */
    data class NotificationBottomSheet(
        val title: String,
        val body: String,
        val actionUrl: String?,
    ) : BottomSheetScreen()

    /**
     * The title is an Int resource ID rather than a String. onClick receives the SelectableItem
     * that was picked, and onClose defaults to a no-op.
     */
    data class SelectableListBottomSheet(
        val titleResId: Int,
        val list: List<SelectableItem>,
        val onClick: (SelectableItem) -> Unit,
        val onClose: () -> Unit = {}
    ) : BottomSheetScreen()

    /**
     * Same shape as SelectableListBottomSheet, but the list and the click callback use
     * SelectableNettingItem.
     */
    data class SelectableListNettingBottomSheet(
        val titleResId: Int,
        val list: List<SelectableNettingItem>,
        val onClick: (SelectableNettingItem) -> Unit,
        val onClose: () -> Unit = {}
    ) : BottomSheetScreen()

    data class SelectableChipsBottomSheet(
        val titleResId: Int,
        val list: List<SelectableItem>,
        val onClick: (SelectableItem) -> Unit,
        val onClose: () -> Unit = {}
    ) : BottomSheetScreen()

    /**
     * Adds buttonResId, a second Int resource ID, next to the title ID.
     */
    data class SelectableChipsWithButtonBottomSheet(
        val titleResId: Int,
        val list: List<SelectableItem>,
        val buttonResId: Int,
        val onClick: (SelectableItem) -> Unit,
        val onClose: () -> Unit = {}
    ) : BottomSheetScreen()

    /**
     * Both button texts are nullable but have no default, so each must be passed explicitly, even
     * when it is null. Both click handlers default to no-ops.
     */
    data class QuestionBottomSheet(
        val title: String,
        val subtitle: String? = null,

        val btnTextNegative: String?,
        val onClickNegative: () -> Unit = {},

        val btnTextPositive: String?,
        val onClickPositive: () -> Unit = {},
    ) : BottomSheetScreen()

    data object RestrictCountryBottomSheet : BottomSheetScreen()

    /**
     * onClick defaults to null rather than to a no-op, so a handler can tell an absent callback
     * from an empty one.
     */
    data class InviteFriendHowItWorksReferrerBottomSheet(
        val onClick: (() -> Unit)? = null
    ) : BottomSheetScreen()

    data object InviteFriendHowItWorksReferralBottomSheet : BottomSheetScreen()

    data object ChangeDocumentVerificationBottomSheet : BottomSheetScreen()

    data object RiskStrategyInfoBottomSheet : BottomSheetScreen()

    data object VerifyForDepositBottomSheet : BottomSheetScreen()

    data object VerifyForSecurityBottomSheet : BottomSheetScreen()

    data object ExtraVerificationBottomSheet : BottomSheetScreen()

    data object MarginBottomSheet : BottomSheetScreen()

    data class OpenCloseOrderBottomSheet(
        val ticketId: Int
    ) : BottomSheetScreen()

    data class NewTradingAccountInfoBottomSheet(
        val text: String,
        val onClose: () -> Unit = {}
    ) : BottomSheetScreen()

    /**
     * All three callbacks are required, and there is no default for showedBottomSheet.
     */
    data class CongratulationGoldState(
        val onClickPA: () -> Unit,
        val onClickEvent: () -> Unit,
        val showedBottomSheet: () -> Unit,
    ) : BottomSheetScreen()

    /**
     * Wraps an already built BottomSheetUiState.TitleSubtitleMessageTwoButton instead of listing
     * its fields here.
     */
    data class TitleSubtitleMessageTwoButton(
        val uiState: BottomSheetUiState.TitleSubtitleMessageTwoButton
    ) : BottomSheetScreen()

    /**
     * onImageSelected receives the chosen image as an android.net.Uri, and neither callback has a
     * default.
     */
    data class  PhotoPickerBottomSheet(
        val onImageSelected: (Uri) -> Unit,
        val onClose: () -> Unit
    ) : BottomSheetScreen()



}

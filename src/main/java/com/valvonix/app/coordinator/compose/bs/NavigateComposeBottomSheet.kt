/*
 * Renders the bottom sheet that a ComposeBottomSheet value describes, by matching its variant and
 * calling the matching composable with that value's data. A NavigateComposeBottomSheetVM, built
 * once with the composition's coroutine scope, receives the dismissal and verification calls. Most
 * handlers are private functions below that first run the callback carried by the sheet value and
 * then call vm.closeBS(). A few pass the caller's callback straight through, or call a dedicated
 * view model method instead. Variants that carry callbacks are often re-created with copy(), so
 * the rendered sheet receives these wrapped handlers rather than the raw ones.
 */
package com.valvonix.app.coordinator.compose.bs

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.valvonix.R
import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBs
import com.valvonix.app.coordinator.compose.bs.rateUs.RateUsBottomSheet
import com.valvonix.auth.presentation.ui.login.RecaptchaLowScoreBottomSheet
import com.valvonix.domain.coordinator.ComposeBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.RiskStrategyInfoBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsWithButtonBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableListBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableNettingBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheet
import com.valvonix.feature.account.presentation.new_account.history_operation.CancelOperationBottomSheet
import com.valvonix.feature.account.presentation.new_trading_account.NewTradingAccountInfoBottomSheet
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheet
import com.valvonix.feature.common.presentation.ui.bottomsheet.BottomSheetWithIcon
import com.valvonix.feature.common.presentation.ui.bs.TitleMessageBottomSheet
import com.valvonix.feature.home.presentation.ui.bs.DepositInfoForMalaysiaAccountBottomSheet
import com.valvonix.feature.home.presentation.ui.bs.SuccessPaymentBottomSheet
import com.valvonix.feature.home.presentation.ui.gold_status_notification.GoldStatusNotificationSheet
import com.valvonix.feature.home.presentation.ui.onboarding.OnBoardingHomeEndBottomSheet
import com.valvonix.feature.home.presentation.ui.onboarding.OnBoardingHomeStartBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferralBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferrerBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_link.InviteFriendShareLinkBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr.InviteFriendShareQrBottomSheet
import com.valvonix.feature.notifications.presentation.bs.NotificationBottomSheet
import com.valvonix.feature.orders.presentation.ui.MarginBottomSheet
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheet
import com.valvonix.feature.payment_methods.view.components.dialog.QuestionDialog
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.view.PremiumAnalyticsDisclaimerBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetOuterUiState
import com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify.ExtraVerificationBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheet
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheet
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetOuterUiState
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanCalcBottomSheet
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanInformationBottomSheet
import com.valvonix.partnership.view.ui.bs.PartnershipRequestInfoBottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem

@Composable
fun NavigateComposeBottomSheet(bottomSheet: ComposeBottomSheet) {
    // The scope is tied to this call site in the composition, so coroutines launched in it are
    // cancelled when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // remember has no keys, so one view model is built per call site and kept across
    // recompositions. A new bottomSheet argument reuses the same view model and scope.
    val vm = remember {
        NavigateComposeBottomSheetVM(scope)
    }

    // Branches with is match variants that carry data. Bare names match singleton variants by
    // equality. CloseBS, the last branch, draws nothing.
    when (bottomSheet) {
        is ComposeBottomSheet.OnBoardingHomeStart -> {
            // The caller's callbacks are passed straight through with no closeBS call, so any
            // dismissal is left to those lambdas.
            OnBoardingHomeStartBottomSheet(
                bottomSheet.onClickAction,
                bottomSheet.onClickClose
            )
        }

        is ComposeBottomSheet.OnBoardingHomeEndBottomSheet -> {
            // The close control runs the caller's onClickAction, not a close callback, and then
            // calls closeBS; see onOnBoardingHomeEndClick.
            OnBoardingHomeEndBottomSheet(
                onClickClose = { onOnBoardingHomeEndClick(bottomSheet, vm) }
            )
        }

        is ComposeBottomSheet.CancelOperationBottomSheet -> {
            // Like the onboarding start sheet, both callbacks are forwarded untouched and the view
            // model is not involved.
            CancelOperationBottomSheet(
                operation = bottomSheet.operation,
                onCancelClick = bottomSheet.onCancelClick,
                onCloseCLick = bottomSheet.onCloseCLick
            )
        }

        is ComposeBottomSheet.RateUsBottomSheet -> {
            // Takes no arguments, so the sheet value's data is not used here.
            RateUsBottomSheet()
        }

        is ComposeBottomSheet.RecaptchaLowScoreBottomSheet -> {
            // Only the support callback is wired; no close handler is passed from here.
            RecaptchaLowScoreBottomSheet(
                onSupportClick = bottomSheet.onSupportClick
            )
        }

        is ComposeBottomSheet.Common -> {
            // Fields are copied into the design-system state as they are. btnAction is not
            // wrapped, so pressing the button does not call closeBS from this file.
            BottomSheet(
                state = BottomSheetUiState.Common(
                    title = bottomSheet.title,
                    message = bottomSheet.message,
                    btnTitle = bottomSheet.btnTitle,
                    btnAction = bottomSheet.btnAction
                )
            )
        }

        // Strings are resolved from resources at composition. This variant shares its title and
        // button text with VerifyForSecurityBottomSheet but differs in message and in the view
        // model method the button calls.
        ComposeBottomSheet.VerifyForDepositBottomSheet -> {
            BottomSheet(
                state = BottomSheetUiState.Common(
                    title = stringResource(id = R.string.auth_2fa_bs_no_verify_title),
                    message = stringResource(id = R.string.deposit_available_only_verified_accounts),
                    btnTitle = stringResource(id = R.string.auth_2fa_bs_no_verify_btn_title),
                    btnAction = { onVerifyForDepositClick(vm) }
                )
            )
        }

        // Same layout as the deposit variant, but it uses the security message and
        // clickVerifyForSecurityBottomSheet.
        ComposeBottomSheet.VerifyForSecurityBottomSheet -> {
            BottomSheet(
                state = BottomSheetUiState.Common(
                    title = stringResource(id = R.string.auth_2fa_bs_no_verify_title),
                    message = stringResource(id = R.string.auth_2fa_bs_no_verify_message),
                    btnTitle = stringResource(id = R.string.auth_2fa_bs_no_verify_btn_title),
                    btnAction = { onVerifyForSecurityClick(vm) }
                )
            )
        }

        is ComposeBottomSheet.DesignSystemTestBS -> {
            // onClose is null when isUseCloseIcon is false, so the custom sheet gets no close
            // handler; when it is true, closing calls closeBS through removeSheet.
            BottomSheet(
                state = BottomSheetUiState.Custom(
                    onClose = if (bottomSheet.isUseCloseIcon) {
                        { removeSheet(vm) }
                    } else null,
                    content = { testBottomSheetContent() }
                )
            )
        }

        is ComposeBottomSheet.PhotoPickerBottomSheet -> {
            // Both outcomes end in closeBS after the caller's callback. The selected Uri may be
            // null and is forwarded unchanged.
            PhotoPickerBottomSheet(
                onImageSelected = { onPhotoImageSelected(bottomSheet, vm, it) },
                onClose = { onPhotoPickerClose(bottomSheet, vm) }
            )
        }

        is ComposeBottomSheet.Success -> {
            // Success and Failure differ only in the icon argument: this branch passes
            // R.drawable.ic_approve3, while Failure passes none.
            BottomSheetWithIcon(
                title = bottomSheet.title,
                btnTitle = bottomSheet.btnTitle,
                icon = R.drawable.ic_approve3,
                onClickBtn = { onSuccessButtonClick(bottomSheet, vm) }
            )
        }

        is ComposeBottomSheet.Failure -> {
            // The button runs the sheet's btnAction and then closeBS, through
            // onFailureButtonClick.
            BottomSheetWithIcon(
                title = bottomSheet.title,
                btnTitle = bottomSheet.btnTitle,
                onClickBtn = { onFailureButtonClick(bottomSheet, vm) }
            )
        }

        is ComposeBottomSheet.ConnectIslamic -> {
            // Going back only calls closeBS; the params object is passed through as is.
            ConnectIslamicBottomSheet(
                params = bottomSheet.connectIslamicParams,
                onBack = { closeSheet(vm) }
            )
        }

        is ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet -> {
            // Only onClose touches the view model. The two verification clicks forward to the
            // caller's callbacks and leave the sheet to them.
            DepositInfoForMalaysiaAccountBottomSheet(
                onClose = { closeSheet(vm) },
                onClickFasterVerification = { onDepositInfoFastVerificationClick(bottomSheet) },
                onClickAlwaysOpenVerification = { onDepositInfoVerificationClick(bottomSheet) },
            )
        }

        is ComposeBottomSheet.SuccessPaymentBottomSheet -> {
            // All three actions go straight to the caller's callbacks, with no closeBS from this
            // file.
            SuccessPaymentBottomSheet(
                onClose = { onSuccessPaymentCloseClick(bottomSheet) },
                onGoToDeals = { onSuccessPaymentDealsClick(bottomSheet) },
                onGoToVerification = { onSuccessPaymentVerificationClick(bottomSheet) }
            )
        }

        is ComposeBottomSheet.SuccessVerificationUserBottomSheet -> {
            // Closing uses closeSuccessVerificationUserBottomSheet rather than closeBS. The
            // deposit click forwards only to the caller.
            SuccessVerificationBottomSheet(
                onClose = { closeSuccessVerificationSheet(vm) },
                onClickDeposit = { onSuccessVerificationDepositClick(bottomSheet) }
            )
        }

        // Singleton variants with no data get a plain closeSheet handler. The same pattern holds
        // for the next two branches.
        ComposeBottomSheet.EventCalendarFilterDateBottomSheet -> {
            EventCalendarFilterDateBottomSheet(
                onClose = { closeSheet(vm) }
            )
        }

        ComposeBottomSheet.AiAnalyticsPeriodBottomSheet -> {
            AiAnalyticsPeriodBottomSheet(
                onClose = { closeSheet(vm) }
            )
        }

        ComposeBottomSheet.EventCalendarFilterVolatilityBottomSheet -> {
            EventCalendarFilterVolatilityBottomSheet(
                onClose = { closeSheet(vm) }
            )
        }

        is ComposeBottomSheet.QuestionBottomSheet -> {
            // Each answer runs its own callback from the sheet value and then closeBS, so the
            // sheet closes whichever button is pressed.
            QuestionDialog(
                title = bottomSheet.title,
                subTitle = bottomSheet.subtitle,
                btnTextPositive = bottomSheet.btnTextPositive,
                btnTextNegative = bottomSheet.btnTextNegative,
                onClickPositive = { onQuestionPositiveClick(bottomSheet, vm) },
                onClickNegative = { onQuestionNegativeClick(bottomSheet, vm) }
            )
        }

        // No arguments; the same holds for the accounts, risk strategy, referral, margin and
        // partnership branches below.
        ComposeBottomSheet.ExtraVerificationBottomSheet -> {
            ExtraVerificationBottomSheet()
        }

        // The close handler is supplied through the sheet's outer UI state object rather than as a
        // direct parameter.
        ComposeBottomSheet.RestrictCountryBottomSheet -> {
            RestrictCountryBottomSheet(
                RestrictCountryBottomSheetOuterUiState(onClose = { closeSheet(vm) })
            )
        }

        ComposeBottomSheet.ChangeDocumentVerificationBottomSheet -> {
            ChangeDocumentVerificationBottomSheet(
                ChangeDocumentVerificationBottomSheetOuterUiState(onClose = { closeSheet(vm) })
            )
        }

        ComposeBottomSheet.AccountsBottomSheet -> {
            AccountSelectionBs()
        }

        is ComposeBottomSheet.NotificationBottomSheet -> {
            // The close handler hands the whole sheet value to the view model and does not call
            // closeBS itself.
            NotificationBottomSheet(
                title = bottomSheet.title,
                message = bottomSheet.body,
                link = bottomSheet.actionUrl,
                onClose = { onNotificationClose(vm, bottomSheet) }
            )
        }

        ComposeBottomSheet.RiskStrategyInfoBottomSheet -> {
            RiskStrategyInfoBottomSheet()
        }

        is ComposeBottomSheet.SelectableListBottomSheet -> {
            // copy replaces the callbacks on the value being rendered. The new lambdas refer to
            // the original bottomSheet, so the handlers call the caller's own onClick and onClose
            // rather than their own wrappers. Referring to the copy instead would make each
            // handler call itself. The three selectable branches below follow the same pattern.
            SelectableListBottomSheet(
                bottomSheet.copy(
                    onClick = { onSelectableListItemClick(bottomSheet, vm, it) },
                    onClose = { onSelectableListClose(bottomSheet, vm) }
                )
            )
        }

        is ComposeBottomSheet.SelectableListNettingBottomSheet -> {
            SelectableNettingBottomSheet(
                bottomSheet.copy(
                    onClick = { onSelectableNettingItemClick(bottomSheet, vm, it) },
                    onClose = { onSelectableNettingClose(bottomSheet, vm) }
                )
            )
        }

        is ComposeBottomSheet.SelectableChipsBottomSheet -> {
            SelectableChipsBottomSheet(
                bottomSheet.copy(
                    onClick = { onSelectableChipsItemClick(bottomSheet, vm, it) },
                    onClose = { onSelectableChipsClose(bottomSheet, vm) }
                )
            )
        }

        is ComposeBottomSheet.SelectableChipsWithButtonBottomSheet -> {
            SelectableChipsWithButtonBottomSheet(
                bottomSheet.copy(
                    onClick = { onSelectableChipsWithButtonItemClick(bottomSheet, vm, it) },
                    onClose = { onSelectableChipsWithButtonClose(bottomSheet, vm) }
                )
            )
        }

        is ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet -> {
            // Even when the caller's onClick is null, the copy receives a non-null handler, so the
            // click still leads to closeBS.
            InviteFriendHowItWorksReferrerBottomSheet(
                params = bottomSheet.copy(
                    onClick = { onInviteFriendReferrerClick(bottomSheet, vm) }
                )
            )
        }

        ComposeBottomSheet.InviteFriendHowItWorksReferralBottomSheet -> {
            InviteFriendHowItWorksReferralBottomSheet()
        }

        is ComposeBottomSheet.InviteFriendShareLinkBottomSheet -> {
            // Only the link is passed; the share link and QR branches have no close wiring here.
            InviteFriendShareLinkBottomSheet(link = bottomSheet.link)
        }

        is ComposeBottomSheet.InviteFriendShareQrCodeBottomSheet -> {
            InviteFriendShareQrBottomSheet(link = bottomSheet.link)
        }

        is ComposeBottomSheet.TradingPlanInformationBottomSheet -> {
            // Only onClose is replaced. The information, calculator and new-account sheets each
            // call the caller's onClose and then closeBS.
            TradingPlanInformationBottomSheet(
                bottomSheet.copy(onClose = { onTradingPlanInfoClose(bottomSheet, vm) })
            )
        }

        is ComposeBottomSheet.TradingPlanCalcBottomSheet -> {
            TradingPlanCalcBottomSheet(
                bottomSheet.copy(onClose = { onTradingPlanCalcClose(bottomSheet, vm) })
            )
        }

        is ComposeBottomSheet.NewTradingAccountInfoBottomSheet -> {
            NewTradingAccountInfoBottomSheet(
                params = bottomSheet.copy(onClose = { onNewTradingAccountInfoClose(bottomSheet, vm) })
            )
        }

        ComposeBottomSheet.PremiumAnalyticsDisclaimerBottomSheet -> {
            PremiumAnalyticsDisclaimerBottomSheet(
                onClose = { closeSheet(vm) }
            )
        }

        is ComposeBottomSheet.TitleMessageBottomSheet -> {
            // A null onClose stays null, so the sheet gets no close handler. Otherwise the
            // caller's callback runs through invokeAndDismiss, which then calls closeBS.
            TitleMessageBottomSheet(
                title = bottomSheet.title,
                message = bottomSheet.message,
                onClose = bottomSheet.onClose?.let { onClose ->
                    { invokeAndDismiss(onClose, vm) }
                }
            )
        }

        is ComposeBottomSheet.OpenCloseOrderBottomSheet -> {
            // ticketId is forwarded; closing only calls closeBS.
            OpenCloseOrderBottomSheet(
                ticketId = bottomSheet.ticketId,
                onClose = { closeSheet(vm) }
            )
        }

        ComposeBottomSheet.MarginBottomSheet -> {
            MarginBottomSheet()
        }

        ComposeBottomSheet.PartnershipRequestInfoBottomSheet -> {
            PartnershipRequestInfoBottomSheet()
        }

        is ComposeBottomSheet.GoldStatusNotificationSheet -> {
            // The trailing lambda is the sheet's last parameter and calls closeBS.
            GoldStatusNotificationSheet(bottomSheet.goldStatusType) {
                closeSheet(vm)
            }
        }

        // Renders nothing for this variant.
        ComposeBottomSheet.CloseBS -> {}
    }
}

/**
 * The caller's onClickAction runs first and closeBS runs after it, so the caller's code runs
 * before the view model is told to close.
 */
private fun onOnBoardingHomeEndClick(
    bottomSheet: ComposeBottomSheet.OnBoardingHomeEndBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClickAction()
    vm.closeBS()
}

/**
 * Delegates to the view model; no sheet callback is involved.
 */
private fun onVerifyForDepositClick(vm: NavigateComposeBottomSheetVM) {
    vm.clickVerifyForDepositBottomSheet()
}

private fun onVerifyForSecurityClick(vm: NavigateComposeBottomSheetVM) {
    vm.clickVerifyForSecurityBottomSheet()
}

/**
 * Has the same body as closeSheet; only the design-system test branch uses it.
 */
private fun removeSheet(vm: NavigateComposeBottomSheetVM) {
    vm.closeBS()
}

/**
 * Forwards the picked Uri, which may be null, to the caller before calling closeBS.
 */
private fun onPhotoImageSelected(
    bottomSheet: ComposeBottomSheet.PhotoPickerBottomSheet,
    vm: NavigateComposeBottomSheetVM,
    uri: Uri?
) {
    bottomSheet.onImageSelected(uri)
    vm.closeBS()
}

/**
 * Picker dismissal is reported to the caller, then closeBS follows.
 */
private fun onPhotoPickerClose(
    bottomSheet: ComposeBottomSheet.PhotoPickerBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

/**
 * The same two steps as the failure handler: the caller's btnAction, then closeBS.
 */
private fun onSuccessButtonClick(
    bottomSheet: ComposeBottomSheet.Success,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.btnAction()
    vm.closeBS()
}

private fun onFailureButtonClick(
    bottomSheet: ComposeBottomSheet.Failure,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.btnAction()
    vm.closeBS()
}

/**
 * The verification handlers for the Malaysia deposit sheet and the success-payment sheet only
 * forward to the caller, without touching the view model.
 */
private fun onDepositInfoVerificationClick(bottomSheet: ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet) {
    bottomSheet.onClickGoToVerification()
}

private fun onDepositInfoFastVerificationClick(bottomSheet: ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet) {
    bottomSheet.onClickGoToFastVerification()
}

private fun onSuccessPaymentCloseClick(bottomSheet: ComposeBottomSheet.SuccessPaymentBottomSheet) {
    bottomSheet.onClickClose()
}

private fun onSuccessPaymentDealsClick(bottomSheet: ComposeBottomSheet.SuccessPaymentBottomSheet) {
    bottomSheet.onClickGoToDeals()
}

private fun onSuccessPaymentVerificationClick(bottomSheet: ComposeBottomSheet.SuccessPaymentBottomSheet) {
    bottomSheet.onClickGoToVerification()
}

/**
 * This is the only handler that calls closeSuccessVerificationUserBottomSheet rather than closeBS.
 */
private fun closeSuccessVerificationSheet(vm: NavigateComposeBottomSheetVM) {
    vm.closeSuccessVerificationUserBottomSheet()
}

private fun onSuccessVerificationDepositClick(bottomSheet: ComposeBottomSheet.SuccessVerificationUserBottomSheet) {
    bottomSheet.onClickGoToDeposit()
}

/**
 * The shared close handler for sheets that have no caller callback of their own to run first.
 */
private fun closeSheet(vm: NavigateComposeBottomSheetVM) {
    vm.closeBS()
}

/**
 * The positive and negative handlers are symmetric: each runs its matching callback from the sheet
 * value, then closeBS.
 */
private fun onQuestionPositiveClick(
    bottomSheet: ComposeBottomSheet.QuestionBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClickPositive()
    vm.closeBS()
}

private fun onQuestionNegativeClick(
    bottomSheet: ComposeBottomSheet.QuestionBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClickNegative()
    vm.closeBS()
}

/**
 * Has an expression body, so it returns whatever the view model call returns. The sheet value is
 * passed along so the view model can act on that notification.
 */
private fun onNotificationClose(
    vm: NavigateComposeBottomSheetVM,
    it: ComposeBottomSheet.NotificationBottomSheet
) = vm.clickCloseOnNotificationBottomSheet(it)

/**
 * The selectable handlers below all share this shape: run the caller's onClick or onClose, then
 * closeBS. An item click therefore also closes the sheet.
 */
private fun onSelectableListItemClick(
    bottomSheet: ComposeBottomSheet.SelectableListBottomSheet,
    vm: NavigateComposeBottomSheetVM,
    item: SelectableItem
) {
    bottomSheet.onClick(item)
    vm.closeBS()
}

private fun onSelectableListClose(
    bottomSheet: ComposeBottomSheet.SelectableListBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

/**
 * Same as the list handler, but it takes a SelectableNettingItem.
 */
private fun onSelectableNettingItemClick(
    bottomSheet: ComposeBottomSheet.SelectableListNettingBottomSheet,
    vm: NavigateComposeBottomSheetVM,
    item: SelectableNettingItem
) {
    bottomSheet.onClick(item)
    vm.closeBS()
}

private fun onSelectableNettingClose(
    bottomSheet: ComposeBottomSheet.SelectableListNettingBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

/**
 * Same as the list item handler, for the chips sheet.
 */
private fun onSelectableChipsItemClick(
    bottomSheet: ComposeBottomSheet.SelectableChipsBottomSheet,
    vm: NavigateComposeBottomSheetVM,
    item: SelectableItem
) {
    bottomSheet.onClick(item)
    vm.closeBS()
}

private fun onSelectableChipsClose(
    bottomSheet: ComposeBottomSheet.SelectableChipsBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

/**
 * Same as the other item handlers, for the chips sheet that has a button; a chip click closes the
 * sheet.
 */
private fun onSelectableChipsWithButtonItemClick(
    bottomSheet: ComposeBottomSheet.SelectableChipsWithButtonBottomSheet,
    vm: NavigateComposeBottomSheetVM,
    item: SelectableItem
) {
    bottomSheet.onClick(item)
    vm.closeBS()
}

private fun onSelectableChipsWithButtonClose(
    bottomSheet: ComposeBottomSheet.SelectableChipsWithButtonBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

/**
 * The close handlers for the trading plan sheets and the new-account sheet all call the caller's
 * onClose, then closeBS.
 */
private fun onTradingPlanInfoClose(
    bottomSheet: ComposeBottomSheet.TradingPlanInformationBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

private fun onTradingPlanCalcClose(
    bottomSheet: ComposeBottomSheet.TradingPlanCalcBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

private fun onNewTradingAccountInfoClose(
    bottomSheet: ComposeBottomSheet.NewTradingAccountInfoBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClose()
    vm.closeBS()
}

/**
 * The caller's onClick may be null. The safe call skips it, and closeBS still runs.
 */
private fun onInviteFriendReferrerClick(
    bottomSheet: ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet,
    vm: NavigateComposeBottomSheetVM
) {
    bottomSheet.onClick?.invoke()
    vm.closeBS()
}

/**
 * The function is inlined at its one call site. crossinline stops a lambda passed here from
 * returning out of the caller. The callback always runs before closeBS.
 */
private inline fun invokeAndDismiss(crossinline function: () -> Unit, vm: NavigateComposeBottomSheetVM) {
    function()
    vm.closeBS()
}

/*
 * Maps each ComposeBottomSheet value to the composable that draws it, acting as one dispatcher for
 * many app-wide bottom sheets. The function holds a single NavigateComposeBottomSheetVM, built
 * from a coroutine scope tied to this composition. Most branches pass that object's closeBS to the
 * sheet, or chain it after the caller's own callback. Variants that carry data are matched with
 * is, and their fields, or a copy of the variant itself, become the sheet's input; singleton
 * variants are matched by equality and need no arguments. In every wrapped lambda the variant's
 * callback runs before closeBS, and a variant with no branch falls to else and draws nothing.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.common.presentation.ui.bottomsheet.BottomSheetWithIcon
import com.valvonix.feature.common.presentation.ui.bs.TitleMessageBottomSheet
import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsBottomSheet
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheet
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetOuterUiState
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.feature.home.presentation.ui.bs.DepositInfoForMalaysiaAccountBottomSheet
import com.valvonix.feature.home.presentation.ui.bs.SuccessPaymentBottomSheet
import com.valvonix.feature.home.presentation.ui.bs.UserRestrictedBottomSheet
import com.valvonix.feature.home.presentation.ui.gold_status_notification.GoldStatusNotificationSheet
import com.valvonix.feature.home.presentation.ui.onboarding.OnBoardingHomeEndBottomSheet
import com.valvonix.feature.home.presentation.ui.onboarding.OnBoardingHomeStartBottomSheet
import com.valvonix.feature.home.presentation.ui.technical_work.TechnicalWorkSheet
import com.valvonix.feature.orders.presentation.ui.MarginBottomSheet
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetOuterUiState
import com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify.ExtraVerificationBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheet
import com.valvonix.partnership.view.ui.bs.PartnershipRequestInfoBottomSheet
import com.valvonix.auth.presentation.ui.login.RecaptchaLowScoreBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.RiskStrategyInfoBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsWithButtonBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableListBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableNettingBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheet
import com.valvonix.feature.account.presentation.new_account.history_operation.CancelOperationBottomSheet
import com.valvonix.feature.account.presentation.new_trading_account.NewTradingAccountInfoBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferralBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferrerBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_link.InviteFriendShareLinkBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr.InviteFriendShareQrBottomSheet
import com.valvonix.feature.notifications.presentation.bs.NotificationBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheet
import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBs
import com.valvonix.feature.premiumanalytics.presentation.view.PremiumAnalyticsDisclaimerBottomSheet
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheet
import com.valvonix.feature.payment_methods.view.components.dialog.QuestionDialog
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheet
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanCalcBottomSheet
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanInformationBottomSheet

/**
 * Each call draws at most one sheet for the given bottomSheet. Recomposing with a different value
 * swaps which branch's composables are present, so the previous sheet leaves the composition.
 */
@Composable
internal fun NavigateComposeBottomSheet(bottomSheet: ComposeBottomSheet) {
    // The scope is cancelled when this call leaves the composition, so work launched on it by the
    // view model does not outlive the sheet host.
    val scope = rememberCoroutineScope()
    // remember with no keys builds the view model once per call site and keeps the same instance
    // across recompositions, even when bottomSheet changes to another variant.
    val vm = remember {
        NavigateComposeBottomSheetVM(scope)
    }
    // Branches with is match subclasses that carry data, and bare names match singleton objects by
    // equality. Because of the trailing else, a new variant compiles without a branch here and
    // simply renders nothing.
    when (bottomSheet) {

        is ComposeBottomSheet.Failure -> {
            // No iconRes is given, so whatever default BottomSheetWithIcon declares is used. The
            // caller's btnAction runs first, then closeBS.
            BottomSheetWithIcon(
                title = bottomSheet.title,
                btnTitle = bottomSheet.btnTitle,
                btnAction = {
                    bottomSheet.btnAction.invoke()
                    vm.closeBS()
                }
            )
        }

        is ComposeBottomSheet.Common -> {
            // btnAction is passed unwrapped, so unlike Failure and Success nothing in this branch
            // calls closeBS. Dismissal on the button depends on the caller's lambda or on
            // BottomSheet itself.
            BottomSheet(
                uiState = BottomSheetUiState.Common(
                    title = bottomSheet.title,
                    message = bottomSheet.message,
                    btnTitle = bottomSheet.btnTitle,
                    btnAction = bottomSheet.btnAction
                )
            )
        }

        is ComposeBottomSheet.RateUsBottomSheet -> {
            // Receives neither data nor the view model, so no close hook from this function
            // reaches it.
            RateUsBottomSheet()
        }

        is ComposeBottomSheet.Success -> {
            // Same shape as the Failure branch, except that the approve-circle drawable is passed
            // as iconRes.
            BottomSheetWithIcon(
                title = bottomSheet.title,
                btnTitle = bottomSheet.btnTitle,
                iconRes = R.drawable.ic_approve_circle,
                btnAction = {
                    bottomSheet.btnAction.invoke()
                    vm.closeBS()
                }
            )
        }

        ComposeBottomSheet.RestrictCountryBottomSheet -> {
            // The close hook reaches this sheet inside its outer UI state object rather than as a
            // bare lambda parameter.
            RestrictCountryBottomSheet(
                outerUiState = RestrictCountryBottomSheetOuterUiState(onCloseBottomSheet = vm::closeBS)
            )
        }

        is ComposeBottomSheet.TitleMessageBottomSheet -> {
            // onClose is nullable. When it is null, let yields null and the sheet gets no close
            // handler, so closeBS is not wired at all. When it is set, a new lambda wraps it.
            TitleMessageBottomSheet(
                title = bottomSheet.title,
                message = bottomSheet.message,
                onClose = bottomSheet.onClose?.let { onClose ->
                    {
                        onClose.invoke()
                        vm.closeBS()
                    }
                },
            )
        }

        is ComposeBottomSheet.TradingPlanInformationBottomSheet -> {
            // copy keeps every other field of the variant and swaps only onClose. The new lambda
            // captures the original bottomSheet, so it calls the caller's handler and not itself.
            TradingPlanInformationBottomSheet(
                bottomSheet.copy(
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    }
                )
            )
        }

        is ComposeBottomSheet.TradingPlanCalcBottomSheet -> {
            // Same copy-and-wrap pattern as the information sheet above, applied to the calculator
            // variant.
            TradingPlanCalcBottomSheet(
                bottomSheet.copy(
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    }
                )
            )
        }

        ComposeBottomSheet.RiskStrategyInfoBottomSheet -> {
            // Drawn with no arguments and no close hook from here.
            RiskStrategyInfoBottomSheet()
        }

        // Matched explicitly so the close marker never reaches else. With no composable emitted,
        // any sheet drawn for the previous value is removed.
        ComposeBottomSheet.CloseBS -> {
            // nothing
        }

        ComposeBottomSheet.VerifyForDepositBottomSheet -> {
            // The title and button text use string resources shared with the security variant
            // below; only the message resource differs. The button calls a dedicated view model
            // method instead of closeBS.
            BottomSheet(
                uiState = BottomSheetUiState.Common(
                    title = stringResource(R.string.auth_2fa_bs_no_verify_title),
                    message = stringResource(R.string.deposit_available_only_verified_accounts),
                    btnTitle = stringResource(R.string.auth_2fa_bs_no_verify_btn_title),
                    btnAction = {
                        vm.clickVerifyForDepositBottomSheet()
                    }
                )
            )
        }

        ComposeBottomSheet.VerifyForSecurityBottomSheet -> {
            // Identical to the deposit variant apart from the message resource and the view model
            // method the button calls.
            BottomSheet(
                uiState = BottomSheetUiState.Common(
                    title = stringResource(R.string.auth_2fa_bs_no_verify_title),
                    message = stringResource(R.string.auth_2fa_bs_no_verify_message),
                    btnTitle = stringResource(R.string.auth_2fa_bs_no_verify_btn_title),
                    btnAction = {
                        vm.clickVerifyForSecurityBottomSheet()
                    }
                )
            )
        }

        is ComposeBottomSheet.DesignSystemTestBS -> {
            // A null onClickIconClose is passed when isUseCloseIcon is false. The content is empty.
            BottomSheet(
                uiState = BottomSheetUiState.Custom(
                    onClickIconClose = if (bottomSheet.isUseCloseIcon) vm::closeBS else null,
                    content = {}
                )
            )
        }

        is ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet -> {
            // Only onClickClose is bound to closeBS; both navigation lambdas just forward. The
            // onClickGoToDeposit slot forwards to the variant's onClickGoToFastVerification.
            DepositInfoForMalaysiaAccountBottomSheet(
                onClickClose = vm::closeBS,
                onClickGoToDeposit = {
                    bottomSheet.onClickGoToFastVerification.invoke()
                },
                onClickGoToVerification = {
                    bottomSheet.onClickGoToVerification.invoke()
                }
            )
        }

        ComposeBottomSheet.ExtraVerificationBottomSheet -> {
            // Takes no arguments, so no close hook from this function reaches it.
            ExtraVerificationBottomSheet()
        }

        is ComposeBottomSheet.GoldStatusNotificationSheet -> {
            // goldStatusType passes through unchanged, and closing is bound directly to closeBS.
            GoldStatusNotificationSheet(
                goldStatusType = bottomSheet.goldStatusType,
                onClose = vm::closeBS
            )
        }

        ComposeBottomSheet.MarginBottomSheet -> {
            MarginBottomSheet()
        }

        ComposeBottomSheet.PartnershipRequestInfoBottomSheet -> {
            PartnershipRequestInfoBottomSheet()
        }

        is ComposeBottomSheet.OpenCloseOrderBottomSheet -> {
            // The variant's ticketId is handed over as id, with closeBS as the close hook.
            OpenCloseOrderBottomSheet(id = bottomSheet.ticketId, onClose = vm::closeBS)
        }

        is ComposeBottomSheet.OnBoardingHomeStart -> {
            // All three values pass through as given, so no closeBS is attached here. Closing
            // rests entirely on the variant's onClickClose, and isShowOnCloseButton is passed as
            // showClose.
            OnBoardingHomeStartBottomSheet(
                onClickAction = bottomSheet.onClickAction,
                onClickClose = bottomSheet.onClickClose,
                showClose = bottomSheet.isShowOnCloseButton
            )
        }

        is ComposeBottomSheet.OnBoardingHomeEndBottomSheet -> {
            // The sheet has only an action callback. After the variant's action runs, closeBS
            // follows.
            OnBoardingHomeEndBottomSheet(
                onClickAction = {
                    bottomSheet.onClickAction.invoke()
                    vm.closeBS()
                }
            )
        }

        is ComposeBottomSheet.SuccessPaymentBottomSheet -> {
            // Each lambda forwards to the matching callback of the variant, and none calls
            // closeBS, so any dismissal depends on those callbacks.
            SuccessPaymentBottomSheet(
                onClickClose = {
                    bottomSheet.onClickClose.invoke()
                },
                onClickGoToDeals = {
                    bottomSheet.onClickGoToDeals.invoke()
                },
                onClickGoToVerification = {
                    bottomSheet.onClickGoToVerification.invoke()
                }
            )
        }

        is ComposeBottomSheet.SuccessVerificationUserBottomSheet -> {
            // selfClose routes to closeSuccessVerificationUserBottomSheet instead of the generic
            // closeBS. The deposit button only forwards.
            SuccessVerificationBottomSheet(
                selfClose = {
                    vm.closeSuccessVerificationUserBottomSheet()
                },
                onClickGoToDeposit = {
                    bottomSheet.onClickGoToDeposit.invoke()
                }
            )
        }

        is ComposeBottomSheet.TechnicalWorkSheet -> {
            // closeBS is given as the sheet's own close hook. The user-restricted sheet below does
            // the same under the name selfClose.
            TechnicalWorkSheet(
                onClose = vm::closeBS
            )
        }

        is ComposeBottomSheet.UserRestrictedBottomSheet -> {
            UserRestrictedBottomSheet(selfClose = vm::closeBS)
        }

        ComposeBottomSheet.ChangeDocumentVerificationBottomSheet -> {
            // As with the restricted-country sheet, closeBS travels inside an outer UI state
            // object.
            ChangeDocumentVerificationBottomSheet(
                uiState = ChangeDocumentVerificationBottomSheetOuterUiState(onCloseBottomSheetOuter = vm::closeBS)
            )
        }

        is ComposeBottomSheet.RecaptchaLowScoreBottomSheet -> {
            // Only the support callback is passed, so no close hook is supplied from here.
            RecaptchaLowScoreBottomSheet(
                onSupportClick = bottomSheet.onSupportClick
            )
        }

        is ComposeBottomSheet.CancelOperationBottomSheet -> {
            // operation and both callbacks pass through unwrapped, so cancelling or closing
            // triggers no closeBS in this function.
            CancelOperationBottomSheet(
                operation = bottomSheet.operation,
                onCancelClick = bottomSheet.onCancelClick,
                onCloseCLick = bottomSheet.onCloseCLick
            )
        }

        is ComposeBottomSheet.ConnectIslamic -> {
            // The Islamic connection parameters pass through as given, and closing is bound to
            // closeBS.
            ConnectIslamicBottomSheet(
                connectIslamicParams = bottomSheet.connectIslamicParams,
                onClose = vm::closeBS
            )
        }

        is ComposeBottomSheet.SelectableListBottomSheet -> {
            // copy swaps both callbacks. A selection first reaches the caller's onClick with the
            // value the sheet passes, then closeBS runs, so every pick is followed by closeBS.
            // Closing follows the same order.
            SelectableListBottomSheet(
                bottomSheetUiState = bottomSheet.copy(
                    onClick = {
                        bottomSheet.onClick.invoke(it)
                        vm.closeBS()
                    },
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    },
                )
            )
        }

        is ComposeBottomSheet.SelectableChipsBottomSheet -> {
            // The chips variant uses the same copy, with onClick and onClose each followed by
            // closeBS.
            SelectableChipsBottomSheet(
                bottomSheetUiState = bottomSheet.copy(
                    onClick = {
                        bottomSheet.onClick.invoke(it)
                        vm.closeBS()
                    },
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    },
                )
            )
        }

        is ComposeBottomSheet.SelectableChipsWithButtonBottomSheet -> {
            // Even with its extra button, any onClick this sheet fires is followed by closeBS
            // here, just as onClose is.
            SelectableChipsWithButtonBottomSheet(
                bottomSheetUiState = bottomSheet.copy(
                    onClick = {
                        bottomSheet.onClick.invoke(it)
                        vm.closeBS()
                    },
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    },
                )
            )
        }

        is ComposeBottomSheet.SelectableListNettingBottomSheet -> {
            // The netting list shares the same two-callback wrapping as the other selectable
            // sheets.
            SelectableNettingBottomSheet(
                bottomSheetUiState = bottomSheet.copy(
                    onClick = {
                        bottomSheet.onClick.invoke(it)
                        vm.closeBS()
                    },
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    },
                )
            )
        }

        is ComposeBottomSheet.NewTradingAccountInfoBottomSheet -> {
            // Only onClose is swapped in the copy; every other field reaches the sheet as sent.
            NewTradingAccountInfoBottomSheet(
                uiState = bottomSheet.copy(
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    }
                )
            )
        }

        is ComposeBottomSheet.NotificationBottomSheet -> {
            // actionUrl is passed as cta. Closing hands the whole variant to the view model
            // instead of calling closeBS, so that method receives the notification's fields.
            NotificationBottomSheet(
                title = bottomSheet.title,
                body = bottomSheet.body,
                cta = bottomSheet.actionUrl,
                onCloseBottomSheet = {
                    vm.clickCloseOnNotificationBottomSheet(bottomSheet)
                }
            )
        }

        ComposeBottomSheet.EventCalendarFilterDateBottomSheet -> {
            // closeBS is passed as selfClose. The volatility filter below is wired the same way.
            EventCalendarFilterDateBottomSheet(
                selfClose = vm::closeBS,
            )
        }

        ComposeBottomSheet.EventCalendarFilterVolatilityBottomSheet -> {
            EventCalendarFilterVolatilityBottomSheet(
                selfClose = vm::closeBS
            )
        }

        is ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet -> {
            // onClick may be null, so the safe call skips it. The wrapper itself is never null, so
            // the sheet always gets a click handler that at least calls closeBS.
            InviteFriendHowItWorksReferrerBottomSheet(
                uiState = bottomSheet.copy(
                    onClick = {
                        bottomSheet.onClick?.invoke()
                        vm.closeBS()
                    }
                )
            )
        }

        ComposeBottomSheet.InviteFriendHowItWorksReferralBottomSheet -> {
            // Drawn with no arguments and no close hook from here.
            InviteFriendHowItWorksReferralBottomSheet()
        }

        is ComposeBottomSheet.InviteFriendShareLinkBottomSheet -> {
            // The same link field reaches this sheet as link and the QR sheet below as shareLink.
            InviteFriendShareLinkBottomSheet(link = bottomSheet.link)
        }

        is ComposeBottomSheet.InviteFriendShareQrCodeBottomSheet -> {
            InviteFriendShareQrBottomSheet(shareLink = bottomSheet.link)
        }

        ComposeBottomSheet.AccountsBottomSheet -> {
            // Account selection gets no arguments and no close hook from this function.
            AccountSelectionBs()
        }

        ComposeBottomSheet.PremiumAnalyticsDisclaimerBottomSheet -> {
            // The disclaimer's close is bound directly to closeBS.
            PremiumAnalyticsDisclaimerBottomSheet(
                onClose = vm::closeBS
            )
        }

        ComposeBottomSheet.AiAnalyticsPeriodBottomSheet -> {
            // Takes no arguments, so no close hook from this function reaches it.
            AiAnalyticsPeriodBottomSheet()
        }

        is ComposeBottomSheet.PhotoPickerBottomSheet -> {
            // Both exits end in closeBS, and the variant's own callback is reached first. A chosen
            // uri is forwarded before the close.
            PhotoPickerBottomSheet(
                onImageSelected = { uri ->
                    // A picker left without a choice gives null: the sheet just closes
                    uri?.let { bottomSheet.onImageSelected.invoke(it) }
                    vm.closeBS()
                },
                onClose = {
                    bottomSheet.onClose.invoke()
                    vm.closeBS()
                }
            )
        }

        is ComposeBottomSheet.QuestionBottomSheet -> {
            // This variant is drawn as a dialog rather than a sheet, yet it is routed through the
            // same dispatcher. Each button runs its variant callback and then closeBS.
            QuestionDialog(
                title = bottomSheet.title,
                subtitle = bottomSheet.subtitle,
                positiveButtonText = bottomSheet.btnTextPositive,
                negativeButtonText = bottomSheet.btnTextNegative,
                positiveButtonOnClick = {
                    bottomSheet.onClickPositive.invoke()
                    vm.closeBS()
                },
                negativeButtonOnClick = {
                    bottomSheet.onClickNegative.invoke()
                    vm.closeBS()
                }
            )
        }

        else -> {}
    }
}

/*
 * Turns a BottomSheetScreen request into a bottom sheet on the MainView, as an extension on
 * Coordinator. It first emits the request into mainView.bottomSheetScreenName on the view's
 * lifecycle scope. A when over the request kind then picks a sheet composable and passes it to
 * showBottomSheet, whose lambda receives a selfClose callback. Most branches wrap the request's
 * callbacks so that a tap runs the caller's action and also dismisses the sheet, and the order of
 * those two calls differs from branch to branch. A few branches use the Coordinator's interactors
 * for analytics, verification navigation or a follow-up UriScreen, and Empty and CloseBottomSheet
 * open nothing.
 */
package com.valvonix.app.coordinator

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.valvonix.R
import com.valvonix.domain.coordinator.BottomSheetScreen
import com.valvonix.domain.coordinator.UriScreen
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsWithButtonBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableListBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableNettingBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheet
import com.valvonix.feature.account.presentation.new_trading_account.NewTradingAccountInfoBottomSheet
import com.valvonix.feature.common.presentation.ui.bottomsheet.BottomSheetWithIcon
import com.valvonix.feature.common.presentation.ui.bottomsheet.goldstate.BottomSheetGoldState
import com.valvonix.feature.home.presentation.ui.bs.DepositInfoForMalaysiaAccountBottomSheet
import com.valvonix.feature.home.presentation.ui.bs.SuccessPaymentBottomSheet
import com.valvonix.feature.home.presentation.ui.onboarding.OnBoardingHomeEndBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferrerBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_link.InviteFriendShareLinkBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr.InviteFriendShareQrBottomSheet
import com.valvonix.feature.notifications.presentation.bs.NotificationBottomSheet
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheet
import com.valvonix.feature.payment_methods.view.components.dialog.QuestionDialog
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheet
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheet
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanCalcBottomSheet
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanInformationBottomSheet
import com.valvonix.presentation.ui.MainView
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import kotlinx.coroutines.launch

/**
 * When mainView is null, every call below goes through ?., so nothing is emitted, shown or closed,
 * and the function gives the caller no sign of that.
 */
fun Coordinator.navigateBottomSheetScreen(
    mainView: MainView?,
    bottomSheet: BottomSheetScreen
) {
    // Publish the requested sheet to the view before handling it
    mainView?.lifecycleScope?.launch { mainView.bottomSheetScreenName.emit(bottomSheet) }
    // The when does not wait for the launched emit. Kinds tested with `is` carry data that is read
    // below, while the bare names are matched as single objects by equality.
    when (bottomSheet) {
        is BottomSheetScreen.Common -> mainView?.showBottomSheet { selfClose ->
            val uiState = BottomSheetUiState.Common(
                title = bottomSheet.title,
                message = bottomSheet.message,
                btnTitle = bottomSheet.btnTitle,
                btnAction = {
                    bottomSheet.btnAction.invoke()
                    selfClose()
                }
            )

            // The wrapped btnAction runs the caller's action first and then selfClose, so the
            // sheet is still open while that action runs.
            BottomSheet(uiState)
        }

        is BottomSheetScreen.TitleSubtitleMessageTwoButton -> {
            // copy keeps every other field of uiState. The ?.copy calls leave action1 or action2
            // null when the request has none, so no button is added. Each new onClick reads the
            // action from bottomSheet.uiState, the original object, so it calls the caller's
            // handler and not itself.
            mainView?.showBottomSheet { selfClose ->
                val uiState = bottomSheet.uiState.copy(
                    action1 = bottomSheet.uiState.action1?.copy(onClick = {
                        bottomSheet.uiState.action1?.onClick?.invoke()
                        selfClose()
                    }),
                    action2 = bottomSheet.uiState.action2?.copy(onClick = {
                        bottomSheet.uiState.action2?.onClick?.invoke()
                        selfClose()
                    })
                )
                // The copied state is the one that must be passed here; the original uiState would
                // give buttons that run the action but never dismiss the sheet.
                BottomSheet(uiState)
            }
        }

        is BottomSheetScreen.PhotoPickerBottomSheet -> mainView?.showBottomSheet { selfClose ->
            PhotoPickerBottomSheet(
                onImageSelected = { uri ->
                    bottomSheet.onImageSelected.invoke(uri)
                    selfClose.invoke()
                },
                onClose = {
                    bottomSheet.onClose.invoke()
                    selfClose.invoke()
                }
            )
        }

        is BottomSheetScreen.DepositInfoForMalaysiaBottomSheet -> {
            // onClose only dismisses, because no close callback from the request is used. Both
            // verification buttons close first and then call the caller, the reverse of the Common
            // branch.
            mainView?.showBottomSheet { selfClose ->
                DepositInfoForMalaysiaAccountBottomSheet(
                    onClose = { selfClose.invoke() },
                    onClickGoToFastVerification = {
                        selfClose.invoke()
                        bottomSheet.onClickGoToFastVerification.invoke()
                    },
                    onClickGoToVerification = {
                        selfClose.invoke()
                        bottomSheet.onClickGoToVerification.invoke()
                    }
                )
            }
        }

        is BottomSheetScreen.Success -> {
            // Success fixes the icon to R.drawable.ic_approve3, while Failure below passes no icon
            // and relies on BottomSheetWithIcon's own default.
            mainView?.showBottomSheet { selfClose ->
                BottomSheetWithIcon(
                    title = bottomSheet.title,
                    actionTitle = bottomSheet.btnTitle,
                    icon = R.drawable.ic_approve3,
                    onAction = {
                        bottomSheet.btnAction.invoke()
                        selfClose.invoke()
                    }
                )
            }
        }

        is BottomSheetScreen.Failure -> {
            // Same wiring as Success: the caller's btnAction runs, then the sheet closes.
            mainView?.showBottomSheet { selfClose ->
                BottomSheetWithIcon(
                    title = bottomSheet.title,
                    actionTitle = bottomSheet.btnTitle,
                    onAction = {
                        bottomSheet.btnAction.invoke()
                        selfClose.invoke()
                    }
                )
            }
        }

        is BottomSheetScreen.ConnectIslamic -> {
            // The close callback is not bound to a name in this lambda.
            mainView?.showBottomSheet {
                // No callback from the request is forwarded; the sheet gets only the list type and
                // the account id.
                ConnectIslamicBottomSheet(
                    listType = bottomSheet.listType,
                    realAccId = bottomSheet.realAccId,
                    onClose = { it.invoke() }
                )
            }
        }

        is BottomSheetScreen.CongratulationGoldState -> {
            // Both buttons dismiss the sheet before calling onClickPA or onClickEvent on the
            // request.
            mainView?.showBottomSheet { selfClose ->
                BottomSheetGoldState(
                    onClickPA = {
                        selfClose.invoke()
                        bottomSheet.onClickPA.invoke()
                    },
                    onClickEvent = {
                        selfClose.invoke()
                        bottomSheet.onClickEvent.invoke()
                    }
                )
                // This call sits inside the content lambda after the sheet, so it runs each time
                // showBottomSheet runs that lambda, not once per request; a host that runs the
                // content again fires it again.
                bottomSheet.showedBottomSheet.invoke()
            }
        }

        is BottomSheetScreen.SuccessVerificationUserBottomSheet -> {
            // onClose is selfClose itself, while onGoDeposit only forwards to the request and
            // leaves dismissal to onClose.
            mainView?.showBottomSheet { selfClose ->
                SuccessVerificationBottomSheet(
                    onClose = selfClose,
                    onGoDeposit = {
                        bottomSheet.onClickGoToDeposit.invoke()
                    }
                )
            }
        }

        is BottomSheetScreen.EventCalendarFilterDateBottomSheet -> {
            // The content is a fixed lambda that reads nothing from this request, so no field of
            // the request object reaches the sheet.
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_1)
        }

        is BottomSheetScreen.EventCalendarFilterVolatilityBottomSheet -> {
            // As with the date filter, the content takes nothing from the request.
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_2)
        }

        is BottomSheetScreen.SuccessPaymentBottomSheet -> {
            // Each of the three buttons closes the sheet first and then calls the matching
            // callback on the request.
            mainView?.showBottomSheet { selfClose ->
                SuccessPaymentBottomSheet(
                    onClickClose = {
                        selfClose.invoke()
                        bottomSheet.onClickClose.invoke()
                    },
                    onClickGoToDeals = {
                        selfClose.invoke()
                        bottomSheet.onClickGoToDeals.invoke()
                    },
                    onClickGoToVerification = {
                        selfClose.invoke()
                        bottomSheet.onClickGoToVerification.invoke()
                    }
                )
            }
        }

        is BottomSheetScreen.QuestionBottomSheet -> {
            // A QuestionDialog is hosted inside a sheet. The positive and negative callbacks run
            // before selfClose, matching the Common branch's order.
            mainView?.showBottomSheet { selfClose ->
                QuestionDialog(
                    header = bottomSheet.title,
                    body = bottomSheet.subtitle,
                    confirmBtnTitle = bottomSheet.btnTextPositive,
                    dismissBtnTitle = bottomSheet.btnTextNegative,
                    onClickConfirm = {
                        bottomSheet.onClickPositive.invoke()
                        selfClose.invoke()
                    },
                    onClickDismiss = {
                        bottomSheet.onClickNegative.invoke()
                        selfClose.invoke()
                    },
                )
            }
        }

        // Nothing is shown for Empty, but the emit above has already published it to
        // bottomSheetScreenName.
        BottomSheetScreen.Empty -> Unit
        is BottomSheetScreen.UniversalBottomSheet -> mainView?.showBottomSheet { selfClose ->
            bottomSheet.content(selfClose)
        }

        is BottomSheetScreen.Custom -> mainView?.showBottomSheet { selfClose ->
            BottomSheet(
                uiState = BottomSheetUiState.Custom(
                    onClickCrossIcon = bottomSheet.onClickIconClose?.let {
                        { selfClose(); it() }
                    },
                    useParentScroll = bottomSheet.useParentScroll,
                    scrollState = bottomSheet.scrollState,
                    content = { bottomSheet.content(selfClose) }
                )
            )
        }

        // This branch and VerifyForSecurityBottomSheet share the title and button strings and
        // differ only in the message resource.
        BottomSheetScreen.VerifyForDepositBottomSheet -> {
            // mainView can be used without ?. here because it is a parameter and the lambda is
            // reached only through mainView?.showBottomSheet. The button logs the click, asks
            // needVerifyInteractor for the verify step and then closes, in that order.
            mainView?.showBottomSheet { selfClose ->
                BottomSheet(
                    BottomSheetUiState.Common(
                        title = mainView.getString(R.string.auth_2fa_bs_no_verify_title),
                        message = mainView.getString(R.string.deposit_available_only_verified_accounts),
                        btnTitle = mainView.getString(R.string.auth_2fa_bs_no_verify_btn_title),
                        btnAction = {
                            analyticsInteractor.sendEventClicked(
                                action = "banner_verification"
                            )
                            needVerifyInteractor.navigateToVerifyStep()
                            selfClose()
                        }
                    )
                )
            }
        }

        // It reports the same "banner_verification" action as the deposit variant, so analytics
        // cannot tell the two banners apart by this event.
        BottomSheetScreen.VerifyForSecurityBottomSheet -> {
            // Same wiring as the deposit variant; only the message resource differs.
            mainView?.showBottomSheet { selfClose ->
                BottomSheet(
                    BottomSheetUiState.Common(
                        title = mainView.getString(R.string.auth_2fa_bs_no_verify_title),
                        message = mainView.getString(R.string.auth_2fa_bs_no_verify_message),
                        btnTitle = mainView.getString(R.string.auth_2fa_bs_no_verify_btn_title),
                        btnAction = {
                            analyticsInteractor.sendEventClicked(
                                action = "banner_verification"
                            )
                            needVerifyInteractor.navigateToVerifyStep()
                            selfClose()
                        }
                    )
                )
            }
        }

        // Instead of showing a sheet, this closes the current sheet layout, after the request has
        // already been emitted above.
        BottomSheetScreen.CloseBottomSheet -> {
            // Nothing is closed if mainView is null.
            mainView?.closeBottomSheetLayout()
        }


        // The content comes from a fixed lambda and takes no data from the request.
        BottomSheetScreen.ChangeDocumentVerificationBottomSheet -> {
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_3)
        }

        // The content comes from a fixed lambda that takes no arguments from this object.
        BottomSheetScreen.ExtraVerificationBottomSheet -> {
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_4)
        }

        is BottomSheetScreen.RestrictCountryBottomSheet -> {
            // A fixed content lambda is used, so any fields carried by the
            // RestrictCountryBottomSheet request are not passed to it.
            mainView?.showBottomSheet(
                content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_5
            )
        }

        // The content comes from a fixed lambda, like the other parameterless sheets.
        BottomSheetScreen.AccountsBottomSheet -> {
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_6)
        }

        is BottomSheetScreen.NotificationBottomSheet -> {
            // actionTitle receives bottomSheet.actionUrl itself. On tap the sheet closes first; if
            // actionUrl is null, closing is all that happens.
            mainView?.showBottomSheet { selfClose ->
                NotificationBottomSheet(
                    title = bottomSheet.title,
                    body = bottomSheet.body,
                    actionTitle = bottomSheet.actionUrl,
                    onAction = {
                        selfClose.invoke()
                        bottomSheet.actionUrl?.let {
                            // Uri.parse does not validate the string, so any text becomes a Uri.
                            // The UriScreen uses the notification title as its screen name and is
                            // handed to coordinatorInteractor for the next navigation.
                            coordinatorInteractor.setNavigateObject(
                                UriScreen(
                                    uri = Uri.parse(it),
                                    screenName = bottomSheet.title
                                )
                            )
                        }
                    }
                )
            }
        }

        is BottomSheetScreen.RiskStrategyInfoBottomSheet -> {
            // The content comes from a fixed lambda, and nothing from the request is passed to it.
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_7)
        }

        is BottomSheetScreen.SelectableListBottomSheet -> {
            // copy replaces onClickItem instead of wrapping it, so an item tap routed through this
            // field only closes the sheet; any onClickItem the request carried is not called from
            // here.
            mainView?.showBottomSheet { selfClose ->
                SelectableListBottomSheet(
                    bottomSheet.copy(
                        onClickItem = { selfClose.invoke() }
                    )
                )
            }
        }

        is BottomSheetScreen.SelectableListNettingBottomSheet -> {
            // Same replace-not-wrap pattern as SelectableListBottomSheet, applied to the netting
            // variant's onClickItem.
            mainView?.showBottomSheet { selfClose ->
                SelectableNettingBottomSheet(
                    bottomSheet.copy(
                        onClickItem = { selfClose.invoke() }
                    )
                )
            }
        }

        is BottomSheetScreen.SelectableChipsBottomSheet -> {
            // Here the replaced field is onClick, and it now only closes the sheet.
            mainView?.showBottomSheet { selfClose ->
                SelectableChipsBottomSheet(
                    bottomSheet.copy(
                        onClick = { selfClose.invoke() }
                    )
                )
            }
        }

        is BottomSheetScreen.SelectableChipsWithButtonBottomSheet -> {
            // The replaced field is onClose, and any close handler in the request is not kept.
            mainView?.showBottomSheet { selfClose ->
                SelectableChipsWithButtonBottomSheet(
                    bottomSheet.copy(
                        onClose = { selfClose.invoke() }
                    )
                )
            }
        }

        is BottomSheetScreen.InviteFriendHowItWorksReferrerBottomSheet -> {
            // The close hook is added only when the request has an onClick. For example, a request
            // with onClick = null is passed through unchanged and has no way to dismiss itself
            // through this wrapper, while a non-null onClick is replaced by selfClose.
            mainView?.showBottomSheet { selfClose ->
                InviteFriendHowItWorksReferrerBottomSheet(
                    data = bottomSheet.onClick
                        ?.let { bottomSheet.copy(onClick = { selfClose.invoke() }) }
                        ?: bottomSheet
                )
            }
        }

        is BottomSheetScreen.InviteFriendHowItWorksReferralBottomSheet -> {
            // The referral variant uses a fixed content lambda and takes nothing from the request.
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_8)
        }

        is BottomSheetScreen.InviteFriendShareLinkBottomSheet -> {
            // The close callback is ignored with _, and the sheet gets only the link.
            mainView?.showBottomSheet { _ ->
                InviteFriendShareLinkBottomSheet(
                    link = bottomSheet.link
                )
            }
        }

        is BottomSheetScreen.InviteFriendShareQrCodeBottomSheet -> {
            // Same as the share-link branch: the link is the only input and no close hook is
            // passed.
            mainView?.showBottomSheet { _ ->
                InviteFriendShareQrBottomSheet(
                    link = bottomSheet.link
                )
            }
        }

        is BottomSheetScreen.TradingPlanInformationBottomSheet -> {
            // Unlike the replace pattern used by the selectable sheets, this wraps the caller's
            // onClose, running it first and then selfClose.
            mainView?.showBottomSheet { selfClose ->
                TradingPlanInformationBottomSheet(
                    bottomSheet = bottomSheet.copy(
                        onClose = {
                            bottomSheet.onClose.invoke()
                            selfClose()
                        }
                    )
                )
            }
        }

        is BottomSheetScreen.TradingPlanCalcBottomSheet -> {
            // Wraps onClose in the same order as the information sheet: the caller's handler, then
            // selfClose.
            mainView?.showBottomSheet { selfClose ->
                TradingPlanCalcBottomSheet(
                    bottomSheet = bottomSheet.copy(
                        onClose = {
                            bottomSheet.onClose.invoke()
                            selfClose()
                        }
                    )
                )
            }
        }

        is BottomSheetScreen.NewTradingAccountInfoBottomSheet -> {
            // onClose is replaced by a close-only lambda, so the request's own onClose is not
            // called from here.
            mainView?.showBottomSheet { selfClose ->
                NewTradingAccountInfoBottomSheet(
                    bottomSheet = bottomSheet.copy(
                        onClose = { selfClose.invoke() }
                    )
                )
            }
        }

        is BottomSheetScreen.PremiumAnalyticsDisclaimerBottomSheet -> {
            // The content comes from a fixed lambda and reads nothing from the request.
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_9)
        }

        is BottomSheetScreen.OpenCloseOrderBottomSheet -> {
            // The ticket id and selfClose are passed through unchanged, so the sheet's onClose
            // dismisses it directly.
            mainView?.showBottomSheet { selfClose ->
                OpenCloseOrderBottomSheet(
                    ticketId = bottomSheet.ticketId,
                    onClose = selfClose
                )
            }
        }

        is BottomSheetScreen.MarginBottomSheet -> {
            // The margin sheet uses a fixed content lambda, with no fields from the request.
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_10)
        }

        is BottomSheetScreen.OnBoardingHomeEndBottomSheet -> {
            // Dismissing closes the sheet first and then runs onClickAction from the request.
            mainView?.showBottomSheet { selfClose ->
                OnBoardingHomeEndBottomSheet(
                    onDismiss = {
                        selfClose.invoke()
                        bottomSheet.onClickAction.invoke()
                    }
                )
            }
        }

        is BottomSheetScreen.PartnershipRequestInfoBottomSheet -> {
            // The last branch also uses a fixed content lambda, with nothing passed from the
            // request.
            mainView?.showBottomSheet(content = ComposableSingletons.NavigateBottomSheetScreenKt.lambda_11)
        }
    }
}

package com.valvonix.coordinator.presentation.service.compose.bottomsheet

import androidx.compose.runtime.Composable
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.RiskStrategyInfoBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsWithButtonBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableListBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableNettingBottomSheet
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheet
import com.valvonix.feature.account.presentation.new_account.history_operation.CancelOperationBottomSheet
import com.valvonix.feature.account.presentation.new_trading_account.NewTradingAccountInfoBottomSheet
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferralBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferrerBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_link.InviteFriendShareLinkBottomSheet
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr.InviteFriendShareQrBottomSheet
import com.valvonix.feature.notifications.presentation.bs.NotificationBottomSheet
import com.valvonix.feature.payment_methods.view.components.dialog.QuestionDialog
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheet
import com.valvonix.feature.premiumanalytics.presentation.view.PremiumAnalyticsDisclaimerBottomSheet

/**
 * When-cases of NavigateComposeBottomSheet (NavigateComposeBottomSheet.kt) whose sheets are not in the build yet;
 * this file stays out of the build (build-excludes.txt) and each case joins that when as its sheet compiles.
 */
@Composable
internal fun NavigateComposeBottomSheetPending(bottomSheet: ComposeBottomSheet, vm: NavigateComposeBottomSheetVM) {
    when (bottomSheet) {
        is ComposeBottomSheet.CancelOperationBottomSheet -> {
            // Both callbacks come from the caller unchanged, so neither one closes the sheet here.
            CancelOperationBottomSheet(
                operation = bottomSheet.operation,
                onCancelClick = bottomSheet.onCancelClick,
                onCloseCLick = bottomSheet.onCloseCLick
            )
        }

        is ComposeBottomSheet.ConnectIslamic -> {
            ConnectIslamicBottomSheet(
                connectIslamicParams = bottomSheet.connectIslamicParams,
                onClose = vm::closeBS
            )
        }

        ComposeBottomSheet.AiAnalyticsPeriodBottomSheet -> {
            AiAnalyticsPeriodBottomSheet()
        }

        ComposeBottomSheet.EventCalendarFilterDateBottomSheet -> {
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
            // Inside the lambdas passed to copy(), bottomSheet still refers to the original
            // instance, so the wrapper calls the caller's callback and never itself. The same
            // holds for every copy() branch below.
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
            InviteFriendHowItWorksReferralBottomSheet()
        }

        is ComposeBottomSheet.InviteFriendShareLinkBottomSheet -> {
            InviteFriendShareLinkBottomSheet(link = bottomSheet.link)
        }

        is ComposeBottomSheet.InviteFriendShareQrCodeBottomSheet -> {
            InviteFriendShareQrBottomSheet(shareLink = bottomSheet.link)
        }

        is ComposeBottomSheet.NotificationBottomSheet -> {
            NotificationBottomSheet(
                title = bottomSheet.title,
                body = bottomSheet.body,
                cta = bottomSheet.actionUrl,
                onCloseBottomSheet = {
                    vm.clickCloseOnNotificationBottomSheet(bottomSheet)
                }
            )
        }

        ComposeBottomSheet.PremiumAnalyticsDisclaimerBottomSheet -> {
            PremiumAnalyticsDisclaimerBottomSheet(
                onClose = vm::closeBS
            )
        }

        is ComposeBottomSheet.PhotoPickerBottomSheet -> {
            // Picking an image and dismissing both close the sheet, and each runs the caller's
            // callback first.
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

        is ComposeBottomSheet.SelectableListBottomSheet -> {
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

        ComposeBottomSheet.RiskStrategyInfoBottomSheet -> {
            RiskStrategyInfoBottomSheet()
        }

        is ComposeBottomSheet.QuestionBottomSheet -> {
            // This variant is shown as a dialog, and either answer closes it after the caller's
            // callback.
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

        is ComposeBottomSheet.NewTradingAccountInfoBottomSheet -> {
            NewTradingAccountInfoBottomSheet(
                uiState = bottomSheet.copy(
                    onClose = {
                        bottomSheet.onClose.invoke()
                        vm.closeBS()
                    }
                )
            )
        }

        else -> {}
    }
}

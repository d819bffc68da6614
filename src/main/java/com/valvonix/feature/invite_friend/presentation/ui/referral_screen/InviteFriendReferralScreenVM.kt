/*
 * Drives a referral-code screen by keeping an InvitedFriendReferralUiState in a StateFlow and
 * setting its referralState from the user profile stream. It also handles typing, submitting and
 * verifying the code, plus the navigation clicks. The init block starts collecting the profile as
 * soon as an instance is built, and sendCode can later overwrite referralState from the server's
 * reply. Navigation is done by handing screen objects to CoordinatorInteractor, and analytics
 * events are sent alongside user actions. Every state change copies the current value and emits
 * the copy.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referral_screen

import android.content.Context

import androidx.collection.arrayMapOf

import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.model.AccountType
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.base.data.ErrorText
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.domain.util.interactor.ErrorInteractor
import com.valvonix.feature.invite_friend.domain.interactor.InviteFriendInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The caller owns scope, and every coroutine started here runs in it, so cancelling it stops
 * profile collection and any code submission in progress.
 */
internal class InviteFriendReferralScreenVM(
    val scope: CoroutineScope
): KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which in this class happens only in sendCode's
     * error path to read the fallback error string.
     */
    private val context: Context by inject()
    /**
     * The interactors are constructed directly, so each instance of this class holds its own ones.
     */
    private val coordinatorInteractor = CoordinatorInteractor()
    private val inviteFriendInteractor = InviteFriendInteractor()
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val errorInteractor = ErrorInteractor()

    /**
     * Starts from the default InvitedFriendReferralUiState; uiState exposes the same flow
     * read-only.
     */
    private val _uiState = MutableStateFlow(InvitedFriendReferralUiState())
    val uiState: StateFlow<InvitedFriendReferralUiState> = _uiState

    init {
        // Runs on Dispatchers.IO. Because of collectLatest, a newer non-null profile cancels work
        // still running for the previous one, including an unfinished getChangeRequest collection.
        scope.launch(Dispatchers.IO) {
            userProfileDataInteractor.getUserProfileFlow()
                .filterNotNull()
                .catch { }
                .collectLatest { item ->
                    if (item.officeReferFriend.isReferal) {
                        // A referral user who already received the bonus goes to GO_TRADE. Without
                        // the bonus, having payments gives BONUS_PROCESSING and having none gives
                        // GO_DEPOSIT.
                        if (item.officeReferFriend.bonusReceived) {
                            _uiState.emit(
                                _uiState.value.copy(
                                    referralState = ReferralState.GO_TRADE
                                )
                            )
                        } else {
                            if (item.officeHasPayments) {
                                _uiState.emit(
                                    _uiState.value.copy(
                                        referralState = ReferralState.BONUS_PROCESSING
                                    )
                                )
                            } else {
                                _uiState.emit(
                                    _uiState.value.copy(
                                        referralState = ReferralState.GO_DEPOSIT
                                    )
                                )
                            }
                        }
                    } else {
                        // A non-referral user who has payments is sent to
                        // InviteFriendNotAvailableScreen, and uiState is left unchanged.
                        if (item.officeHasPayments) {
                            coordinatorInteractor.setNavigateObject(ComposeScreen.InviteFriendNotAvailableScreen)
                        } else {
                            // LOADING stays visible while the change requests are fetched below.
                            _uiState.emit(
                                _uiState.value.copy(
                                    referralState = ReferralState.LOADING
                                )
                            )
                            inviteFriendInteractor.getChangeRequest()
                                .catch {
                                    // If fetching change requests fails, the screen falls back to
                                    // INPUT_CODE so a code can still be entered.
                                    _uiState.emit(
                                        _uiState.value.copy(
                                            referralState = ReferralState.INPUT_CODE
                                        )
                                    )
                                }
                                .collect {
                                    // Any change request with status "initial" switches to
                                    // VERIFY_CODE. return@collect ends the handling of this
                                    // emission only. For example, statuses ["accepted", "initial"]
                                    // give VERIFY_CODE, while ["accepted"] or an empty list reach
                                    // INPUT_CODE.
                                    it.data.forEach { item ->
                                        if (item.attributes.status == "initial") {
                                            _uiState.emit(
                                                _uiState.value.copy(
                                                    referralState = ReferralState.VERIFY_CODE
                                                )
                                            )
                                            return@collect
                                        }
                                    }
                                    it.data.forEach { item ->
                                        if (item.attributes.status == "initial") {
                                            return@collect
                                        }
                                    }
                                    // Reached only when no request has status "initial", and that
                                    // includes an empty data list.
                                    _uiState.emit(
                                        _uiState.value.copy(
                                            referralState = ReferralState.INPUT_CODE
                                        )
                                    )
                                }
                        }
                    }
                }
        }
    }

    /**
     * Builds the error event from the converted throwable and the code as currently typed.
     * ERROR_ID uses errorCode, or httpCode when errorCode is empty: errorCode "" with httpCode
     * "404" sends "404".
     */
    private fun sendCodeErrorAnalytics(throwable: Throwable) {
        val errorData = errorInteractor.throwableToErrorData(throwable)
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "error_code",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.INVITE_FRIEND_REFERRAL_VIEW.screenNameUniversal,
                AnalyticsFields.PARTNER_CODE.value to _uiState.value.textCode,
                AnalyticsFields.ERROR_NAME.value to errorData.errorText,
                AnalyticsFields.ERROR_ID.value to errorData.errorCode.ifEmpty { errorData.httpCode },
            )
        )
    }

    /**
     * Called for each value sendCode emits before its status is checked, so it fires even when the
     * reply ends in INPUT_CODE.
     */
    private fun sendCodeSuccessAnalytics() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "confirm_code",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.INVITE_FRIEND_REFERRAL_VIEW.screenNameUniversal,
                AnalyticsFields.PARTNER_CODE.value to _uiState.value.textCode,
            )
        )
    }

    /**
     * The button is enabled only when the code has a non-whitespace character, so "  " gives
     * DISABLE. The raw text, spaces included, is stored and later sent exactly as typed.
     */
    fun updateTextCode(
        newCode: String
    ) = scope.launch {
        _uiState.emit(
            _uiState.value.copy(
                btnState = if (newCode.isBlank()) {
                    ButtonState.DISABLE
                } else {
                    ButtonState.DEFAULT
                },
                textCode = newCode
            )
        )
    }

    fun onFocusChange(
        hasFocus: Boolean
    ) {
        // Only gaining focus is reported; losing focus sends nothing.
        if (hasFocus) {
            AnalyticsInteractor.sendEventClicked(
                name = "input_code"
            )
        }
    }

    /**
     * The steps run in order: the click event, then the LOAD state with the previous error flag
     * cleared, then the request. The code sent is read from uiState at that moment.
     */
    fun sendCode() = scope.launch(Dispatchers.IO) {
        AnalyticsInteractor.sendEventClicked(
            name = "send_code",
            extraProperties = listOf(
                AnalyticsFields.PARTNER_CODE.value to _uiState.value.textCode
            )
        )
        _uiState.emit(
            _uiState.value.copy(
                btnState = ButtonState.LOAD,
                isError = false
            )
        )
        inviteFriendInteractor.sendCode(
            _uiState.value.textCode
        )
            .catch {
                // Shows the server's text when the throwable is an ErrorText, otherwise the
                // localized fallback string. btnState goes back to DEFAULT so the user can retry.
                _uiState.emit(
                    _uiState.value.copy(
                        btnState = ButtonState.DEFAULT,
                        error = (it as? ErrorText)?.errors
                            ?: context.getString(com.valvonix.resource.R.string.invite_friend_code_error),
                        isError = true
                    )
                )
                sendCodeErrorAnalytics(it)
            }.collect {
                sendCodeSuccessAnalytics()
                // The reply status picks the next state. "initial" moves to VERIFY_CODE and leaves
                // btnState at LOAD. "accepted" changes nothing in uiState here, so the screen only
                // moves on if a new profile reaches the collector in init.
                when (it.data.attributes.status) {
                    "initial" -> {
                        _uiState.emit(
                            _uiState.value.copy(
                                referralState = ReferralState.VERIFY_CODE
                            )
                        )
                    }

                    "accepted" -> {
                        userProfileDataInteractor.getUserProfileData()
                    }

                    else -> {
                        // Any other status returns to INPUT_CODE with isError set but error null,
                        // and the button enabled again.
                        _uiState.emit(
                            _uiState.value.copy(
                                btnState = ButtonState.DEFAULT,
                                error = null,
                                isError = true,
                                referralState = ReferralState.INPUT_CODE
                            )
                        )
                    }
                }
            }
    }

    /**
     * Logs the click, then opens a web view configured for INVITE_FRIEND_TERMS.
     */
    fun clickTerms() {
        AnalyticsInteractor.sendEventClicked(
            name = "terms_invite_friend"
        )
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                WebViewScreenParams(
                    promo = WebViewType.INVITE_FRIEND_TERMS
                )
            )
        )
    }

    /**
     * Unlike the other click handlers, this one sends no analytics and returns the Job that
     * setNavigateObject gives back.
     */
    fun clickBack(): Job = coordinatorInteractor.setNavigateObject(
        ComposeScreen.OnBack
    )

    /**
     * Opens the trading web view in non-demo mode; no analytics event is sent for this click.
     */
    fun clickTrade() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.TradingWebViewScreen(
                TradingWebViewScreenParams(isDemo = false)
            )
        )
    }

    fun clickDeposit() {
        AnalyticsInteractor.sendEventClicked("Deposit")

        // Reads the account list's current value without waiting for updates, keeping only
        // STANDARD accounts.
        val allAvailableAccounts = accountListInteractor
            .getAccountListFlow()
            .value
            .filter {
                it.type == AccountType.STANDARD
            }
        val mt5Accounts = allAvailableAccounts
            .firstOrNull {
                // The platform name is compared in lower case, so "MT5" and "mt5" both match; the
                // first match in list order wins.
                it.platform.name.lowercase() == "mt5"
            }
        val mt4Accounts = allAvailableAccounts
            .firstOrNull {
                it.platform.name.lowercase() == "mt4"
            }

        // Prefer a standard MT5 account, fall back to MT4
        val accountId = mt5Accounts?.id
            ?: mt4Accounts?.id ?: ""

        // With no standard MT5 or MT4 account, the empty string is passed on as is.
        needVerifyInteractor.checkAndOpenDeposit(accountId)
    }

    fun showBottomSheetHowItWorks() {
        // Logs the click before asking the coordinator to show the how-it-works bottom sheet.
        AnalyticsInteractor.sendEventClicked("about_invite_friend")
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.InviteFriendHowItWorksReferralBottomSheet
        )
    }
}

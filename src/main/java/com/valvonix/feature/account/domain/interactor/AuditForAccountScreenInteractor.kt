/*
 * Turns user actions on the account detail screen into analytics events for password reset,
 * archiving, leverage change, account type change and tab selection. Every event is tagged with
 * the same account detail screen name. Click actions go through sendEventClicked with a name, the
 * screen and extra property pairs. Pending, success, error and request-sent events instead build
 * their own arrayMapOf with NAME and FROM keys and go through sendEvent. The two suspend methods
 * read the current account to fill in the previous leverage or account type themselves.
 */
package com.valvonix.feature.account.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.util.interactor.ErrorInteractor

class AuditForAccountScreenInteractor {
    /**
     * Used only by the two suspend methods, to read the old leverage and the old account type.
     */
    private val currentAccountInteractor = CurrentAccountInteractor()
    /**
     * Referenced without a constructor call, so every instance of this class uses the same object.
     */
    private val analyticsInteractor = AnalyticsInteractor
    private val errorInteractor: ErrorInteractor = ErrorInteractor()

    /**
     * Both the confirm click and the success event use this name, so they report under one name
     * and differ only in how they are sent.
     */
    private val leverageSizeConfirmed = "leverage_size_confirm"
    /**
     * Both onClickSpecifyNewAccountType and onRequestSentEvent use this name, and each carries the
     * selected type under the literal key account_type_new.
     */
    private val islamicAccountSend = "islamic_account_send"
    private val accountScreen = AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW.screenNameUniversal

    fun onClickCopyAccountNumber(accountNumber: Long?) {
        analyticsInteractor.sendEventClicked(
            name = "Copy Account Number",
            from = accountScreen,
            listOf(AnalyticsFields.ACCOUNT_NUMBER.value to accountNumber)
        )
    }

    fun onClickTabChange(tab: String) {
        analyticsInteractor.sendEventClicked(
            name = "Tab Selected",
            from = accountScreen,
            extraProperties = arrayListOf("tab" to tab)
        )
    }

    fun onClickChangePassword(accountNumber: Long?) {
        analyticsInteractor.sendEventClicked(
            name = "Reset Trading Account Password",
            from = accountScreen,
            extraProperties = listOf(AnalyticsFields.ACCOUNT_NUMBER.value to accountNumber)
        )
    }

    fun onClickDeclineResetPassword(accountNumber: Long?) {
        analyticsInteractor.sendEventClicked(
            name = "Decline Reset Password",
            from = accountScreen,
            extraProperties = listOf(AnalyticsFields.ACCOUNT_NUMBER.value to accountNumber)
        )
    }

    /**
     * Unlike the other password methods, this one takes the account number as a String, so the
     * same field can carry text or a number depending on which method sends it.
     */
    fun onClickChangeTradingPassword(accountNumber: String?) {
        analyticsInteractor.sendEventClicked(
            name = "Confirm Reset Password",
            from = accountScreen,
            extraProperties = listOf(AnalyticsFields.ACCOUNT_NUMBER.value to accountNumber)
        )
    }

    fun onClickArchiveAccount(number: String?) {
        analyticsInteractor.sendEventClicked(
            "Archive Account",
            accountScreen,
            extraProperties = listOf(AnalyticsFields.ACCOUNT_NUMBER.value to number)
        )
    }

    /**
     * The confirm and decline archive events carry no account number; only onClickArchiveAccount
     * sends it.
     */
    fun onClickArchivePositive() {
        analyticsInteractor.sendEventClicked("Confirm Archive Account", accountScreen)
    }

    fun onClickArchiveNegative() {
        analyticsInteractor.sendEventClicked("Decline Archive Account", accountScreen)
    }

    /**
     * Sends the current leverage under ACCOUNT_LEVERAGE; the chosen value is sent later by
     * onClickChangeNewLeverageEvent under ACCOUNT_NEW_LEVERAGE.
     */
    fun onClickChangeLeverageEvent(leverage: Int) {
        analyticsInteractor.sendEventClicked(
            name = "leverage_open",
            from = accountScreen,
            extraProperties = arrayListOf(AnalyticsFields.ACCOUNT_LEVERAGE.value to leverage)
        )
    }

    fun onClickChangeNewLeverageEvent(newLeverage: Int) {
        analyticsInteractor.sendEventClicked(
            name = "leverage_size",
            from = accountScreen,
            extraProperties = arrayListOf(AnalyticsFields.ACCOUNT_NEW_LEVERAGE.value to newLeverage)
        )
    }

    fun onClickConnectIslamicNew() {
        analyticsInteractor.sendEventClicked(
            name = "islamic_account_open",
            from = accountScreen
        )
    }

    fun onClickConnectConfirmIslamicEvent() {
        analyticsInteractor.sendEventClicked(
            name = "islamic_account_connect",
            from = accountScreen
        )
    }

    /**
     * oldLeverage may be null and goes into the map as it is, next to the requested new leverage.
     */
    fun onChangeLeveragePendingEvent(oldLeverage: Int?, newLeverage: Int) {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "leverage_size_pending",
                AnalyticsFields.FROM.value to accountScreen,
                AnalyticsFields.ACCOUNT_LEVERAGE.value to oldLeverage,
                AnalyticsFields.ACCOUNT_NEW_LEVERAGE.value to newLeverage
            )
        )
    }

    fun onClickNewLeverageConfirmedEvent(oldLeverage: Int?, newLeverage: Int) {
        analyticsInteractor.sendEventClicked(
            leverageSizeConfirmed,
            accountScreen,
            arrayListOf(
                AnalyticsFields.ACCOUNT_LEVERAGE.value to oldLeverage,
                AnalyticsFields.ACCOUNT_NEW_LEVERAGE.value to newLeverage
            )
        )
    }

    /**
     * Sends the same name and leverage pairs as the confirm click, but through sendEvent with an
     * explicit map as a plain EVENT.
     */
    fun onNewLeverageSuccessEvent(oldLeverage: Int?, newLeverage: Int) {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT, params = arrayMapOf(
                AnalyticsFields.NAME.value to leverageSizeConfirmed,
                AnalyticsFields.FROM.value to accountScreen,
                AnalyticsFields.ACCOUNT_LEVERAGE.value to oldLeverage,
                AnalyticsFields.ACCOUNT_NEW_LEVERAGE.value to newLeverage,
            )
        )

    }

    /**
     * Converts the failure to error data first, then reads the leverage from the current account,
     * so the old leverage is null when getCurrentAccount returns null. Here the old value goes
     * under ACCOUNT_OLD_LEVERAGE, while the other leverage events use ACCOUNT_LEVERAGE.
     */
    suspend fun onNewLeverageErrorEvent(throwable: Throwable, newLeverage: Int) {
        val errorData = errorInteractor.throwableToErrorData(throwable = throwable)
        val oldLeverage = currentAccountInteractor.getCurrentAccount()?.leverage

        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "leverage_size_error",
                AnalyticsFields.FROM.value to accountScreen,
                // Fall back to the HTTP code when the error code is empty
                AnalyticsFields.ERROR_ID.value to errorData.errorCode.ifEmpty {
                    // ERROR_NAME below keeps the raw error code, so it can be empty while ERROR_ID
                    // holds the HTTP code.
                    errorData.httpCode
                },
                AnalyticsFields.ERROR_NAME.value to errorData.errorCode,
                AnalyticsFields.ERROR_BODY.value to errorData.errorText,
                AnalyticsFields.ACCOUNT_OLD_LEVERAGE.value to oldLeverage,
                AnalyticsFields.ACCOUNT_NEW_LEVERAGE.value to newLeverage
            )
        )
    }


    fun onClickSpecifyNewAccountType(selectedType: String?) {
        analyticsInteractor.sendEventClicked(
            name = islamicAccountSend,
            from = accountScreen,
            extraProperties = arrayListOf(
                "account_type_new" to selectedType
            )
        )
    }

    fun onRequestSentEvent(selectedType: String?) {
        analyticsInteractor.sendEvent(
            AnalyticsEvent.EVENT, params = arrayMapOf(
                AnalyticsFields.NAME.value to islamicAccountSend,
                AnalyticsFields.FROM.value to accountScreen,
                "account_type_new" to selectedType,
            )
        )
    }

    /**
     * oldType is null when there is no current account or the account has no type; newType is sent
     * as given.
     */
    suspend fun onClickSelectAccountTypeEvent(newType: String?) {
        val oldType = currentAccountInteractor.getCurrentAccount()?.accountType?.name
        analyticsInteractor.sendEventClicked(
            name = "islamic_account_type_save",
            from = accountScreen,
            extraProperties = arrayListOf(
                "account_type_new" to newType,
                "account_type_old" to oldType
            )
        )
    }

}

/*
 * Builds and sends analytics events for the new trading account screen: clicks on each selection,
 * the open button, the netting details screen, and the success or failure of opening. Some methods
 * read the current selection from a privately created AccountInteractor at call time, while others
 * report a value passed in by the caller. Click events go through sendEventClicked with a name, a
 * source and a list of pairs, or through sendEvent with an explicit NAME and FROM. The failure
 * path first reduces any throwable to an id and name pair.
 */
package com.valvonix.feature.account.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.account.interactor.AccountInteractor
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyClickPosition
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.base.data.ErrorList

class AuditForNewTradingAccountInteractor {
    /**
     * Every method that reports current selections reads them from this instance.
     */
    private val accountInteractor: AccountInteractor = AccountInteractor()
    /**
     * Resolved once at construction and used as the FROM source by the selection clicks and the
     * netting screen event.
     */
    private val newTradingAccountScreen = AnalyticsPropertyScreen.NEW_TRADING_ACCOUNT_SCREEN.screenNameUniversal

    /**
     * Both false and null give "hedging", so an unset netting flag is reported as hedging.
     */
    private fun getPositionAccounting(): String {
        return if (accountInteractor.isNettingRiskStrategy.value == true) "netting" else "hedging"
    }

    /**
     * Sends the whole current selection, with the literal "Open Trading Account" as the source
     * instead of the screen name.
     */
    fun onCLickNewTradingAccountEvent() {
        AnalyticsInteractor.sendEventClicked(
            "Open New Trading Account",
            "Open Trading Account",
            arrayListOf(
                AnalyticsFields.PLATFORM.value to accountInteractor.selectedPlatform.value,
                AnalyticsFields.ACCOUNT_TYPE.value to accountInteractor.selectedAccountType.value,
                AnalyticsFields.ACCOUNT_CURRENCY.value to accountInteractor.selectedCurrency.value,
                AnalyticsFields.ACCOUNT_LEVERAGE.value to accountInteractor.selectedLeverage.value,
                AnalyticsFields.POSITION_ACCOUNTING.value to getPositionAccounting(),
                AnalyticsFields.MT_VERSION.value to accountInteractor.selectedPlatform.value
            )
        )
    }

    /**
     * The flag is read when this is called, so whether the old or new choice is reported depends
     * on calling it before or after isNettingRiskStrategy changes.
     */
    fun onClickPositionAccounting() {
        AnalyticsInteractor.sendEventClicked(
            "Select Position Accounting",
            newTradingAccountScreen,
            arrayListOf(
                AnalyticsFields.POSITION_ACCOUNTING.value to getPositionAccounting()
            )
        )
    }

    /**
     * The account type comes from the caller rather than from accountInteractor, so the tapped
     * value is reported even if the selection state has not updated yet.
     */
    fun onClickSetAccountEvent(accountType: String) {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsPropertyClickPosition.CLICK_NEW_TRADING_ACCOUNT_ACCOUNT_TYPE_SELECTION.value,
                AnalyticsFields.FROM.value to newTradingAccountScreen,
                AnalyticsFields.ACCOUNT_TYPE.value to accountType
            )
        )
    }

    fun onClickSetCurrencyEvent(currency: String) {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsPropertyClickPosition.CLICK_NEW_TRADING_ACCOUNT_CURRENCY_SELECTION.value,
                AnalyticsFields.FROM.value to newTradingAccountScreen,
                AnalyticsFields.ACCOUNT_CURRENCY.value to currency
            )
        )
    }

    /**
     * Leverage is sent as a ratio string, so 500 becomes "1:500".
     */
    fun onClickSetLeverageEvent(leverage: Int) {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsPropertyClickPosition.CLICK_NEW_TRADING_ACCOUNT_LEVERAGE_SELECTION.value,
                AnalyticsFields.FROM.value to newTradingAccountScreen,
                AnalyticsFields.ACCOUNT_LEVERAGE.value to "1:${leverage}"
            )
        )
    }

    /**
     * Reads selectedPlatformForEvent, a separate property from the selectedPlatform used by the
     * other events.
     */
    fun onClickSetPlatformEvent() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsPropertyClickPosition.CLICK_NEW_TRADING_ACCOUNT_MT_PLATFORM_SELECTION.value,
                AnalyticsFields.FROM.value to newTradingAccountScreen,
                AnalyticsFields.MT_VERSION.value to accountInteractor.selectedPlatformForEvent
            )
        )
    }

    /**
     * isNetting decides the ACCOUNT_NETTING field ("enable" or "disable") on its own, without
     * reading the accountInteractor flag.
     */
    fun sendAccountOpeningErrorEvent(errorMessage: String, isNetting: Boolean, throwable: Throwable) {
        // The id and name pair is built in one of two ways, depending on whether the failure is an
        // ErrorList.
        val errorParams = if (throwable is ErrorList) {
            val error = throwable.errors.firstOrNull()
            // Only the first listed error is reported, and an empty list or missing fields give
            // empty strings.
            error?.code.orEmpty() to error?.detail.orEmpty()
        } else {
            // Any throwable that is not an ErrorList goes through ErrorHandler to try to extract
            // HTTP failure details.
            val appFailure = ErrorHandler.handleHttpException(throwable)
            // Fall back to the exception's class name when no HTTP status code is available
            val errorId = appFailure?.throwable?.code()?.toString() ?: throwable.javaClass.simpleName
            // The name is the JSON of the parsed error when ErrorHandler returned a result, and
            // otherwise the JSON of the throwable itself.
            val errorName = if (appFailure != null) JsonUtils.toJson(appFailure.error) else JsonUtils.toJson(throwable)
            errorId to errorName
        }
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "New Trading Account Opened Fail",
                AnalyticsFields.ERROR_ID.value to errorParams.first,
                AnalyticsFields.ERROR_NAME.value to errorParams.second,
                AnalyticsFields.ERROR_TYPE.value to errorMessage,
                AnalyticsFields.ACCOUNT_TYPE.value to accountInteractor.selectedAccountType.value,
                AnalyticsFields.ACCOUNT_CURRENCY.value to accountInteractor.selectedCurrency.value,
                AnalyticsFields.ACCOUNT_LEVERAGE.value to accountInteractor.selectedLeverage.value,
                AnalyticsFields.ACCOUNT_NETTING.value to (if (isNetting) "enable" else "disable"),
                AnalyticsFields.MT_VERSION.value to accountInteractor.selectedPlatform.value
            )
        )
    }

    /**
     * Records that the netting details screen was opened from the new trading account screen.
     */
    fun sendNettingOpeningEvent() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Netting Details",
                AnalyticsFields.FROM.value to newTradingAccountScreen,
            )
        )
    }

    /**
     * Reports success with a fixed source string and no account details.
     */
    fun sendSuccessCreationScreenEvent() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "New Trading Account Opened Success",
                AnalyticsFields.FROM.value to "Open Trading Account",
            )
        )
    }
}

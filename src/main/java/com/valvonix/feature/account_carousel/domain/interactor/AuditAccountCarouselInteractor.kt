/*
 * Turns account-carousel gestures and button taps into analytics events. A swipe checks whether
 * the current account id matches the wallet id. If it does, it sends wallet fields; otherwise it
 * sends trading-account fields from the account list. Button taps send click events with fixed
 * labels. Swipe reporting suspends until the account flows emit, and the account lookup waits for
 * a non-empty list.
 */
package com.valvonix.feature.account_carousel.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.mapPlatformName
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class AuditAccountCarouselInteractor {

    /**
     * Refers to an object rather than creating one, while the two account interactors are created
     * per instance of this class.
     */
    private val analyticsInteractor = AnalyticsInteractor
    private val accountListInteractor = AccountListInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()

    // Waits for a non-empty account list, then picks the current account or falls back to the first one.
    private suspend fun getAccount(): AccountModelNew? {
        val list = accountListInteractor.getAccountListFlow().first { it.isNotEmpty() }

        return list.find { it.id == currentAccountInteractor.getCurrentAccountId() }
            ?: list.firstOrNull()
    }

    suspend fun accountCarouselSwipeAccount(pageOffset: Float) {
        // Returns only when the offset prints as "0.0". A negative zero prints as "-0.0", so it
        // continues and is reported as "left".
        if (pageOffset.toString() == "0.0") {
            return
        }

        // Sign picks the direction: 0.3 gives "right", -0.3 gives "left".
        val direction = if (pageOffset > 0f) {
            "right"
        } else {
            "left"
        }

        val id = currentAccountInteractor.getCurrentAccountId()
        // Takes only the first wallet emission, or null if the flow completes without one.
        val wallet = accountListInteractor.getAccountWalletFlow().firstOrNull()

        // The current account is the wallet, so currency and number come from the wallet
        // attributes.
        if (wallet != null && id == wallet.id) {
            analyticsInteractor.sendEvent(
                AnalyticsEvent.SWIPE,
                params = arrayMapOf(
                    AnalyticsFields.NAME.value to AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW.screenNameUniversal,
                    AnalyticsFields.FROM.value to analyticsInteractor.getCurrentScreen(),
                    AnalyticsFields.DIRECTION.value to direction,
                    AnalyticsFields.ACCOUNT_CURRENCY.value to wallet.attr.balance.currency,
                    AnalyticsFields.TRADING_TYPE.value to "wallet",
                    AnalyticsFields.ACCOUNT_NUMBER.value to wallet.attr.number.toLong(),
                ),
            )
        } else {
            // Each getAccount() call again waits for a non-empty list and re-resolves the account.
            // The TRADING_TYPE key appears twice, so the map keeps the later value, "trading".
            analyticsInteractor.sendEvent(
                AnalyticsEvent.SWIPE,
                params = arrayMapOf(
                    AnalyticsFields.NAME.value to AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW.screenNameUniversal,
                    AnalyticsFields.FROM.value to analyticsInteractor.getCurrentScreen(),
                    AnalyticsFields.DIRECTION.value to direction,
                    AnalyticsFields.TRADING_TYPE.value to getAccount()?.type?.displayedName?.lowercase(),
                    AnalyticsFields.ACCOUNT_CURRENCY.value to getAccount()?.balance?.currency?.name,
                    AnalyticsFields.ACCOUNT_LEVERAGE.value to getAccount()?.leverage,
                    AnalyticsFields.MT_PLATFORM.value to getAccount()?.platform?.name?.mapPlatformName(),
                    AnalyticsFields.TRADING_TYPE.value to "trading",
                    AnalyticsFields.ACCOUNT_NUMBER.value to getAccount()?.login,
                ),
            )
        }
    }

    fun accountCarouselOnClickDeposit() {
        // Fixed label, so every deposit tap reports the same click name with no account details.
        analyticsInteractor.sendEventClicked("Deposit")
    }

    fun accountCarouselOnClickTransfer() {
        analyticsInteractor.sendEventClicked("Make Transfer")
    }

    fun accountCarouselOnClickWithdrawal() {
        analyticsInteractor.sendEventClicked("Make Withdrawal")
    }

    /**
     * Sends the same label as wallet selection, with the number passed in as given.
     */
    fun accountCarouselOnClickSelectAccount(accountNumber: String) {
        analyticsInteractor.sendEventClicked(
            "my_wallet_icon",
            extraProperties = listOf(AnalyticsFields.WALLET_NUMBER.value to accountNumber),
        )
    }

    /**
     * Same event as account selection, but the number is read from the wallet's attributes.
     */
    fun accountCarouselOnClickSelectWallet(wallet: AccountWalletModel) {
        analyticsInteractor.sendEventClicked(
            "my_wallet_icon",
            extraProperties = listOf(AnalyticsFields.WALLET_NUMBER.value to wallet.attr.number),
        )
    }
}

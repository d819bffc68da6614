/*
 * Loads a deposit web page and tracks the outcome of the payment made on it. On creation it
 * authenticates the stored session's access token on the IO dispatcher. It then writes a URL into
 * uiState, built from walletId, accountId or a default. Payment outcomes pass through the payment
 * interactor: paymentResult exposes them, setPaymentResult writes them, and showPaymentError's
 * button writes null back. Navigation and bottom sheets go through the coordinator interactor.
 */
package com.valvonix.feature.account.presentation.deposit

import android.content.Context
import android.net.Uri
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.payment_system.interactor.PaymentInterceptor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.transfers.DepositUiState
import com.valvonix.feature.common.domain.interactor.SaveFileInteractor
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DepositScreenVM(
    val scope: CoroutineScope,
    val walletId: String?,
    val accountId: String?,
    val campaignId: String?,
) : KoinComponent {

    private val _uiState = MutableStateFlow(DepositUiState())
    val uiState: StateFlow<DepositUiState> = _uiState

    private val paymentInteractor = PaymentInterceptor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val saveFileInteractor = SaveFileInteractor()
    private val webViewInteractor = WebViewInteractor()
    private val tokenAuthenticator = TokenAuthenticator()
    private val userDataStoreInteractor = UserDataStoreInteractor()

    /**
     * Read once at construction from the interactor; a null emission is what clearPaymentResult
     * produces after the error sheet is dismissed.
     */
    val paymentResult: SharedFlow<Boolean?> = paymentInteractor.loadPaymentResult()

    /**
     * Resolved lazily from Koin on first access, which happens only inside showPaymentError.
     */
    private val context by inject<Context>()

    init {
        // Authentication and the URL update run in one coroutine, so url is set only after
        // authenticateWithLock returns; if that call throws, the update never runs and url keeps
        // the DepositUiState() default.
        scope.launch(Dispatchers.IO) {
            tokenAuthenticator.authenticateWithLock(accessToken = userDataStoreInteractor.getUserSession().accessToken)
            // Wallet link first, then account link, otherwise the default deposit page
            _uiState.update {
                // Example: walletId "w1" with accountId "a1" gives the wallet link built with "w1"
                // as its accountId argument; walletId null with accountId "a1" gives the account
                // link for "a1"; both null give the default deposit URL.
                it.copy(
                    url = walletId?.let { getAccountsWalletLink(accountId = it, campaignId = campaignId) }
                        ?: accountId?.let { getAccountsLink(accountId = it, campaignId = campaignId) }
                        ?: getDefaultDepositUrl()
                )
            }
        }
    }

    fun back(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    fun getAccountsWalletLink(accountId: String, campaignId: String? = null): String = webViewInteractor.getAccountsWalletLink(accountId, campaignId)

    private fun getAccountsLink(accountId: String, campaignId: String?) = webViewInteractor.getAccountsLink(accountId, campaignId)

    private fun getDefaultDepositUrl() = webViewInteractor.getDefaultDepositUrl()

    /**
     * Uses the caller's context, not the injected one, and lets an IOException from the interactor
     * propagate.
     */
    @Throws(IOException::class)
    fun saveImageToGallery(context: Context, decodedBytes: ByteArray, fileName: String): Uri? =
        saveFileInteractor.saveImageToGallery(context, decodedBytes, fileName)

    /**
     * The message is left empty; the button resets paymentResult to null before closing the sheet.
     */
    fun showPaymentError() {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.Common(
                title = context.getString(R.string.payment_error_bottom_sheet_title),
                message = "",
                btnTitle = context.getString(R.string.ok),
                btnAction = {
                    clearPaymentResult()
                    coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
                }
            )
        )
    }

    private fun clearPaymentResult() = setPaymentResult(null)

    /**
     * Launches a new coroutine in scope and returns at once, so the value is stored after this
     * call returns.
     */
    fun setPaymentResult(isSuccess: Boolean?) {
        scope.launch {
            paymentInteractor.setPaymentResult(isSuccess)
        }
    }
}

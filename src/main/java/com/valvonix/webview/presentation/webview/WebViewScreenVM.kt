/*
 * Backs a web view screen. It builds the first UI state from the screen params, using a
 * promo-based title and URL when the params leave them null, and exposes that state as a read-only
 * StateFlow. It then refreshes the access token in the background and marks the state once that
 * call returns. Callers report page progress through updateUiState, which also sends an analytics
 * event for non-empty errors. Back and intent navigation go to the coordinator, and image saving
 * goes to the file interactor.
 */
package com.valvonix.webview.presentation.webview

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.collection.arrayMapOf

import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.invite_friend.interactor.InviteFriendInteractor
import com.valvonix.feature.common.domain.interactor.SaveFileInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.webview.R
import com.valvonix.webview.presentation.view.webview.LoadingState

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WebViewScreenVM(
    private val coroutineScope: CoroutineScope,
    private val screenParams: WebViewScreenParams,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    /**
     * Referenced without a constructor call, so this is the AnalyticsInteractor object itself, not
     * a new instance.
     */
    private val analyticInteractor = AnalyticsInteractor
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val tokenAuthenticator = TokenAuthenticator()
    private val inviteFriendInteractor = InviteFriendInteractor()
    private val saveFileInteractor = SaveFileInteractor()

    /**
     * Assigned once in init. Only this class writes it; observers read uiStateFlow.
     */
    private val _uiStateFlow: MutableStateFlow<WebViewScreenUiState>
    val uiStateFlow: StateFlow<WebViewScreenUiState>

    init {
        // A non-null title in the params always wins. The promo lookup only runs when it is null.
        val title = screenParams.title
            ?: getPromoTitle(screenParams.promo)
        val url = screenParams.url
            ?: getPromoUrl(screenParams.promo)
        val promo = screenParams.promo
        val initUiState = WebViewScreenUiState(
            title = title,
            promo = promo,
            url = url,
            loadingState = LoadingState.LOADING,
            isTitleTextBig = screenParams.isTitleTextBig,
        )
        _uiStateFlow = MutableStateFlow(initUiState)
        uiStateFlow = _uiStateFlow.asStateFlow()
        // Runs after construction finishes. The first state collectors see still has the data
        // class default for isRefreshedToken until authenticateWithLock returns.
        coroutineScope.launch(Dispatchers.IO) {
            tokenAuthenticator.authenticateWithLock(
                accessToken = userDataStoreInteractor.getUserSession().accessToken
            )
            // update applies the change atomically, so a loadingState written by updateUiState at
            // the same time is kept.
            _uiStateFlow.update { oldState ->
                oldState.copy(
                    isRefreshedToken = true,
                    isTitleTextBig = screenParams.isTitleTextBig,
                )
            }
        }
    }

    private fun getPromoTitle(promo: WebViewType): String {
        return when (promo) {
            WebViewType.COUPON_PROMO -> resourceInteractor.getStringResource(R.string.promo_coupon_web_view_title)
            WebViewType.ZERO -> resourceInteractor.getStringResource(R.string.zero_account_promo_title)
            WebViewType.INVITE_FRIEND_TERMS -> resourceInteractor.getStringResource(R.string.invite_friend_terms)
            WebViewType.CUSTOM -> ""
        }
    }

    private fun getPromoUrl(promo: WebViewType): String {
        // INVITE_FRIEND_TERMS returns here, so its branch in the when below is never reached.
        if (promo == WebViewType.INVITE_FRIEND_TERMS)
            return inviteFriendInteractor.getUrlTerms()
        // The path segment is appended to this base with no separator added. With a base ending in
        // a slash, COUPON_PROMO yields base followed by fcoupons. CUSTOM yields the base alone.
        val url = ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl
        val uri = when (promo) {
            WebViewType.COUPON_PROMO -> "fcoupons"
            WebViewType.ZERO -> "trader/new_zero_account_description"
            WebViewType.INVITE_FRIEND_TERMS -> ""
            WebViewType.CUSTOM -> ""
        }
        // Parses and rebuilds the string without adding any parts.
        val path = Uri.parse(url + uri).buildUpon().build()
        return path.toString()
    }

    private fun sendErrorEvent(errorName: String) {
        // For ZERO this gives ZERO_error, and the from field below gives "WebView screen for
        // ZERO". COUPON_PROMO uses fixed labels for both fields instead.
        val nameFieldKey = AnalyticsFields.NAME.value to when (screenParams.promo) {
            WebViewType.COUPON_PROMO -> "17_years_error"
            else -> "${screenParams.promo.name}_error"
        }
        val fromFieldKey =
            AnalyticsFields.FROM.value to when (screenParams.promo) {
                WebViewType.COUPON_PROMO -> "17 years success Screen"
                else -> "WebView screen for ${screenParams.promo.name}"
            }
        val errorNameKey = AnalyticsFields.ERROR_NAME.value to errorName
        analyticInteractor.sendEvent(
            AnalyticsEvent.EVENT,
            params = arrayMapOf(nameFieldKey, fromFieldKey, errorNameKey)
        )
    }

    fun back() {
        // Sets the navigation object inside a coroutine on the screen scope. navigateTo sets it
        // directly on the caller's thread.
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    fun navigateTo(intent: Intent) {
        coordinatorInteractor.setNavigateObject(IntentScreen(intent))
    }

    /**
     * Any IOException from the file interactor reaches the caller. A null result comes straight
     * from the interactor.
     */
    @Throws(IOException::class)
    fun saveImageToGallery(
        context: Context,
        decodedBytes: ByteArray,
        fileName: String,
    ): Uri? {
        return saveFileInteractor.saveImageToGallery(context, decodedBytes, fileName)
    }

    fun updateUiState(loadingState: LoadingState) {
        // The new loading state is stored before any analytics event is sent.
        _uiStateFlow.update { oldState ->
            oldState.copy(
                loadingState = loadingState,
            )
        }
        when (loadingState) {
            is LoadingState.ERROR -> {
                // An ERROR with an empty message still changes the state but sends no event. Every
                // other loading state only updates the state.
                if (loadingState.errorMessage.isNotEmpty())
                    sendErrorEvent(loadingState.errorMessage)
            }
            else -> {}
        }
    }
}

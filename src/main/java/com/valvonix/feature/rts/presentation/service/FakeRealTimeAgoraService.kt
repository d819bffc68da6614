package com.valvonix.feature.rts.presentation.service

import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.mapPlatformName
import com.valvonix.domain.agora.interactor.AgoraInteractor
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class FakeRealTimeAgoraService {

    private val agoraInteractor = AgoraInteractor()
    private val checkInternetInteractor = CheckInternetInteractor()
    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val ordersInteractor = OrdersInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val userAuthorisedInteractor = UserAuthorisedInteractor

    init {
        scope.launch {
            combine(
                checkInternetInteractor.internetStateFlow(),
                isAppBackgroundInteractor.isAppBackgroundFlow,
                allowedFeaturesInteractor.isAllowedFeatureFlow(AllowedFeatures.AGORA_RTS_SERVICE),
                userAuthorisedInteractor.isUserAuthorisedFlow(),
            ) { internetState, isAppBackground, isFeatureAllowed, userIsAuthorised ->
                internetState && !isAppBackground && isFeatureAllowed && userIsAuthorised
            }.collect {
                // `combine` emits only after all four flows have emitted. Any false condition
                // stops polling.
                if (it) startService() else stopService()
            }
        }
    }

    private fun startService() {
        // The job lives in the companion object, so this check keeps repeated `true` emissions, or
        // a second instance, from starting a second polling loop.
        if (job?.isActive == true) return
        job = scope.launch {
            // Accounts with the same login and mapped platform count as unchanged. A real change
            // makes `collectLatest` cancel the running loop and fetch at once for the new account.
            currentAccountInteractor.getCurrentAccountFlow().filterNotNull()
                .distinctUntilChanged(::isSameAccount).collectLatest {
                    // Refresh profile and orders once a minute for the current account
                    while (true) {
                        // Both requests start lazily, and `awaitAll` starts them together. `catch
                        // {}` turns a failure into null, so one failed request neither cancels the
                        // other nor ends the loop.
                        val profile = async(Dispatchers.IO, CoroutineStart.LAZY) {
                            agoraInteractor.getUserProfile().catch {}.firstOrNull()
                        }
                        val orders = async(Dispatchers.IO, CoroutineStart.LAZY) {
                            ordersInteractor.loadOrders().catch {}.firstOrNull()
                        }
                        listOf(profile, orders).awaitAll()
                        // The minute starts only after both requests finish, so each cycle takes
                        // 60 s plus fetch time.
                        delay(60000L)
                    }
                }
        }
    }

    private fun stopService() {
        // After cancellation `isActive` is false, so the next start launches a new job.
        job?.cancel()
    }

    companion object {
        private var job: Job? = null
        private val scope = CoroutineScope(Dispatchers.IO)
        private fun isSameAccount(
            oldAcc: AccountModelNew,
            newAcc: AccountModelNew,
        ) = oldAcc.login == newAcc.login &&
                mapPlatformName(oldAcc.platform.name) == mapPlatformName(newAcc.platform.name)
    }
}

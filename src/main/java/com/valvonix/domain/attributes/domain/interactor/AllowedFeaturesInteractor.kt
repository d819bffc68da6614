/*
 * Exposes feature flags held by AllowedFeaturesRepository as whole-set StateFlows, per-flag
 * Boolean flows or one-off snapshots, and passes local changes on to a repository instance. Reads
 * go through members reached on the repository's class name, so every interactor sees the same
 * state. updateFeatureFromServer fetches the flags from the remote repository, stores them and
 * wraps the request in a trace span. subscribeChangeFeature hands the caller's scope to the
 * Malaysian and Vietnam trail subscriptions.
 */
package com.valvonix.domain.attributes.domain.interactor

import com.valvonix.domain.analytics.trackers.Trace
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRemoteRepository
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.attributes.data.local.repository.model.response.emptyAllowedFeaturesResponse
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.sentry.SpanStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent

class AllowedFeaturesInteractor : KoinComponent {

    /**
     * This instance is used only for writes. The reads below use the members on the class name
     * instead.
     */
    private val allowedFeaturesRepository = AllowedFeaturesRepository()
    private val allowedFeaturesRemoteRepository = AllowedFeaturesRemoteRepository
    private val malaysianTrailFeatureInteractor = MalaysianTrailFeatureInteractor
    private val vietnamTrailFeatureInteractor = VietnamTrailFeatureInteractor

    fun allowedFeatures(): StateFlow<Set<AllowedFeatures>> = AllowedFeaturesRepository.allowedFeatures

    fun allowedFeaturesFromServer(): StateFlow<Set<AllowedFeatures>> =
        AllowedFeaturesRepository.allowedFeaturesFromServer

    /**
     * Each helper of this kind maps the server set to whether one fixed flag is in it. Because the
     * source is a StateFlow, a collector gets an answer for the current set at once and another
     * each time the set changes.
     */
    fun isAllowedBanner48h(): Flow<Boolean> = AllowedFeaturesRepository.allowedFeaturesFromServer.map {
        it.contains(AllowedFeatures.BANNER_48H)
    }

    fun isAllowedDebugWebView(): Flow<Boolean> = AllowedFeaturesRepository.allowedFeaturesFromServer.map {
        it.contains(AllowedFeatures.DEBUG_WEBVIEW)
    }

    /**
     * This reads the set once at call time and does not wait for a server load, so it can return
     * false before isFeaturesLoadedFromServer reports true.
     */
    fun isAllowedFeature(feature: AllowedFeatures): Boolean = AllowedFeaturesRepository
        .allowedFeaturesFromServer
        .value
        .contains(feature)

    /**
     * This is the flow form of isAllowedFeature. It re-checks the flag on every new server set.
     */
    fun isAllowedFeatureFlow(feature: AllowedFeatures): Flow<Boolean> = AllowedFeaturesRepository
        .allowedFeaturesFromServer
        .map { it.contains(feature) }


    fun isAllowedNewWebPaymentMethodsFlow(): Flow<Boolean> = AllowedFeaturesRepository.allowedFeaturesFromServer.map {
        it.contains(AllowedFeatures.ALLOW_NEW_WEB_PAYMENT_METHODS)
    }

    /**
     * Like isAllowedOrders below, this is a one-off snapshot rather than a flow.
     */
    fun isAllowedNewWithdrawal(): Boolean = AllowedFeaturesRepository.allowedFeaturesFromServer.value.contains(AllowedFeatures.NEW_WITHDRAWAL_FLOW)

    fun isAllowedOrders(): Boolean = AllowedFeaturesRepository.allowedFeaturesFromServer.value.contains(AllowedFeatures.ORDERS_MAIN_PAGE)

    fun isAllowedOrdersFlow(): Flow<Boolean> = AllowedFeaturesRepository.allowedFeaturesFromServer.map {
        it.contains(AllowedFeatures.ORDERS_MAIN_PAGE)
    }

    fun isAllowedQuotesFlow(): Flow<Boolean> = AllowedFeaturesRepository.allowedFeaturesFromServer.map {
        it.contains(AllowedFeatures.QUOTES_AVAILABLE)
    }

    fun isChooseFastVerification(): StateFlow<Boolean?> = AllowedFeaturesRepository.isChooseFastVerification

    fun isFeaturesLoadedFromServer(): Flow<Boolean> = AllowedFeaturesRepository.isFeaturesLoadedFromServer

    fun isRegistrationFlow(): StateFlow<Boolean?> = AllowedFeaturesRepository.isRegistrationFlow

    fun isShowOnBoarding(): StateFlow<Boolean?> = AllowedFeaturesRepository.isShowOnBoarding

    fun setChooseFastVerification(isFastVerification: Boolean) {
        allowedFeaturesRepository.setChooseFastVerification(isFastVerification)
    }

    /**
     * Passing true adds the feature and false removes it, both through the repository instance.
     */
    fun setFeature(feature: AllowedFeatures, allowed: Boolean) {
        if (allowed) allowedFeaturesRepository.add(feature) else allowedFeaturesRepository.remove(feature)
    }

    suspend fun setOnBoardingFlow(isShowOnBoarding: Boolean?) {
        allowedFeaturesRepository.setOnBoardingFlow(isShowOnBoarding)
    }

    suspend fun setRegistrationFlow(isRegistration: Boolean?) {
        allowedFeaturesRepository.setRegistrationFlow(isRegistration)
    }

    /**
     * Both trail subscriptions run in the scope the caller passes in.
     */
    fun subscribeChangeFeature(coroutineScope: CoroutineScope) {
        malaysianTrailFeatureInteractor.subscribeMalaysianTrailFeature(coroutineScope)
        vietnamTrailFeatureInteractor.subscribeVietnamTrailFeature(coroutineScope)
    }

    /**
     * A null token picks the unauthenticated span. The same test is repeated wherever the span is
     * finished, so the span that is closed matches the one started here.
     */
    suspend fun updateFeatureFromServer(token: String?) {
        if (token == null)
            Trace.REQUEST_USEDATOR_FEATURES_NOT_AUTH.start()
        else
            Trace.REQUEST_USEDATOR_FEATURES.start()
        allowedFeaturesRemoteRepository.getAllowedFeaturesFlow(token)
            .catch {
                FirebaseCrashlytics.getInstance().recordException(it)
                it.printStackTrace()
                emit(emptyAllowedFeaturesResponse)
                if (token == null)
                    Trace.REQUEST_USEDATOR_FEATURES_NOT_AUTH.finish(SpanStatus.INTERNAL_ERROR)
                else
                    Trace.REQUEST_USEDATOR_FEATURES.finish(SpanStatus.INTERNAL_ERROR)
            }
            .collect { response ->
                allowedFeaturesRepository.setFeatureFromServer(response.data)
                // The span is finished for each response the collector receives.
                if (token == null)
                    Trace.REQUEST_USEDATOR_FEATURES_NOT_AUTH.finish()
                else
                    Trace.REQUEST_USEDATOR_FEATURES.finish()
            }
    }

    /**
     * This overload takes no argument and returns the whole server set, the same flow as
     * allowedFeaturesFromServer.
     */
    fun isAllowedFeatureFlow(): StateFlow<Set<AllowedFeatures>> = AllowedFeaturesRepository.allowedFeaturesFromServer
}

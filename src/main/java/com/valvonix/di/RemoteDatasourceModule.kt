/*
 * Registers a Koin module that builds three Retrofit instances, each under a string qualifier, and
 * binds network service interfaces as singletons created from them. All three share the
 * OkHttpClient registered as "okHttpClient" and the same base URL, and differ only in call adapter
 * and JSON converter. Most services come from "apiRetrofit" (Flow adapter plus Gson).
 * ApiConfigService comes from "apiRetrofitConfig" (Flow adapter plus lenient kotlinx JSON).
 * ApiAuthNew, ApiLogin and ApiLogin2FA come from "apiRetrofitFlow" (kotlinx JSON without the Flow
 * adapter). Every definition is a lazy single, so a Retrofit is built only when the first service
 * that needs it is resolved.
 */
package com.valvonix.di

import com.valvonix.auth.domain.repository.remote.ApiAuthPassword
import com.valvonix.auth.domain.repository.remote.ApiCreateAccount
import com.valvonix.auth.domain.repository.remote.ApiLogin
import com.valvonix.auth.domain.repository.remote.ApiLogin2FA
import com.valvonix.core.network.ApiBaseUser
import com.valvonix.domain.account.data.network.ApiAccount
import com.valvonix.domain.account.data.network.ApiAccountMain
import com.valvonix.domain.account.repository.ApiAccountGroups
import com.valvonix.domain.account.repository.remote.ApiAccounts
import com.valvonix.domain.agora.repository.ApiAgora
import com.valvonix.domain.attributes.data.local.repository.ApiFeatureService
import com.valvonix.domain.auth.repository.ApiAuthNew
import com.valvonix.domain.banner_promo.repository.remote.ApiBanner
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.domain.config.data.network.ApiConfigService
import com.valvonix.domain.front_page.repository.ApiFrontPage
import com.valvonix.domain.getid.repository.remote.GetIdApi
import com.valvonix.domain.notifications.repository.remote.ApiNotifications
import com.valvonix.domain.profile.repository.remote.ApiVerificationDocument
import com.valvonix.feature.common.ca.data.server.ApiNotification
import com.valvonix.domain.tabmore.repository.remote.ApiCustomMenu
import com.valvonix.domain.user.data.network.ApiUserProfile
import com.valvonix.feature.account.domain.repository.ChangeTypeScoreAccApi
import com.valvonix.feature.active_sessions.domain.ApiSession
import com.valvonix.domain.auth.repository.ApiAuth
import com.valvonix.domain.auth.repository.ApiAuth2FA
import com.valvonix.feature.common.ca.data.server.ApiNotificationUnsubscriptions
import com.valvonix.feature.common.ca.data.server.ApiPartnership
import com.valvonix.feature.common.ca.data.server.ApiPartnershipFlow
import com.valvonix.feature.common.ca.data.server.ApiPaymentMethods
import com.valvonix.feature.common.ca.data.server.ApiUserWithoutAuth
import com.valvonix.feature.aianalytics.domain.repository.remote.ApiAiAnalytics
import com.valvonix.feature.invite_friend.domain.repository.remote.InviteFriendApi
import com.valvonix.feature.premiumanalytics.domain.repository.remote.ApiPremiumAnalytics
import com.valvonix.feature.profile.domain.repository.remote.ApiVerificationEmail
import com.valvonix.feature.profile.domain.repository.remote.ApiVerificationPhone
import com.valvonix.quotes.domain.repository.remote.ApiQuotes
import com.google.gson.Gson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Qualifier strings here must match the ones passed to inject and get below exactly; a mismatch
 * only surfaces as a resolution failure when that service is first requested.
 */
val remoteDatasourceModule: Module = module {
    // Resolved only by createApiConfig, so ApiConfigService is the sole interface decoded with the
    // lenient json instance.
    single<Retrofit>(qualifier = named("apiRetrofitConfig")) {
        buildApiFlowConfig()
    }

    // Built without FlowCallAdapterFactory, so interfaces created from it can only use return
    // types Retrofit adapts by default; a method returning Flow would fail when its adapter is
    // looked up.
    single<Retrofit>(qualifier = named("apiRetrofitFlow")) {
        buildApiRetrofitKS()
    }

    // Shared by every service below except ApiConfigService, ApiAuthNew, ApiLogin and ApiLogin2FA.
    single<Retrofit>(qualifier = named("apiRetrofit")) {
        buildApiRetrofit()
    }

    // Each helper below takes the Scope receiver so it can resolve its Retrofit from the same Koin
    // graph as this definition.
    single<ApiFrontPage> { createApiFrontPage() }
    single<ApiAuthNew> { createApiAuthNew() }
    single<ApiAccountMain> { createApiAccountMain() }
    single<ApiNotification> { createApiNotification() }
    single<ApiBaseUser> { createNewApiUser() }

    // changeIslamicToPlug does nothing beyond creating ChangeTypeScoreAccApi from apiRetrofit,
    // like the other helpers.
    single<ChangeTypeScoreAccApi> { changeIslamicToPlug() }
    single<ApiUserProfile> { createApiUserProfile() }


    // Bound through apiRetrofitConfig, so unquoted or loosely formatted JSON in config responses
    // still parses, but unknown keys still fail.
    single<ApiConfigService> { createApiConfig() }
    single<ApiCustomMenu> { createApiCustomMenu() }
    single<ApiPartnership> { createPartnershipApi() }
    single<ApiPartnershipFlow> { createPartnershipApiFlow() }
    single<ApiPaymentMethods> { createPaymentMethodsApi() }
    single<GetIdApi> { createGetIdApi() }
    single<ApiFeatureService> { createApiFeaturesService() }
    single<ApiPremiumAnalytics> { createPremiumAnalyticsApi() }
    single<ApiSession> { createApiSession() }
    single<ApiAuthPassword> { createAuthPasswordApi() }
    // Login and its two-factor step both go through apiRetrofitFlow, so their models are decoded
    // by json1 rather than Gson.
    single<ApiLogin> { createLoginApi() }
    single<ApiLogin2FA> { createApiLogin2FA() }
    single<ApiCreateAccount> { createCreateAccountApi() }
    single<ApiQuotes> { createApiQuotes() }

    single<ApiVerificationDocument> { createApiVerificationDocument() }
    single<ApiVerificationPhone> { createApiVerificationPhone() }
    single<ApiVerificationEmail> { createApiVerificationEmail() }
    single<ApiAccounts> { createApiAccounts() }
    single<ApiAccountGroups> { createApiAccountGroups() }
    single<ApiNotifications> { createApiNotifications() }
    single<ApiBanner> { createApiBanners() }
    single<InviteFriendApi> { createInviteFriendApi() }
    // createApiOrders returns ApiAgora, so this binding depends on that helper and not on a helper
    // named after ApiAgora.
    single<ApiAgora> { createApiOrders() }
    single<ApiAccount> { createApiAccount() }
    // These bindings call get directly instead of a helper; the result is the same apiRetrofit
    // singleton, resolved when the definition runs.
    single<ApiAuth> { get<Retrofit>(named("apiRetrofit")).create(ApiAuth::class.java) }
    single<ApiAuth2FA> { get<Retrofit>(named("apiRetrofit")).create(ApiAuth2FA::class.java) }
    single<ApiNotificationUnsubscriptions> { get<Retrofit>(named("apiRetrofit")).create(ApiNotificationUnsubscriptions::class.java) }
    // Fully qualified because the simple name ApiNotification is already imported from another
    // package; the two types are distinct and each has its own binding.
    single<com.valvonix.domain.push.repository.remote.ApiNotification> { get<Retrofit>(named("apiRetrofit")).create(com.valvonix.domain.push.repository.remote.ApiNotification::class.java) }
    single<ApiUserWithoutAuth> { get<Retrofit>(named("apiRetrofit")).create(ApiUserWithoutAuth::class.java) }
    single<ApiAiAnalytics> { get<Retrofit>(named("apiRetrofit")).create(ApiAiAnalytics::class.java) }
}

/**
 * explicitNulls is an experimental kotlinx.serialization option, so this opt-in is needed for
 * json1 to compile without a warning or error.
 */
@OptIn(ExperimentalSerializationApi::class)
private val json1 = Json {
    // Response fields that have no matching property are skipped, so servers can add fields
    // without breaking decoding.
    ignoreUnknownKeys = true
    // Null properties are omitted when encoding, and absent keys decode to null for nullable
    // properties.
    explicitNulls = false
}

/**
 * Lenient parsing accepts malformed tokens such as unquoted strings, but unknown keys still raise
 * an error because ignoreUnknownKeys stays false here.
 */
private val json = Json { isLenient = true }

private fun Scope.buildApiFlowConfig(): Retrofit = Retrofit.Builder().run {
    baseUrl("https://test.com")
    // Resolution throws if no OkHttpClient is registered under this qualifier, which happens on
    // first use of the config Retrofit.
    client(get<OkHttpClient>(named("okHttpClient")))
    // Custom call adapter factories are consulted before Retrofit's built-in ones, so Flow return
    // types are handled here and plain Call still falls through to the default.
    addCallAdapterFactory(FlowCallAdapterFactory.create())
    // The media type is the Content-Type used when request bodies are serialized by this
    // converter.
    addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
    build()
}

private fun Scope.buildApiRetrofit(): Retrofit = Retrofit.Builder().run {
    baseUrl("https://test.com")
    client(get<OkHttpClient>(named("okHttpClient")))
    addCallAdapterFactory(FlowCallAdapterFactory.create())
    // Uses the Gson singleton from the graph, so any type adapters registered on it apply to every
    // apiRetrofit service.
    addConverterFactory(GsonConverterFactory.create(get<Gson>()))
    build()
}

private fun Scope.buildApiRetrofitKS(): Retrofit = Retrofit.Builder().run {
    baseUrl("https://test.com")
    client(get<OkHttpClient>(named("okHttpClient")))
    // json1 lets these responses carry extra fields and missing nullable keys without decoding
    // errors.
    addConverterFactory(json1.asConverterFactory("application/json".toMediaType()))
    build()
}

private fun Scope.createApiFrontPage(): ApiFrontPage {
    // The lazy delegate is read on the very next line, so the Retrofit singleton is resolved as
    // soon as this helper runs.
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    // Retrofit.create returns a proxy implementing the interface; each method's annotations are
    // parsed on its first call unless eager validation is enabled.
    return retrofit.create(ApiFrontPage::class.java)
}

private fun Scope.createApiOrders(): ApiAgora {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiAgora::class.java)
}

private fun Scope.createApiQuotes(): ApiQuotes {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiQuotes::class.java)
}

private fun Scope.createInviteFriendApi(): InviteFriendApi {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(InviteFriendApi::class.java)
}

private fun Scope.createGetIdApi(): GetIdApi {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(GetIdApi::class.java)
}

private fun Scope.createApiAuthNew(): ApiAuthNew {
    // Uses apiRetrofitFlow, so ApiAuthNew payloads go through json1 and cannot return Flow.
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofitFlow"))
    return retrofit.create(ApiAuthNew::class.java)
}

private fun Scope.createApiAccountMain(): ApiAccountMain {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiAccountMain::class.java)
}

private fun Scope.createApiAccount(): ApiAccount {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiAccount::class.java)
}

private fun Scope.createApiAccounts(): ApiAccounts {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiAccounts::class.java)
}

private fun Scope.createApiAccountGroups(): ApiAccountGroups {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiAccountGroups::class.java)
}

private fun Scope.createApiNotifications(): ApiNotifications {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiNotifications::class.java)
}


private fun Scope.createApiCustomMenu(): ApiCustomMenu {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiCustomMenu::class.java)
}

private fun Scope.createApiConfig(): ApiConfigService {
    // The only consumer of apiRetrofitConfig; changing its converter affects config parsing alone.
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofitConfig"))
    return retrofit.create(ApiConfigService::class.java)
}

private fun Scope.createApiBanners(): ApiBanner {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiBanner::class.java)
}

private fun Scope.createPartnershipApi(): ApiPartnership {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiPartnership::class.java)
}


private fun Scope.createPartnershipApiFlow(): ApiPartnershipFlow {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiPartnershipFlow::class.java)
}

private fun Scope.createPaymentMethodsApi(): ApiPaymentMethods {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiPaymentMethods::class.java)
}

/**
 * The helper name and the bound type differ; it creates ApiBaseUser from apiRetrofit.
 */
private fun Scope.createNewApiUser(): ApiBaseUser {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiBaseUser::class.java)
}

private fun Scope.createApiUserProfile(): ApiUserProfile {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiUserProfile::class.java)
}


private fun Scope.createApiNotification(): ApiNotification {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiNotification::class.java)
}

private fun Scope.createApiFeaturesService(): ApiFeatureService {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiFeatureService::class.java)
}

private fun Scope.changeIslamicToPlug(): ChangeTypeScoreAccApi {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ChangeTypeScoreAccApi::class.java)
}

private fun Scope.createApiVerificationDocument(): ApiVerificationDocument {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiVerificationDocument::class.java)
}

private fun Scope.createApiVerificationPhone(): ApiVerificationPhone {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiVerificationPhone::class.java)
}

private fun Scope.createApiVerificationEmail(): ApiVerificationEmail {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiVerificationEmail::class.java)
}

private fun Scope.createCreateAccountApi(): ApiCreateAccount {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiCreateAccount::class.java)
}

private fun Scope.createApiSession(): ApiSession {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiSession::class.java)
}

private fun Scope.createPremiumAnalyticsApi(): ApiPremiumAnalytics {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiPremiumAnalytics::class.java)
}

private fun Scope.createApiLogin2FA(): ApiLogin2FA {
    // Same Retrofit as createLoginApi, so both login steps share one converter configuration.
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofitFlow"))
    return retrofit.create(ApiLogin2FA::class.java)
}

private fun Scope.createLoginApi(): ApiLogin {
    // Uses apiRetrofitFlow, unlike createAuthPasswordApi below, which goes through Gson on
    // apiRetrofit.
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofitFlow"))
    return retrofit.create(ApiLogin::class.java)
}

/**
 * The password API stays on apiRetrofit even though the login APIs above use apiRetrofitFlow, so
 * its models must be Gson-compatible.
 */
private fun Scope.createAuthPasswordApi(): ApiAuthPassword {
    val retrofit: Retrofit by inject(qualifier = named("apiRetrofit"))
    return retrofit.create(ApiAuthPassword::class.java)
}

/*
 * Drives a login screen: login and password text flows through RxJava relays into validation
 * messages and a login-button flag, and each is mirrored into LiveData for the view. Submitting
 * calls the auth interactor. Its callbacks either store a new session, request a reCAPTCHA, show
 * an error dialog or route to a two-factor step. On success the session is saved, the user id is
 * read from the access token's payload and passed to preferences, the data store, Sentry and
 * analytics, and the pin screen opens. The session is also written into the Bundle by
 * onSaveInstanceState and restored from it here.
 */
package com.valvonix.auth.presentation.auth.login

import android.content.Context
import android.os.Bundle
import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.valvonix.auth.R
import com.valvonix.auth.data.AnalyticLogger
import com.valvonix.core.data.model.UserSession
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.core.util.ext.getStrings
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.auth.AuthReq
import com.valvonix.feature.common.ca.data.server.response.JsonPayloadResp
import com.valvonix.feature.common.ca.domain.interactor.AuthInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.util.ValidUtils2
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable
import io.sentry.Sentry
import io.sentry.protocol.User
import io.netty.handler.codec.http.HttpResponseStatus
import io.socket.global.Global

import kotlinx.coroutines.flow.firstOrNull

import org.joda.time.DateTime

class LoginVM(
    context: Context,
    private val authInteractor: AuthInteractor,
    private val preferenceStorage: PreferenceStorage,
    private val analyticLogger: AnalyticLogger,
    private val analyticsManager: IAnalyticsManager,
    outState: Bundle?,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    companion object {
        const val BUNDLE_USER_SESSION = "BUNDLE_USER_SESSION"
    }

    private var loginGlobal: String? = null
    var loginError = MutableLiveData<String>()
    var passError = MutableLiveData<String>()
    private var loginField = MutableLiveData<String>()
    private var passField = MutableLiveData<String>()
    var btnLoginEnabled = MutableLiveData<Boolean>()
    /**
     * BehaviorRelay replays its latest value to each new subscriber, so every subscription in init
     * runs at once with these defaults.
     */
    private var loginRelay = BehaviorRelay.createDefault("")
    private var passRelay = BehaviorRelay.createDefault("")
    private var loginErrorRelay = BehaviorRelay.createDefault("")
    private var passErrorRelay = BehaviorRelay.createDefault("")
    private var btnLoginEnabledRelay = BehaviorRelay.createDefault(false)
    val showReCaptchaEvent = SingleLiveEvent<Unit>()

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.LOGIN_VIEW)

        // Restores a session saved by onSaveInstanceState. Anything under the key that is not a
        // UserSession is ignored, and the field stays uninitialised.
        outState?.let {
            it.getSerializable(BUNDLE_USER_SESSION)?.let {
                if (it is UserSession) {
                    userSession = it
                }
            }
        }

        loginRelay.subscribe {
            loginField.postValue(it)
        }.untilDestroy()
        passRelay.subscribe {
            passField.postValue(it)
        }.untilDestroy()

        // Each login change is checked as an email. A valid result is written as a blank error,
        // which the button logic below treats as no error.
        loginRelay.subscribe {
            val result = ValidUtils2.checkValue(
                it,
                1,
                context.getStrings()[com.valvonix.R.string.enter_valid_email]
            ) { checkedValue ->
                ValidUtils2.isEmail(checkedValue)
            }
            loginErrorRelay.accept(if (result.valid) "" else result.errorMsg)
        }.untilDestroy()

        passRelay.subscribe {
            val result = ValidUtils2.checkValue(
                it,
                1,
                context.getStrings()[R.string.pls_enter_your_password]
            )
            passErrorRelay.accept(if (result.valid) "" else result.errorMsg)
        }.untilDestroy()

        loginErrorRelay.subscribe {
            loginError.postValue(it)
        }.untilDestroy()
        passErrorRelay.subscribe {
            passError.postValue(it)
        }.untilDestroy()

        // Enables the button only when both error messages are blank, and whitespace-only messages
        // count as blank. The defaults on both error relays let this emit right away.
        Observable.combineLatest(
            loginErrorRelay,
            passErrorRelay
        ) { loginError: String, passError: String ->
            loginError.isBlank() && passError.isBlank()
        }.subscribe {
            btnLoginEnabledRelay.accept(it)
        }.untilDestroy()

        btnLoginEnabledRelay.subscribe {
            btnLoginEnabled.postValue(it)
        }.untilDestroy()
    }

    /**
     * Each keystroke goes through the relay, so validation and the LiveData mirrors update
     * together.
     */
    fun loginChanged(login: String) = loginRelay.accept(login)

    fun passChanged(pass: String) = passRelay.accept(pass)

    /**
     * Set either from the restored Bundle or by setUserSession. It is lateinit, so reads must
     * check isInitialized first, as onSaveInstanceState does.
     */
    private lateinit var userSession: UserSession

    fun onSaveInstanceState(outState: Bundle) {
        if (::userSession.isInitialized) {
            outState.putSerializable(BUNDLE_USER_SESSION, userSession)
        }
    }

    fun authUser(password: String, login: String, reCaptchaToken: String) {
        // Stored before the request so that setUserSession, called from the success callback, can
        // save the email and attach it to the Sentry user.
        loginGlobal = login
        launch {
            val authReq = AuthReq(login, password)
            authInteractor.auth(authReq,
                reCaptchaToken,
                {
                    setUserSession(
                        it.accessToken,
                        it.refreshToken,
                        it.expiresInSeconds,
                        it.twoFactor
                    )
                },
                {
                    // Status 429 asks the view for a reCAPTCHA, and 400 shows whatever errorText
                    // holds at that moment. Any other code produces nothing from this callback.
                    if (it == HttpResponseStatus.TOO_MANY_REQUESTS.code()) {
                        showReCaptchaEvent.postValue(Unit)
                    } else if (it == HttpResponseStatus.BAD_REQUEST.code()) {
                        showOkDialogCommand.postValue(OkDialogCommand(errorMessage = errorText))
                    }
                },
                {
                    // This callback passes its argument to the two-factor TOTP step.
                    eventCommand.postValue(Event.TwoAFTotpRequired(it))
                },
                ::handleState)
        }
    }

    var errorText: String = ""

    fun setUserSession(
        accessToken: String,
        refreshToken: String,
        expiresInSeconds: Int,
        twoFactor: String? = null
    ) {
        analyticLogger.logAuthorization()

        // Expiry is stored as absolute epoch millis. For example, expiresInSeconds 3600 gives
        // DateTime.now() plus one hour. A null twoFactor is stored via orEmpty.
        val myUserSession = UserSession(
            accessToken,
            refreshToken,
            DateTime.now().plusSeconds(expiresInSeconds).millis,
            twoFactor.orEmpty()
        )
        userSession = myUserSession
        preferenceStorage.setUserSettings(myUserSession)
        // The uuid reaches preferences synchronously but the data store in a background coroutine.
        // If the payload has no sub, both keep their earlier values.
        getUserUidFromAccessToken(accessToken)?.let {
            it.sub?.let { uuid ->
                preferenceStorage.userId = uuid
                launchIO {
                    params.dataStore.dataStoreUser()
                        .uuid()
                        .set(uuid)
                }
            }
        }

        loginGlobal?.let(preferenceStorage::setUserEmail)
        val user = User()
        // Reads the id written just above, or an earlier stored id when the token carried none.
        user.id = preferenceStorage.userId
        user.email = loginGlobal
        Sentry.setUser(user)
        eventCommand.postValue(Event.OpenPinScreen)

        // Sends the login event with the first uuid the data store flow emits. firstOrNull gives
        // null if the flow completes without emitting.
        launchIO {
            val uuid = params.dataStore
                .dataStoreUser()
                .uuid()
                .get()
                .firstOrNull()
            analyticsManager.sendFirebaseEvent(
                AnalyticsEvent.LOG_IN,
                uuid
            )
        }

        preferenceStorage.setLastCountStoriesSkeletonItems(1)
    }

    // Decodes the payload part of the JWT access token
    private fun getUserUidFromAccessToken(accessToken: String): JsonPayloadResp? {
        // Takes the middle segment of the JWT and maps base64url characters to the standard
        // alphabet before decoding. It then percent-encodes every byte so that decodeURIComponent
        // rebuilds UTF-8 text. For example, byte -61 gives toHexString "ffffffc3", and
        // "00ffffffc3".takeLast(2) is "c3", so it becomes "%c3". Byte 10 gives "a", padded to
        // "%0a". The JSON is parsed into JsonPayloadResp, whose sub is used as the user uuid.
        return accessToken.split(".")[1]
            .replace("-", "+")
            .replace("_", "/")
            .toByteArray(Charsets.UTF_8)
            .let {
                Gson().fromJson(
                    Global.decodeURIComponent(
                        Base64.decode(
                            it,
                            Base64.DEFAULT
                        ).joinToString("") {
                            "%" + ("00" + Integer.toHexString(it.toInt())).takeLast(2)
                        }
                    ),
                    JsonPayloadResp::class.java
                )
            }
    }
}

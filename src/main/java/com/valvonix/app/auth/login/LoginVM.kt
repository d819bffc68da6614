/*
 * Runs the login screen: each keystroke goes into a relay, is validated, and the resulting error
 * strings and a button-enabled flag are pushed to LiveData for the view. authUser sends the
 * credentials through AuthInteractor. On success it builds a UserSession, stores the user id and
 * email, and asks the view to open the pin screen. The pin screen's result, delivered through
 * ActivityResultListener, saves the session and pin. userSession must be set, either by a
 * successful login or by restoring it from the saved Bundle, before that result arrives.
 */
package com.valvonix.app.auth.login

import android.content.Context
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.data.AnalyticLogger
import com.valvonix.data.interactor.AuthInteractor
import com.valvonix.data.model.UserSession
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.strings
import com.valvonix.server.request.AuthReq
import com.valvonix.server.response.JsonPayloadResp
import com.valvonix.service.analytics.AnalyticsEvent
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.ActivityResultListener
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.util.ValidUtils2
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.netty.handler.codec.http.HttpResponseStatus
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.socket.global.Global
import org.joda.time.DateTime

class LoginVM(
    val context: Context,
    private val authInteractor: AuthInteractor,
    val preferenceStorage: PreferenceStorage,
    private val activityResultListener: ActivityResultListener,
    private val analyticLogger: AnalyticLogger,
    private val analyticsManager: IAnalyticsManager,
    outState: Bundle?
) : BaseViewModel() {

    /**
     * The same code registers the result listener, goes into OpenPinScreen and removes the
     * listener in onCleared, so all three must stay in step.
     */
    private val createPinRequestCode = 65001

    companion object {
        const val BUNDLE_USER_SESSION = "BUNDLE_USER_SESSION"
    }

    var loginError = MutableLiveData<String>()
    var passError = MutableLiveData<String>()
    private var loginField = MutableLiveData<String>()
    private var passField = MutableLiveData<String>()
    var btnLoginEnabled = MutableLiveData<Boolean>()

    /**
     * Because these relays start with a default value, each subscription in init fires at once
     * with an empty string, so validation runs before the user types anything.
     */
    private var loginRelay = BehaviorRelay.createDefault<String>("")
    private var passRelay = BehaviorRelay.createDefault<String>("")
    private var loginErrorRelay = BehaviorRelay.createDefault<String>("")
    private var passErrorRelay = BehaviorRelay.createDefault<String>("")
    /**
     * Starts false, so the button stays disabled until combineLatest below produces its first
     * value.
     */
    private var btnLoginEnabledRelay = BehaviorRelay.createDefault<Boolean>(false)
    val showReCaptchaEvent = SingleLiveEvent<Unit>()
    /**
     * Set from outside and shown as the dialog body when login returns HTTP 400.
     */
    var errorText: String = ""
    private lateinit var userSession: UserSession

    init {
        // Restores the session after the process is recreated, because the pin result handler
        // reads userSession.
        if (outState != null) {
            val userSession = outState.getSerializable(BUNDLE_USER_SESSION) as? UserSession
            if (userSession != null) {
                this.userSession = userSession
            }
        }

        // Result code 4 means the pin screen created a pin and returned it
        activityResultListener.addListener(createPinRequestCode) {
            if (it.resultCode == 4) {
                // Both the data intent and the extra are force-unwrapped, so a missing value
                // throws here.
                val savedPin = it.data!!.getStringExtra("EXTRA_RESULT_DATA")!!
                // userSession is lateinit; if neither authUser nor the restored bundle has set it,
                // this throws UninitializedPropertyAccessException.
                preferenceStorage.setUserSettings(userSession)
                preferenceStorage.setUserPin(savedPin)
                eventCommand.postValue(Event.PinCodeCreated)
            } else {
                eventCommand.postValue(Event.PinCodeCreationFailed)
            }
        }

        loginRelay.subscribe { loginField.postValue(it) }.untilDestroy()
        passRelay.subscribe { passField.postValue(it) }.untilDestroy()

        loginRelay.subscribe {
            val validationResult =
                ValidUtils2.checkValue(it, 1, context.strings[R.string.enter_valid_email]) {
                    ValidUtils2.isEmail(it)
                }

            // An empty string stands for "no error"; the combineLatest below treats a blank string
            // as valid.
            loginErrorRelay.accept(if (validationResult.valid) "" else validationResult.errorMsg)
        }.untilDestroy()

        passRelay.subscribe {
            val validationResult =
                ValidUtils2.checkValue(it, 1, context.strings[R.string.pls_enter_your_password])

            passErrorRelay.accept(if (validationResult.valid) "" else validationResult.errorMsg)
        }.untilDestroy()

        loginErrorRelay.subscribe { loginError.postValue(it) }.untilDestroy()
        passErrorRelay.subscribe { passError.postValue(it) }.untilDestroy()

        // For example, a login error of "" and a non-empty password error give false, so the
        // button stays disabled.
        Observable.combineLatest(loginErrorRelay, passErrorRelay, BiFunction {
                loginErrorMsg: String, passErrorMsg: String -> loginErrorMsg.isBlank() && passErrorMsg.isBlank()
        }).subscribe { btnLoginEnabledRelay.accept(it) }.untilDestroy()

        btnLoginEnabledRelay.subscribe { btnLoginEnabled.postValue(it) }.untilDestroy()
    }

    /**
     * The parameter order is password, then login, while AuthReq takes login first.
     */
    fun authUser(password: String, login: String, reCaptchaToken: String) {
        launch {
            val authReq = AuthReq(login, password)
            authInteractor.auth(
                authReq,
                reCaptchaToken,
                {
                    analyticLogger.logAuthorization()
                    // Expiry is stored as absolute epoch millis: with expiresInSeconds = 3600 it
                    // is now plus one hour.
                    userSession = UserSession(
                        it.accessToken,
                        it.refreshToken,
                        DateTime.now().plusSeconds(it.expiresInSeconds).millis
                    )
                    // The user id is stored only when the token payload parses and has a non-null
                    // sub.
                    it.accessToken.getUserUidFromAccessToken()?.sub?.apply{
                        preferenceStorage.setUserId(this)
                    }
                    preferenceStorage.setUserEmail(login)
                    eventCommand.postValue(Event.OpenPinScreen(createPinRequestCode))
                    analyticsManager.sendFirebaseEvent(AnalyticsEvent.LOG_IN)
                },
                { code ->
                    if (code == HttpResponseStatus.TOO_MANY_REQUESTS.code()) {
                        showReCaptchaEvent.postValue(Unit)
                    } else if (code == HttpResponseStatus.BAD_REQUEST.code()) {
                        showOkDialogCommand.postValue(OkDialogCommand(body = errorText))
                    }
                },
                ::handleState
            )
        }
    }

    // Decodes the payload section of the JWT access token
    private fun String.getUserUidFromAccessToken(): JsonPayloadResp? {
        // Takes the second dot-separated JWT segment; a string with no dot throws
        // IndexOutOfBoundsException.
        val base64Url: String = split(".")[1]
        // Maps the base64url alphabet to standard Base64 before decoding.
        val base64: String = base64Url.replace("-", "+").replace("_", "/")
        val encodedText: ByteArray = Base64.decode(base64.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        // Each byte becomes a "%XX" escape. A negative byte gives a string like "ffffffc3", and
        // takeLast(2) keeps "c3"; a byte of 7 gives "7", which is padded to "007" and then cut to
        // "07". decodeURIComponent then rebuilds multi-byte UTF-8 characters.
        val decodedString: String = Global.decodeURIComponent(encodedText.joinToString("") {
            val pureChars = Integer.toHexString(it.toInt())
            "%${("00" + pureChars).takeLast(2)}"
        })
        return Gson().fromJson(decodedString, JsonPayloadResp::class.java)
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Saves the session only once a login has succeeded.
        if (::userSession.isInitialized) {
            outState.putSerializable(BUNDLE_USER_SESSION, userSession)
        }
    }

    fun loginChanged(login: String) {
        loginRelay.accept(login)
    }

    fun passChanged(pass: String) {
        passRelay.accept(pass)
    }

    override fun onCleared() {
        // Unregisters the handler so results no longer reach this cleared ViewModel.
        activityResultListener.removeListener(createPinRequestCode)
        super.onCleared()
    }
}

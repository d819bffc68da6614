/*
 * Base for interactors that runs suspend work with loading, loaded and error state reporting. It
 * also holds the routine that renews the stored user session through apiAuth. tryRefreshToken
 * records its outcome in the shared Utils fields tokenRefreshingException and
 * tokenRefreshedTimestamp and in preferenceStorage. It sends HTTP failures to Bugsnag through
 * handleHttpException.
 */
package com.valvonix.data.interactor

import android.util.Log
import com.valvonix.data.model.UserSession
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.ApiAuth
import com.valvonix.server.request.RefreshTokenReq
import com.valvonix.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.utils.Utils
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Severity
import java.text.SimpleDateFormat
import java.util.Date
import org.joda.time.DateTime
import retrofit2.HttpException

abstract class BaseInteractor(
    private val errorHandler: ErrorHandler,
    private val apiAuth: ApiAuth,
    val preferenceStorage: PreferenceStorage,
    val sharedPreferencesStorage: SharedPreferencesStorage
) {

    /**
     * Any Exception from func skips Loaded and becomes State.Error through
     * errorHandler.proceedException. Callbacks invoked inside func therefore fire between Loading
     * and Loaded.
     */
    protected suspend fun execute(onState: (State) -> Unit, func: suspend () -> Unit) {
        try {
            onState(State.Loading)
            func.invoke()
            onState(State.Loaded)
        } catch (e: Exception) {
            e.printStackTrace()
            onState(State.Error(errorHandler.proceedException(e)))
        }
    }

    private fun handleHttpException(ex: HttpException) {
        // Attaches the request, network response, URL and local time under the "Http Exception"
        // tab; each is null when the response or its raw parts are absent. Returning true keeps
        // the event so it is sent.
        Bugsnag.notify(
            ex
        ) { event ->
            val request = ex.response()?.raw()?.request()?.toString()
            val response = ex.response()?.raw()?.networkResponse()?.toString()
            val url = ex.response()?.raw()?.request()?.url()?.toString()
            val dateFormat =
                SimpleDateFormat("dd.MM.yyyy HH:mm:ss")
            val date = Date()
            val dateString = dateFormat.format(date)
            event.addMetadata("Http Exception", "Request", request)
            event.addMetadata("Http Exception", "Response", response)
            event.addMetadata("Http Exception", "URL", url)
            event.addMetadata("Http Exception", "Date", dateString)
            event.severity = Severity.ERROR
            true
        }
    }

    private suspend fun tryRefreshToken(originalEx: Throwable, userSession: UserSession) {
        // Cleared first so a failure from an earlier attempt does not remain once this attempt
        // succeeds.
        Utils.tokenRefreshingException = null;
        try {
            Log.d("TAG_DEBUG", "update jwt originalEx: ${originalEx.message}")
            val req = RefreshTokenReq(userSession.refreshToken)
            val tokenResp = apiAuth.refreshToken(req)
            Log.d("TAG_DEBUG", "update jwt tokenResp received")
            val now = DateTime.now()
            Utils.tokenRefreshedTimestamp = now;
            preferenceStorage.refreshTime = now
            // Expiry is stored as absolute epoch millis, so expiresInSeconds 3600 stores roughly
            // now plus one hour. The stub flag carries over from the old session.
            preferenceStorage.userSession().set(
                UserSession(
                    tokenResp.accessToken,
                    tokenResp.refreshToken,
                    DateTime.now().plusSeconds(tokenResp.expiresInSeconds).millis
                ).also { it.stub = userSession.stub }
            )
        } catch (e: HttpException) {
            Log.d("TAG_DEBUG", "update jwt handleHttpException")
            handleHttpException(e)
            // if token is invalid, we need to clean up user session and force sign in
            if (e.code() == 400) {
                // clean up user session data and force sign in
                preferenceStorage.clearUserSettings()
                // On a 400 the stored settings are cleared and the caller receives the original
                // exception that led to the refresh. The Utils failure fields are not set in this
                // case.
                throw originalEx;
            }
            // For other HTTP codes, and likewise for any other exception below, the failure and
            // its time are recorded in Utils before the refresh error is rethrown.
            Utils.tokenRefreshingException = e
            Utils.tokenRefreshedTimestamp = DateTime.now();
            throw e;
        } catch (e: Exception) {
            Utils.tokenRefreshingException = e
            Utils.tokenRefreshedTimestamp = DateTime.now()
            throw e;
        }
    }

}

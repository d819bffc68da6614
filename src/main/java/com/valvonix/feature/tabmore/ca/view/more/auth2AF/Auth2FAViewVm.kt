/*
 * A view model for turning TOTP two-factor authentication on and off, exposing the current screen,
 * dialog, input fields and error flags as LiveData for the UI to observe. Navigating to the manual
 * view fetches a fresh secret, which enable2fa later sends back with the user's one-time key,
 * while disable2fa sends the password instead. A response code of 0 updates the stored session's
 * two-factor value and re-reads it into isTwoFactor, and code 1 raises a key or password error.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvonix.api.data.server.auth2FA.request.DisableTotpReq
import com.valvonix.api.data.server.auth2FA.request.EnableTotpReq
import com.valvonix.api.data.server.auth2FA.response.GenerateTotpSecretResp
import com.valvonix.core.data.model.TwoFactor
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.tabmore.ca.domain.interactor.Auth2FAInteractor

import kotlinx.coroutines.Job

class Auth2FAViewVm(
    val preferenceStorage: PreferenceStorage,
    private val auth2FAInteractor: Auth2FAInteractor,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.AUTH_2FA_CONFIRM_VIEW)
    }

    /**
     * Set only by a successful loadSecret, and enable2fa stops without calling the server while it
     * is null, so the manual view must have loaded a secret first.
     */
    var secretData: GenerateTotpSecretResp? = null
    private val _currentView = MutableLiveData<TwoFactorAuthView>(TwoFactorAuthView.ConfirmView)
    val currentView: LiveData<TwoFactorAuthView> = _currentView
    private val _showDialog = MutableLiveData<TwoFactorAuthDialog>(TwoFactorAuthDialog.Empty)
    val showDialog = _showDialog as LiveData<TwoFactorAuthDialog>

    private val _keyErrorCounter = MutableLiveData<Int>(0)
    val keyErrorCounter = _keyErrorCounter as LiveData<Int>

    private val _keyError = MutableLiveData<KeyError?>(null)
    val keyError = _keyError as LiveData<KeyError?>

    private val _passwordError = MutableLiveData<PasswordError?>(null)
    val passwordError = _passwordError as LiveData<PasswordError?>

    private val _isKeyErrorShow = MutableLiveData<Boolean>(false)
    val isKeyErrorShow = _isKeyErrorShow as LiveData<Boolean>
    private val _isPasswordErrorShow = MutableLiveData<Boolean>(false)
    val isPasswordErrorShow = _isPasswordErrorShow as LiveData<Boolean>

    val key = MutableLiveData<String>("")
    val secret = MutableLiveData<String>("")
    val password = MutableLiveData<String>("")
    /**
     * Read from the stored session once at construction, then refreshed only after a successful
     * enable or disable.
     */
    val isTwoFactor = MutableLiveData<Boolean>(isTwoFactorEnabled())
    private val _isDisableBtnPress = MutableLiveData<Boolean>(false)
    val isDisableBtnPress = _isDisableBtnPress as LiveData<Boolean>

    val isShowProgress = MutableLiveData<Boolean>(false)

    /**
     * Posts the destination first, then starts whatever loading it needs; in the shown code only
     * ManualView loads anything.
     */
    fun navigateTo(dist: TwoFactorAuthView) {
        _currentView.postValue(dist)
        startLoadData(dist)
    }

    fun startLoadData(dist: TwoFactorAuthView) {
        when (dist) {
            TwoFactorAuthView.ManualView -> loadSecret()
            else -> {
                // no-op
            }
        }
    }

    fun keyErrorReset() {
        _keyError.postValue(null)
        _isKeyErrorShow.postValue(false)
    }

    /**
     * The counter is updated through value rather than postValue, so the check on the next line
     * already sees the new count; the info dialog opens only when the count reaches exactly 2,
     * e.g. failures 1 and 3 show no dialog, failure 2 does.
     */
    private fun setKeyError(keyError: KeyError) {
        _keyError.postValue(keyError)
        _isKeyErrorShow.postValue(true)
        _keyErrorCounter.value = _keyErrorCounter.value?.plus(1)
        if (_keyErrorCounter.value == 2) showInfoDialog()
    }

    fun showInfoDialog(): Job = launch {
        _showDialog.value = TwoFactorAuthDialog.IncorrectKeyInfo
    }


    fun passwordErrorReset() {
        _passwordError.postValue(null)
        _isPasswordErrorShow.postValue(false)
    }

    private fun setPasswordError(passwordError: PasswordError) {
        _passwordError.postValue(passwordError)
        _isPasswordErrorShow.postValue(true)
    }

    /**
     * Only the TOTP value counts as enabled; any other stored value, including the one disable2fa
     * writes, reads as disabled.
     */
    fun isTwoFactorEnabled(): Boolean = preferenceStorage.userSession().get().twoFactor == TwoFactor.TOTP.value

    fun isDisableBtnPress(value: Boolean) {
        _isDisableBtnPress.postValue(value)
    }

    /**
     * Clears the old secret, typed key and key error before requesting, so no stale secret stays
     * visible. The whole response is kept because enable2fa also needs its signature and
     * generation time.
     */
    private fun loadSecret() {
        secret.postValue("")
        key.postValue("")
        keyErrorReset()
        launchRequest {
            val resp = auth2FAInteractor.generateTotpSecret()
            secret.postValue(resp.data.attributes.secret)
            secretData = resp
        }
    }

    fun enable2fa() {
        launchRequest {
            // A missing key or secret ends the request without calling the server.
            val otp = key.value ?: return@launchRequest
            val sData = secretData ?: return@launchRequest

            val req = EnableTotpReq(
                sData.data.attributes.secret,
                sData.data.attributes.signature,
                sData.data.attributes.generatedAt,
                otp
            )

            val responseCode = auth2FAInteractor.enable2FA(req)

            // Codes other than 0 and 1 leave every field unchanged.
            when (responseCode) {
                0 -> {
                    preferenceStorage.changeUserSessionTwoFactor(TwoFactor.TOTP.value)
                    isTwoFactor.postValue(isTwoFactorEnabled())
                    isDisableBtnPress(false)
                    _showDialog.postValue(TwoFactorAuthDialog.Enable2FA)
                    // startLoadData does nothing for ConfirmView, so returning there loads no
                    // data.
                    navigateTo(TwoFactorAuthView.ConfirmView)
                }
                1 -> {
                    setKeyError(KeyError.Invalid)
                }
            }
        }
    }

    fun disable2fa(password: String) {
        launchRequest {
            val req = DisableTotpReq(password)
            when (auth2FAInteractor.disable2FA(req)) {
                0 -> {
                    // Clearing the stored value makes isTwoFactorEnabled on the next line read
                    // false.
                    preferenceStorage.changeUserSessionTwoFactor("")
                    isTwoFactor.postValue(isTwoFactorEnabled())
                    _showDialog.postValue(TwoFactorAuthDialog.Disable2FA)
                    // Qualified because the parameter named password shadows this field; the input
                    // is cleared only on success.
                    this@Auth2FAViewVm.password.postValue("")
                    isDisableBtnPress(false)
                }
                1 -> {
                    setPasswordError(PasswordError.Invalid)
                }
            }
        }
    }
}

/*
 * Turns user actions and outcomes from the authentication flows into analytics events. These flows
 * are the biometric prompt, login, password change and reset, passcode creation and registration.
 * Each method builds one event name plus parameters and hands them to the shared
 * AnalyticsInteractor object. Two shapes recur: sendEventClicked takes a name, an optional source
 * screen and extra pairs, while sendEvent takes an AnalyticsEvent kind and an ArrayMap keyed by
 * AnalyticsFields values. Apart from the AppsFlyer call, every such map carries NAME and FROM. No
 * state changes between calls, so methods can be called in any order, and only registration
 * success fans out to several events and providers.
 */
package com.valvonix.auth.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.auth.domain.entity.ChangePasswordError
import com.valvonix.auth.domain.repository.remote.request.TradingPlatform
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

/**
 * Holds only a constant screen label and a reference to the shared analytics object, so separate
 * instances behave identically.
 */
class AuditForAuthInteractor {

  /**
   * A literal label used as FROM by the passcode events and by the captcha screen event, unlike
   * the other screens, which come from AnalyticsPropertyScreen entries.
   */
  private val passCodeSetScreen: String = "Passcode Set Screen"

  /**
   * A bare type name used as a value resolves to an object declaration or companion object, so
   * every instance of this class reports through the same AnalyticsInteractor, not a new one.
   */
  private val analyticsInteractor = AnalyticsInteractor

  fun biometricOnClickCancel() {
    // Cancel and OK share the event name and differ only in the state string: "0" for cancel, "1"
    // for OK.
    analyticsInteractor.sendEventClicked("give_access_biometry", extraProperties = listOf("biomaetry_state" to "0"))
  }

  fun biometricOnClickOk() {
    analyticsInteractor.sendEventClicked("give_access_biometry", extraProperties = listOf("biomaetry_state" to "1"))
  }

  fun changePasswordEventError(error: ChangePasswordError) {
    // Builds the ERROR_ID/ERROR_TYPE pair. For Unknown the id is the simple class name of the
    // wrapped error, so a wrapped IllegalStateException gives ("IllegalStateException", "Unknown
    // error"). Any other subtype reports its own simple class name with "Server error", so
    // renaming a ChangePasswordError subclass changes the reported id.
    val typeAndIdError = when(error) {
      is ChangePasswordError.Unknown -> error.error.javaClass.simpleName to "Unknown error"
      else -> error::class.java.simpleName to "Server error"
    }

    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "change_password_error",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.CHANGE_PASSWORD_SCREEN.screenNameUniversal,
        AnalyticsFields.ERROR_ID.value to typeAndIdError.first,
        AnalyticsFields.ERROR_TYPE.value to typeAndIdError.second
      )
    )
  }

  fun changePasswordEventSuccess() {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "change_password_confirm",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.CHANGE_PASSWORD_SCREEN.screenNameUniversal
      )
    )
  }

  fun changePasswordOnClickConfirmBtn() {
    analyticsInteractor.sendEventClicked("confirm_password")
  }

  fun changePasswordOnClickShowPassword(isShowPassword: Boolean) {
    // State goes out as the string "1" or "0", whereas the registration agreement toggle sends the
    // numbers 1 or 0. Keep each type when changing either.
    analyticsInteractor.sendEventClicked("show_password", extraProperties = listOf(AnalyticsFields.STATE.value to if (isShowPassword) "1" else "0"))
  }

  fun changePasswordOnFocusChangedConfirmPassword() {
    analyticsInteractor.sendEventClicked("repeat_new_password")
  }

  fun changePasswordOnFocusChangedCurrentPassword() {
    analyticsInteractor.sendEventClicked("input_old_password")
  }

  fun changePasswordOnFocusChangedNewPassword() {
    analyticsInteractor.sendEventClicked("input_new_password")
  }

  fun changePasswordOnShowErrorBlock() {
    // Uses OPEN_SCREEN rather than EVENT, so this error signal is a different event kind from
    // changePasswordEventError's.
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.OPEN_SCREEN, params = arrayMapOf(
        AnalyticsFields.NAME.value to "error_change_password",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.CHANGE_PASSWORD_SCREEN.screenNameUniversal,
      )
    )
  }

  fun loginOnAuth() {
    // Login success goes only through sendFirebaseEvent, with no parameters, while failures use
    // sendEvent in loginOnAuthError.
    analyticsInteractor.sendFirebaseEvent(AnalyticsEvent.LOG_IN)
  }

  /**
   * Both error strings are passed through as given; nothing is derived from an exception class
   * here.
   */
  fun loginOnAuthError(errorType: String, errorId: String) {
    analyticsInteractor.sendEvent(
      AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "login_error",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal,
        AnalyticsFields.ERROR_TYPE.value to errorType,
        AnalyticsFields.ERROR_ID.value to errorId
      )
    )
  }

  fun loginOnClickForgotPassword() {
    // The second positional argument is the FROM screen, matching the named from parameter used in
    // onClickGoogleSSOEvent.
    analyticsInteractor.sendEventClicked("reset password", AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal)
  }

  fun loginOnClickLoginBtn(email: String) {
    analyticsInteractor.sendEventClicked("login", AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal, listOf(AnalyticsFields.EMAIL.value to email))
  }

  fun loginOnOpenScreenCaptcha() {
    analyticsInteractor.sendEvent(
      AnalyticsEvent.OPEN_SCREEN, params = arrayMapOf(
        AnalyticsFields.NAME.value to "captcha",
        AnalyticsFields.FROM.value to passCodeSetScreen
      )
    )
  }

  /**
   * stateVisible is forwarded as an Int without mapping, so callers decide the encoding.
   */
  fun onChangeVisiblePassword(stateVisible: Int) {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "Show Password",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal,
        AnalyticsFields.STATE.value to stateVisible
      )
    )
  }

  fun onClickGoogleSSOEvent(from: String, type: String? = null) {
    // With type null the extra list is empty; with type "popup" it becomes [("type", "popup")].
    // The key is the literal "type", not read from AnalyticsFields.
    analyticsInteractor.sendEventClicked(name = "google_auth", from = from, extraProperties = type?.let { arrayListOf("type" to it) } ?: arrayListOf())
  }

  /**
   * Both the event name and the screen come from the caller, so this method fixes neither value.
   */
  fun onFocusChangeLoginField(fieldName: String, screenFrom: String) {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to fieldName,
        AnalyticsFields.FROM.value to screenFrom,
      )
    )
  }

  /**
   * This and the other passcode events report FROM as passCodeSetScreen and differ in name, and
   * for the confirmation screen also in event kind.
   */
  fun pinConfirmPinsAreCorrectEvent() {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "passcode_confirm",
        AnalyticsFields.FROM.value to passCodeSetScreen
      )
    )
  }

  fun pinConfirmScreenOpenScreenEvent() {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.OPEN_SCREEN, params = arrayMapOf(
        AnalyticsFields.NAME.value to "passcode_confirmation",
        AnalyticsFields.FROM.value to passCodeSetScreen
      )
    )
  }

  fun pinCreateErrorCodeNotMatch() {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "passcode_error",
        AnalyticsFields.FROM.value to passCodeSetScreen
      )
    )
  }

  fun pinCreateOnClickBtnExit() {
    analyticsInteractor.sendEventClicked("logout_enter_code", passCodeSetScreen)
  }

  fun pinSettingPinCodesEvent() {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "passcode_send",
        AnalyticsFields.FROM.value to passCodeSetScreen
      )
    )
  }

  fun registrationAccountType(type: String) {
    // Sends EVENT, while registrationChangeAccountType sends the same name and fields as CLICKED,
    // so the kind depends on which method is called. Kotlin lowercase() uses the invariant locale,
    // so "Demo" becomes "demo".
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "Change Account type",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
        AnalyticsFields.TYPE.value to type.lowercase()
      )
    )
  }

  fun registrationChangeAccountType(type: String) {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.CLICKED, params = arrayMapOf(
        AnalyticsFields.NAME.value to "Change Account type",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
        AnalyticsFields.TYPE.value to type.lowercase()
      )
    )
  }

  fun registrationCheckAgreement(isChecked: Boolean, type: String) {
    // The clicked variant of the agreement toggle, with state sent as Int 1 or 0;
    // registrationCheckAgreementEvent sends the same data as an EVENT map.
    analyticsInteractor.sendEventClicked(
      from = AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
      name = "Change T&C selector",
      extraProperties = listOf(AnalyticsFields.STATE.value to if (isChecked) 1 else 0, AnalyticsFields.TYPE.value to type.lowercase()),
    )
  }

  fun registrationCheckAgreementEvent(isChecked: Boolean, type: String) {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "Change T&C selector",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
        AnalyticsFields.TYPE.value to type.lowercase(),
        AnalyticsFields.STATE.value to if (isChecked) 1 else 0
      )
    )
  }

  fun registrationFailOnCreateAccount(errorId: String, errorName: String) {
    // Failure uses the ERROR_NAME key, where the login and password errors use ERROR_TYPE.
    analyticsInteractor.sendEvent(
      AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "New Trading Account Opened Fail",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
        AnalyticsFields.ERROR_ID.value to errorId,
        AnalyticsFields.ERROR_NAME.value to errorName,
      )
    )
  }

  fun registrationOnClickShowPartnerCode(type: String) {
    analyticsInteractor.sendEventClicked(name = "Enter Partner Code", from = AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal, extraProperties = listOf(
      AnalyticsFields.TYPE.value to type.lowercase()
    ))
  }

  fun registrationOnClickTerms(type: String) {
    analyticsInteractor.sendEventClicked(name = "Open Client Agreement Screen", from = AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal, extraProperties = listOf(
      AnalyticsFields.TYPE.value to type.lowercase()
    ))
  }

  fun registrationOnCountryCodeChange(oldCountryCodeISO: String, newCountryCodeISO: String) {
    // Both codes are sent, so the change reads as a transition, for example OLD_COUNTRY "DE" and
    // NEW_COUNTRY "FR".
    analyticsInteractor.sendEvent(
      AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "Change Country",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
        AnalyticsFields.OLD_COUNTRY.value to oldCountryCodeISO,
        AnalyticsFields.NEW_COUNTRY.value to newCountryCodeISO
      )
    )
  }

  /**
   * One success produces four sends in this order: the general event with the uuid, an AppsFlyer
   * REGISTRATION_SDK event, a Firebase event chosen by isDemo, then Firebase APP_CREATE_ACCOUNT.
   */
  fun registrationOnCreateAccount(isDemo: Boolean, platform: TradingPlatform, uuid: String) {
    analyticsInteractor.sendEvent(
      AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to "New Trading Account Opened Success",
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
        AnalyticsFields.UUID.value to uuid,
      )
    )
    // The uuid is nested as a map under customData, so this params map holds a Map value rather
    // than the flat strings used elsewhere.
    analyticsInteractor.sendEvent(AnalyticsEvent.REGISTRATION_SDK, provider = AnalyticProvider.AppsFlyer, params = arrayMapOf(
      // AppsFlyer specific event's property
      "customData" to mapOf("uuid" to uuid)
    ))
    // isDemo true selects CREATE_DEMO_ACCOUNT and false selects CREATE_REAL_ACCOUNT; the
    // APP_CREATE_ACCOUNT send that follows happens in both cases.
    analyticsInteractor.sendFirebaseEvent(if (isDemo) AnalyticsEvent.CREATE_DEMO_ACCOUNT else AnalyticsEvent.CREATE_REAL_ACCOUNT)
    analyticsInteractor.sendFirebaseEvent(AnalyticsEvent.APP_CREATE_ACCOUNT)
  }

  fun registrationOnFocusField(fieldName: String, type: String) {
    analyticsInteractor.sendEvent(
      event = AnalyticsEvent.EVENT, params = arrayMapOf(
        AnalyticsFields.NAME.value to fieldName,
        AnalyticsFields.FROM.value to AnalyticsPropertyScreen.REGISTRATION_VIEW.screenNameUniversal,
        AnalyticsFields.TYPE.value to type.lowercase()
      )
    )
  }

  fun resetPasswordOnClickSend(email: String) {
    // Shares the login screen as FROM with the forgot-password click and attaches the email
    // entered for the reset.
    analyticsInteractor.sendEventClicked("reset password email sent", AnalyticsPropertyScreen.LOGIN_VIEW.screenNameUniversal, listOf(AnalyticsFields.EMAIL.value to email))
  }

}

/*
 * Turns user actions and results in the profile verification flows (ID documents, email, phone,
 * risk agreement, the extra verification banner) into analytics events, with one public method per
 * event. Each method builds its own parameters and sends them at once: either an ArrayMap of field
 * keys to values for AnalyticsInteractor.sendEvent, or a list of extra pairs for sendEventClicked.
 * Methods return nothing. The only shared state is the collaborators and the two email values
 * captured when the instance is built, so the methods can be called in any order. The phone events
 * reread the profile on every call, and onSendEmailClick must run inside a coroutine because it
 * collects a flow.
 */
package com.valvonix.feature.profile.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.feature.phonecard.domain.interactor.PhoneInteractor
import com.valvonix.feature.profile.domain.entity.DeliveryMethod
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuditVerificationInteractor : KoinComponent {
    /**
     * Resolved through Koin's lazy inject, so the lookup happens the first time a phone event
     * reads the profile, not at construction.
     */
    private val profileInteractor: ProfileInteractor by inject()
    /**
     * Used only to derive ISO country codes from full phone numbers in the two phone change
     * events.
     */
    private val phoneInteractor = PhoneInteractor()

    /**
     * Click name sent by profileOnClickDocumentItem.
     */
    private val documentVerification = "document_verification"
    /**
     * Referenced without construction, unlike the neighbouring collaborators. Every local user
     * data read in this class goes through it.
     */
    private val userDataInteractor = UserDataInteractor
    private val userDataStoreInteractor = UserDataStoreInteractor()

    /**
     * Both emails are read once, when the instance is created, and may be null. The email confirm
     * success and error events send these captured values, so an email that changes later is not
     * reflected until a new instance is made.
     */
    private val emailOrder = userDataInteractor.getUserDataLocal()?.data?.attributes?.emailOrder?.email
    private val emailIdentify =
        userDataInteractor.getUserDataLocal()?.data?.attributes?.emailIdentity?.email

    // Analytics value of the chosen code delivery method
    private fun mapToString(deliveryMethod: DeliveryMethod?): String {
        // The when covers every constant of the nullable enum plus null, so adding a
        // DeliveryMethod constant will not compile until it is mapped here. A null method is
        // reported as "none".
        return when (deliveryMethod) {
            DeliveryMethod.SMS -> "sms"
            DeliveryMethod.PHONE -> "call"
            null -> "none"
        }
    }

    /**
     * Only params is named, so the provider is left to sendEvent's default. The support contact
     * events below instead pass AnalyticProvider.Firebase explicitly.
     */
    fun auditClickedToDepositOnSuccessBS() {
            val map = arrayMapOf<String, Any?>(
                    AnalyticsFields.NAME.value to "deposit",
                    AnalyticsFields.FROM.value to "ID Verification Success Screen"
            )
            AnalyticsInteractor.sendEvent(AnalyticsEvent.CLICKED, params = map)
        }

    /**
     * Sent as a click event, while the matching open of the same screen below is sent as
     * OPEN_SCREEN.
     */
    fun auditCloseIDVerificationSuccessScreen() {
        val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "close ID Verification Success Screen"
        )
        AnalyticsInteractor.sendEvent(AnalyticsEvent.CLICKED, params = map)
    }

    fun auditOpenIdVerificationSuccessScreen() {
            val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "ID Verification Success Screen"
            )
            AnalyticsInteractor.sendEvent(AnalyticsEvent.OPEN_SCREEN, params = map)
        }

    /**
     * Shares its screen label with the submit and checkbox events for the risk agreement, and
     * differs only in the click name.
     */
    fun clickClientAgreementClose() {
        AnalyticsInteractor.sendEventClicked(
            "verification_about_risks_close",
            "Verification Screen"
        )
    }

    fun clickClientAgreementSubmit() {
        AnalyticsInteractor.sendEventClicked(
            "verification_about_risks_send",
            "Verification Screen"
        )
    }

    /**
     * Identical to clickTelegramOnChangeDocumentBS except for the TYPE value. The FROM label
     * matches the screen name opened in profileNavigateToChangeDocumentVerification.
     */
    fun clickEmailOnChangeDocumentBS() {
        val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "Contact Support",
                AnalyticsFields.FROM.value to "Successful Verification Alert",
                AnalyticsFields.TYPE.value to "email"
        )
        AnalyticsInteractor.sendEvent(AnalyticsEvent.CLICKED, AnalyticProvider.Firebase, map)
    }

    /**
     * Unlike the captured fields, these values are read fresh on each call, and a missing value
     * becomes "unverified". For example, with an order email present and no identity email, the
     * event carries the order email and "unverified".
     */
    fun clickEmailVerifyOrder() {
        val emailOrder =
            userDataInteractor.getUserDataLocal()?.data?.attributes?.emailOrder?.email ?: "unverified"
        val emailIdentify =
            userDataInteractor.getUserDataLocal()?.data?.attributes?.emailIdentity?.email
                ?: "unverified"
        val props = listOf(
                AnalyticsFields.EMAIL_ORDER.value to emailOrder,
                AnalyticsFields.EMAIL_IDENTIFY.value to emailIdentify
        )
        AnalyticsInteractor.sendEventClicked(
            "Email Verification",
            "Verification Screen",
            extraProperties = props
        )
    }

    /**
     * The screen label comes from AnalyticsPropertyScreen, not from the literal "Verification
     * Screen" used by most other verification clicks.
     */
    fun clickOnDocumentResend() {
        AnalyticsInteractor.sendEventClicked(
            "document_verification_resend",
            AnalyticsPropertyScreen.DOCUMENT_VERIFY_SCREEN.screenNameUniversal
        )
    }

    /**
     * The checkbox state is sent as "on" or "off" under the "status" key, which is written as a
     * literal rather than taken from AnalyticsFields.
     */
    fun clickOnVerificationAboutRisksCheckbox(isChecked: Boolean) {
        AnalyticsInteractor.sendEventClicked(
            "verification_about_risks_checkbox",
            "Verification Screen",
            extraProperties = listOf("status" to if (isChecked) "on" else "off")
        )
    }

    /**
     * Same key set as the email contact click, targeted explicitly at AnalyticProvider.Firebase.
     */
    fun clickTelegramOnChangeDocumentBS() {
        val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "Contact Support",
                AnalyticsFields.FROM.value to "Successful Verification Alert",
                AnalyticsFields.TYPE.value to "telegram"
        )
       AnalyticsInteractor.sendEvent(AnalyticsEvent.CLICKED, AnalyticProvider.Firebase, map)
    }

    /**
     * The email values come from the fields captured at construction. They may go out as null,
     * with no "unverified" fallback. The error code and body are passed through as given.
     */
    fun emailVerificationConfirmErrorEvent(errorCode: String, errorBody: String) {
        val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "email_verification_error",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
                AnalyticsFields.EMAIL_ORDER.value to emailOrder,
                AnalyticsFields.EMAIL_IDENTIFY.value to emailIdentify,
                AnalyticsFields.ERROR_ID.value to errorCode,
                AnalyticsFields.ERROR_BODY.value to errorBody
        )
       AnalyticsInteractor.sendEvent(AnalyticsEvent.EVENT, params = map)
    }

    /**
     * Same keys as the error event without the two error fields, so success and failure can be
     * compared on the same email properties.
     */
    fun emailVerificationConfirmSuccessEvent() {
            val map = arrayMapOf<String, Any?>(
                    AnalyticsFields.NAME.value to "email_verification_confirm",
                    AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
                    AnalyticsFields.EMAIL_ORDER.value to emailOrder,
                    AnalyticsFields.EMAIL_IDENTIFY.value to emailIdentify,
            )
            AnalyticsInteractor.sendEvent(AnalyticsEvent.EVENT, params = map)
        }

    /**
     * Only the click name is passed. Any screen label comes from sendEventClicked's own defaults.
     */
    fun extraVerificationBSOnClickClose() {
        AnalyticsInteractor.sendEventClicked(
            "close_banner_verification_add",
        )
    }

    fun extraVerificationBSOnClickVerification() {
        AnalyticsInteractor.sendEventClicked(
            "banner_verification_add",
        )
    }

    /**
     * Goes through sendFirebaseEvent, not the ArrayMap path, and carries no parameters.
     */
    fun getIdVerificationFlowComplete() {
        AnalyticsInteractor.sendFirebaseEvent(AnalyticsEvent.APPLICATION_DOCUMENT)
    }

    /**
     * A new VerificationEmailInteractor is created on every call, and only the first value of its
     * flow is taken. If the flow completes empty or its first value is null, no event is sent.
     * Otherwise the old identity email is paired with the new address.
     */
    suspend fun onSendEmailClick(newEmail: String) {
            val oldEmail = VerificationEmailInteractor().getData().firstOrNull()
            oldEmail?.let {
                val props = listOf(
                    AnalyticsFields.EMAIL_OLD.value to oldEmail.emailIdentity,
                    AnalyticsFields.EMAIL_NEW.value to newEmail
                )
                AnalyticsInteractor.sendEventClicked(
                    "Send Email Change Link",
                    AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
                    extraProperties = props,
                )
            }
        }

    fun phoneConfirmClickedContactSupportPhoneConfirmation() {
        AnalyticsInteractor.sendEventClicked(
            "Contact Support",
            AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
        )
    }

    /**
     * The ordered phone number is read from the profile at call time and may be null. The delivery
     * method goes through mapToString, so PHONE is reported as "call" and SMS as "sms".
     */
    fun phoneConfirmOnClickResendCode(deliveryMethod: DeliveryMethod?) {
        val phoneOrder = profileInteractor.profile?.data?.attributes?.phoneOrder?.number
        AnalyticsInteractor.sendEventClicked(
            "phone_verification_resend",
            AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
            extraProperties = listOf(
                    AnalyticsFields.VERIFIED_TYPE.value to mapToString(deliveryMethod),
                    AnalyticsFields.PHONE_ORDER.value to phoneOrder
            )
        )
    }

    /**
     * One of three phone events (send, error, confirm) with the same base keys, so the stages of
     * one attempt line up in analytics.
     */
    fun phoneConfirmSendConfirmRequest(deliveryMethod: DeliveryMethod?) {
        val phoneOrder = profileInteractor.profile?.data?.attributes?.phoneOrder?.number
        val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "phone_verification_send",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
                AnalyticsFields.VERIFIED_TYPE.value to mapToString(deliveryMethod),
                AnalyticsFields.PHONE_ORDER.value to phoneOrder
        )
        AnalyticsInteractor.sendEvent(AnalyticsEvent.EVENT, params = map)
    }

    /**
     * The old country is derived from the full old number, while the new one is the ISO code the
     * caller already chose.
     */
    fun phoneNewOnClickSend(oldPhone: String, newCountryCodeISO: String) {
        AnalyticsInteractor.sendEventClicked(
                "Phone Changed Send",
                AnalyticsPropertyScreen.PHONE_NEW_SCREEN.screenNameUniversal,
                extraProperties = listOf(
                    AnalyticsFields.OLD_COUNTRY.value to phoneInteractor.getCountryCodeISOByPhone(
                            oldPhone
                    ),
                    AnalyticsFields.NEW_COUNTRY.value to newCountryCodeISO
                )
        )
    }

    /**
     * Both ISO codes are supplied by the caller, so no phone parsing happens here.
     */
    fun phoneNewOnCountryCodeChange(oldCountryCodeISO: String, newCountryCodeISO: String) {
        AnalyticsInteractor.sendEventClicked(
                "Country Changed",
                AnalyticsPropertyScreen.PHONE_NEW_SCREEN.screenNameUniversal,
                extraProperties = listOf(
                        AnalyticsFields.OLD_COUNTRY.value to oldCountryCodeISO,
                        AnalyticsFields.NEW_COUNTRY.value to newCountryCodeISO
                )
        )
    }

    /**
     * Unlike phoneNewOnClickSend, both countries are derived from full numbers. The parameters are
     * (newPhone, oldPhone), the reverse of the usual old-then-new order, so callers must pass them
     * in that order.
     */
    fun phoneVerificationEventNumberChanged(newPhone: String, oldPhone: String) {
            val map = arrayMapOf<String, Any?>(
                    AnalyticsFields.NAME.value to "Phone Changed",
                    AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PHONE_NEW_SCREEN.screenNameUniversal,
                    AnalyticsFields.OLD_COUNTRY.value to phoneInteractor.getCountryCodeISOByPhone(oldPhone),
                    AnalyticsFields.NEW_COUNTRY.value to phoneInteractor.getCountryCodeISOByPhone(newPhone)
            )
           AnalyticsInteractor.sendEvent(AnalyticsEvent.EVENT, params = map)
        }

    /**
     * Adds ERROR_NAME to the base phone keys. It may be null when the caller has no error name.
     */
    fun phoneVerificationEventSendCodeError(deliveryMethod: DeliveryMethod?, errorName: String?) {
        val phoneOrder = profileInteractor.profile?.data?.attributes?.phoneOrder?.number
        val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "phone_verification_error",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
                AnalyticsFields.VERIFIED_TYPE.value to mapToString(deliveryMethod),
                AnalyticsFields.PHONE_ORDER.value to phoneOrder,
                AnalyticsFields.ERROR_NAME.value to errorName
        )
       AnalyticsInteractor.sendEvent(AnalyticsEvent.EVENT, params = map)
    }

    fun phoneVerificationEventSendCodeSuccess(deliveryMethod: DeliveryMethod?) {
        val phoneOrder =
            profileInteractor.profile?.data?.attributes?.phoneOrder?.number
        val map = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "phone_verification_confirm",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
                AnalyticsFields.VERIFIED_TYPE.value to mapToString(deliveryMethod),
                AnalyticsFields.PHONE_ORDER.value to phoneOrder
        )
        AnalyticsInteractor.sendEvent(AnalyticsEvent.EVENT, params = map)
    }

    fun phoneVerifyOnClickVerify() {
        AnalyticsInteractor.sendEventClicked(
            "Enter Code",
            AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
        )
    }

    /**
     * Reported as a screen open, sent explicitly to Firebase. The name equals the FROM label of
     * both support contact clicks.
     */
    fun profileNavigateToChangeDocumentVerification() {
        val map = arrayMapOf<String, Any?>(
            AnalyticsFields.NAME.value to "Successful Verification Alert"
        )
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            AnalyticProvider.Firebase,
            map
        )
    }

    /**
     * Uses the documentVerification field as the click name.
     */
    fun profileOnClickDocumentItem() {
        AnalyticsInteractor.sendEventClicked(
            documentVerification,
            "Verification Screen",
        )
    }

    fun profileOnClickPaymentMethodItem() {
        AnalyticsInteractor.sendEventClicked(
            "verification_pm",
            "Verification Screen"
        )
    }

    fun profileOnClickPhoneItem() {
        AnalyticsInteractor.sendEventClicked(
            "Phone Verification",
            AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
        )
    }

    fun resendVerificationEmail() {
        AnalyticsInteractor.sendEventClicked(
            "Resend verification email",
            AnalyticsPropertyScreen.PROFILE_SCREEN.screenNameUniversal,
        )
    }

    fun verificationDocumentReviewOpenEvent() {
            val map = arrayMapOf<String, Any?>(
                    AnalyticsFields.NAME.value to "ready_document_verification",
                    AnalyticsFields.FROM.value to "Verification Screen"
            )
           AnalyticsInteractor.sendEvent(AnalyticsEvent.OPEN_SCREEN, params = map)
        }

    /**
     * Name, last name and uid are sent under literal keys rather than AnalyticsFields. User data
     * is read twice, and any missing attribute is sent as a null value, not omitted.
     */
    fun verificationDocumentsConfirmed() {
        val ru = userDataInteractor.getUserDataLocal()?.data?.attributes?.name
        val surname = userDataInteractor.getUserDataLocal()?.data?.attributes?.lastName
        val uid = userDataStoreInteractor.uid
        val map = arrayMapOf<String, Any?>(
            AnalyticsFields.NAME.value to "document_verification_verification",
            AnalyticsFields.FROM.value to "Verification Screen",
            "regName" to ru,
            "regSurname" to surname,
            "userUUID" to uid
        )
        AnalyticsInteractor.sendEvent(AnalyticsEvent.EVENT, params = map)
    }
}

/*
 * Wraps the phone-verification API for changing a user's phone number and turns its response flows
 * into domain values. sendNewPhone creates an order and emits its id. requestConfirmationCode and
 * confirmCode act on an order by its id. Both info calls build PhoneConfirmInfo through the two
 * mappers. Those mappers share the delivery-method parsing and take the cooldown and attempt
 * limits from the response meta rather than the attributes.
 */
package com.valvonix.feature.profile.domain.repository.remote

import com.valvonix.domain.base.data.network.request.Request
import com.valvonix.domain.base.data.network.request.RequestData
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.profile.domain.entity.DeliveryMethod
import com.valvonix.feature.profile.domain.entity.PhoneConfirmInfo
import com.valvonix.feature.profile.domain.repository.remote.request.CreatePhoneRequestAttribute
import com.valvonix.feature.profile.domain.repository.remote.request.PhoneConfirmCodeRequestAttribute
import com.valvonix.feature.profile.domain.repository.remote.response.PhoneConfirmInfoAttribute
import com.valvonix.feature.profile.domain.repository.remote.response.PhoneConfirmInfoMeta
import com.valvonix.feature.profile.domain.repository.remote.response.SendConfirmationCodeAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class VerificationPhoneRemoteRepository : KoinComponent {

    /**
     * Resolved lazily by Koin on first access, so a binding for ApiVerificationPhone must exist
     * before any method here is called, or that first call fails.
     */
    private val api: ApiVerificationPhone by inject()

    /**
     * The body is sent under the type "create_phone_order", with the user uid and the new number
     * as attributes.
     */
    fun sendNewPhone(userUid: String, newPhoneNumber: String) =
        api.phoneCreate(
            Request(
                RequestData("create_phone_order",
                    CreatePhoneRequestAttribute(userUid, newPhoneNumber)
                )
            )
        ).map {
            // Only the order id from the response data is emitted, and the rest of the payload is
            // dropped.
            it.data.id
        }

    /**
     * Each emission of the API flow becomes one PhoneConfirmInfo, with attributes from the
     * response data and limits from its meta.
     */
    fun getPhoneConfirmInfo(): Flow<PhoneConfirmInfo> =
        api.getPhoneConfirmInfo()
            .map { response ->
                mapInfoAttributeToPhoneConfirmInfo(
                    attributes = response.data.attributes,
                    meta = response.meta
                )
            }

    /**
     * The first four arguments are positional: the send time parsed by DateTimeInteractor, the
     * attempts, the send cooldown and the expired flag. Both the current and the next delivery
     * method go through the same string parsing.
     */
    internal fun mapInfoAttributeToPhoneConfirmInfo(
        attributes: PhoneConfirmInfoAttribute,
        meta: PhoneConfirmInfoMeta
    ) = PhoneConfirmInfo(DateTimeInteractor.mapToDate(attributes.sentAt),
        attributes.attempts,
        attributes.remainingCodeSendCooldown,
        attributes.expired,
        otpDeliveryMethod = attributes.otpDeliveryMethod.mapToDeliveryMethod(),
        nextOtpDeliveryMethod = attributes.nextOtpDeliveryMethod.mapToDeliveryMethod(),
        remainingOtpRequests = attributes.remainingOtpRequests,
        remainingOtpRequestsForMethod = attributes.remainingOtpRequestsForMethod,
        remainingCodeVerificationAttempts = attributes.remainingCodeVerificationAttempts,
        codeSendCooldown = meta.codeSendCooldown,
        codeVerificationAttempts = meta.codeVerificationAttempts
    )

    /**
     * The send-code response has no expiry flag and no next delivery method, so expired is always
     * false and nextOtpDeliveryMethod is always null here.
     */
    internal fun mapSendConfirmationCodeAttributeToPhoneConfirmInfo(
        attributes: SendConfirmationCodeAttribute,
        meta: PhoneConfirmInfoMeta
    ) = PhoneConfirmInfo(DateTimeInteractor.mapToDate(attributes.codeSentAt),
        attributes.attempts,
        attributes.remainingCodeSendCooldown,
        false,
        otpDeliveryMethod = attributes.otpDeliveryMethod.mapToDeliveryMethod(),
        nextOtpDeliveryMethod = null,
        remainingOtpRequests = attributes.remainingOtpRequests,
        remainingOtpRequestsForMethod = attributes.remainingOtpRequestsForMethod,
        remainingCodeVerificationAttempts = attributes.remainingCodeVerificationAttempts,
        codeSendCooldown = meta.codeSendCooldown,
        codeVerificationAttempts = meta.codeVerificationAttempts
    )

    /**
     * Matching is case-insensitive, so "SMS" and "sms" both give SMS, and "call_password" gives
     * PHONE. A null or unrecognised value yields null instead of an error.
     */
    private fun String?.mapToDeliveryMethod(): DeliveryMethod? =
        when (this?.lowercase()) {
            "sms" -> DeliveryMethod.SMS
            "call_password" -> DeliveryMethod.PHONE
            else -> null
        }

    /**
     * This follows the same shape as getPhoneConfirmInfo but reads the send-code response, so it
     * uses the send-code mapper.
     */
    fun requestConfirmationCode(orderId: String) =
        api.requestConfirmationCode(orderId)
            .map { response ->
                mapSendConfirmationCodeAttributeToPhoneConfirmInfo(
                    attributes = response.data.attributes,
                    meta = response.meta
                )
            }

    /**
     * The code is sent under the type "confirm_phone_order". The final map discards the response,
     * so callers only see a Unit emission when the call succeeds.
     */
    fun confirmCode(orderId: String, code: String) = api.confirmCode(
        orderId,
        Request(
            RequestData("confirm_phone_order",
                PhoneConfirmCodeRequestAttribute(code)
            )
        )
    ).map {}
}

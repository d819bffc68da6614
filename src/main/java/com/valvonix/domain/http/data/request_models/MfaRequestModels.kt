/*
 * Marker request models for starting TOTP and phone-verification MFA flows.
 */
package com.valvonix.domain.http.data.request_models

internal sealed interface MfaRequestModels : RequestModel {
    data object TotpBegin : MfaRequestModels
    data object PhoneVerificationBegin : MfaRequestModels
}

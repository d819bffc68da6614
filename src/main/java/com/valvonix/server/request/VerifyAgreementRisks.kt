/*
 * Carries the customer agreement flag, which Gson writes under the key
 * customer_agreement_accepted.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

data class VerifyAgreementRisks(@SerializedName("customer_agreement_accepted") val customerAgreementAccepted: Boolean)

/*
 * Holds the Gson-mapped model of a payment method response, nested as PaymentMethod, then Data,
 * then Attributes, then AccountDetail, then AccountData. Gson reads each level into the next class
 * down by property type. Properties without @SerializedName take their JSON key from the Kotlin
 * property name, so renaming them changes the key that is read. Nullable types mark values the
 * parser accepts as absent or null.
 */
package com.valvonix.feature.common.ca.data.server.response.payment_methods

import com.google.gson.annotations.SerializedName

/**
 * Declares no members of its own and only groups the nested classes under one name.
 */
class PaymentMethodsResponse {

    /**
     * Wraps the payload in a single "data" object, the way a JSON:API document wraps its resource.
     */
    data class PaymentMethod(@SerializedName("data") val data: Data) {

        /**
         * id and type sit beside attributes, following the JSON:API resource layout.
         */
        data class Data(
            @SerializedName("id") val id: String,
            @SerializedName("type") val type: String,
            @SerializedName("attributes") val attributes: Attributes
        ) {

            /**
             * deleted, editable, deletable, subtype, adapter, number, name, beneficiary, bik,
             * city, code, currency and comment have no annotation, so their keys come from the
             * property names. Every field except the first two and those three flags may be null.
             */
            data class Attributes(
                @SerializedName("owner_uuid") val ownerUuid: String,
                @SerializedName("status") val status: String,
                @SerializedName("icon_url") val iconUrl: String?,
                val deleted: Boolean,
                val editable: Boolean,
                val deletable: Boolean,
                @SerializedName("possible_events") val possibleEvents: List<String>?,
                val subtype: String?,
                val adapter: String?,
                val number: String?,
                val name: String?,
                @SerializedName("swift_code") val swiftCode: String?,
                val beneficiary: String?,
                @SerializedName("billing_address") val billingAddress: String?,
                val bik: String?,
                val city: String?,
                val code: String?,
                @SerializedName("correspondent_account") val correspondentAccount: String?,
                @SerializedName("lic_account_number") val licAccountNumber: String?,
                @SerializedName("card_number") val cardNumber: String?,
                @SerializedName("sur_name") val surName: String?,
                @SerializedName("details_of_payment") val detailsOfPayment: String?,
                @SerializedName("sberbank_otdel") val sberBankOtdel: String?,
                @SerializedName("sberbank_city") val sberBankCity: String?,
                @SerializedName("payment_provider") val paymentProvider: String?,
                @SerializedName("expiration_month") val expirationMonth: String?,
                @SerializedName("expiration_year") val expirationYear: String?,
                @SerializedName("cardholder_full_name") val cardholderFullName: String?,
                val currency: String?,
                val comment: String?,
                @SerializedName("fa_comment_translation") val faCommentTranslation: String?,
                @SerializedName("account_details") val accountDetails: AccountDetail?
            ) {

                // Both schema and data take their JSON keys from the property names.
                data class AccountDetail(
                    val schema: String,
                    val data: AccountData
                ) {

                    /**
                     * bankName is the only non-null field here. The toString override changes only
                     * printing, so equals, hashCode and copy stay generated.
                     */
                    data class AccountData(
                        @SerializedName("full_name") val fullName: String?,
                        @SerializedName("card_number") val cardNumber: String?,
                        @SerializedName("bank_name") val bankName: String,
                        @SerializedName("bank_account_number") val bankAccountNumber: String?,
                        @SerializedName("account_details") val accountDetails: String?
                    ) {
                        // Printed under the name "Data"
                        override fun toString(): String =
                            "Data(fullName=$fullName, cardNumber=$cardNumber, bankName=$bankName, " +
                                "bankAccountNumber=$bankAccountNumber, accountDetails=$accountDetails)"
                    }
                }
            }
        }
    }
}

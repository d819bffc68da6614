/*
 * Models a payment method for display, with nested enums that turn raw server strings into a
 * status and a type, each carrying optional string and drawable resource ids. Status.map and both
 * Type.map overloads fall back to NONE when nothing matches, so callers always get a non-null
 * value. The response-based Type.map also reads the account-details schema to tell apart entries
 * that share one raw type id.
 */
package com.valvonix.feature.payment_methods.domain.model

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.payment_methods.R

/**
 * Only id, ownerUuid, status, deleted, editable and deletable have no default, so every other
 * field may be left out when building an instance.
 */
data class PaymentMethod(
    val id: String,
    val type: Type = Type.NONE,
    val ownerUuid: String,
    val iconUrl: String? = null,
    val status: Status,
    val deleted: Boolean,
    val editable: Boolean,
    val deletable: Boolean,
    val possibleEvents: List<String>? = null,
    val subtype: String? = null,
    val adapter: String? = null,
    val number: String? = null,
    val numberWithMask: String? = null,
    val name: String? = null,
    val swiftCode: String? = null,
    val beneficiary: String? = null,
    val billingAddress: String? = null,
    val bik: String? = null,
    val city: String? = null,
    val code: String? = null,
    val correspondentAccount: String? = null,
    val licAccountNumber: String? = null,
    val cardNumber: String? = null,
    val surName: String? = null,
    val detailsOfPayment: String? = null,
    val sberBankOtdel: String? = null,
    val sberBankCity: String? = null,
    val paymentProvider: String? = null,
    val expirationMonth: String? = null,
    val expirationYear: String? = null,
    val cardholderFullName: String? = null,
    val currency: String? = null,
    val comment: String? = null,
    val faCommentTranslation: String? = null,
    val accountDetail: AccountDetail? = null,
) {

    data class AccountDetail(
        val schema: String,
        val fullName: String?,
        val cardNumber: String?,
        val bankAccountNumber: String?,
        val bankAccountNumberWithMask: String?,
        val bankName: String?,
        val accountDetails: String?
    )

    /**
     * NONE is the only status with no label and no icon, so UI code must handle null resource ids
     * for it.
     */
    enum class Status(val label: Int?, val iconRes: Int? = null) {
        NONE(null),
        DRAFT(R.string.pm_status_draft, R.drawable.ic_pencil),
        REQUESTED(R.string.pm_status_verification, R.drawable.ic_consideration),
        VERIFIED(R.string.pm_status_confirmend, R.drawable.ic_tick_circle),
        REJECTED(R.string.pm_status_reject, R.drawable.ic_rejected);


        companion object {
            /**
             * Matches the enum constant name ignoring case, so "verified" or "VERIFIED" both give
             * VERIFIED; any unknown string gives NONE.
             */
            fun map(status: String): Status {
                return values().firstOrNull {
                    it.name.equals(status, true)
                } ?: NONE
            }
        }
    }

    enum class Type(
        val paymentMethodTypeId: String,
        val paymentTypeId: String,
        val scheme: String?,
        val label: Int?,
        val icon: Int?
    ) {
        /**
         * NONE's paymentTypeId "none" is a real value, so map("none") returns NONE through a
         * normal match rather than the fallback.
         */
        NONE("", "none", null, null, null),
        BANK(
            "payment_method_bank", "bank", null, R.string.pm_label_bank, R.drawable.ic_bank
        ),
        CARD(
            "payment_method_card", "card", null, R.string.pm_label_card, R.drawable.ic_card
        ),
        CRYPTO(
            "payment_method_crypto", "crypto", null, R.string.pm_label_crypto, R.drawable.ic_crypto
        ),
        EPS(
            "payment_method_eps", "eps", null, R.string.pm_label_eps, R.drawable.ic_esp
        ),
        /**
         * Both ACARD entries share paymentMethodTypeId "payment_method_acard"; only scheme and
         * paymentTypeId tell them apart.
         */
        ACARD_GLOBAL(
            "payment_method_acard", "acard_global", "global", R.string.pm_label_acard, R.drawable.ic_acard
        ),
        ACARD_ME(
            "payment_method_acard", "acard_me", "me", R.string.pm_label_acard, R.drawable.ic_acard
        );

        companion object {

            /**
             * Either id may match, ignoring case, and declaration order breaks ties, so
             * "payment_method_acard" always gives ACARD_GLOBAL and never ACARD_ME.
             */
            fun map(type: String): Type {
                return entries.firstOrNull {
                    type.equals(it.paymentMethodTypeId, true) || type.equals(it.paymentTypeId, true)
                } ?: NONE
            }
            /**
             * An entry whose raw type matches and whose scheme or paymentTypeId equals the schema is
             * preferred. Otherwise,
             * per entry, the raw type is checked first and the account-details schema second. The
             * first entry matching either wins. A null schema never matches.
             */
            fun map(paymentMethod: PaymentMethodsResponse.PaymentMethod.Data): Type {
                // Only the two ACARD entries have a scheme, so only they can win this pass; for
                // example, type "payment_method_acard" with schema "me" gives ACARD_ME.
                return values().firstOrNull {
                    it.scheme != null && paymentMethod.type.equals(it.paymentMethodTypeId, true)
                            && (paymentMethod.attributes.accountDetails?.schema.equals(it.scheme, true)
                            || paymentMethod.attributes.accountDetails?.schema.equals(it.paymentTypeId, true))
                } ?: values().firstOrNull {
                    // For example, type "payment_method_acard" with a null schema fails the first
                    // pass and lands here on ACARD_GLOBAL, while an unknown type with schema
                    // "card" gives CARD.
                    paymentMethod.type.equals(it.paymentMethodTypeId, true)
                            || paymentMethod.attributes.accountDetails?.schema.equals(it.paymentTypeId, true)
                } ?: NONE
            }
        }
    }

    companion object {
        const val FIRST_INDEX_FOR_MASK = 7
        const val COUNT_FROM_OF_END_FOR_MASK = 4
    }
}

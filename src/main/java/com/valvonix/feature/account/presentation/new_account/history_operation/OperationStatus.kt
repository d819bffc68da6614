/*
 * Maps operation status strings from the backend to statuses. Each status is grouped into a
 * category for display.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

enum class OperationStatus(val category: StatusCategory) {
    ACCEPTED(StatusCategory.POSITIVE),
    PAYED(StatusCategory.POSITIVE),
    FINISHED(StatusCategory.POSITIVE),

    CANCELLED(StatusCategory.NEGATIVE),
    CANCELED(StatusCategory.NEGATIVE),
    FAILED(StatusCategory.NEGATIVE),
    ERROR(StatusCategory.NEGATIVE),
    REJECTED(StatusCategory.NEGATIVE),

    CANCELLED_BY_USER(StatusCategory.NEUTRAL),

    NEW(StatusCategory.LINK),
    REQUESTED(StatusCategory.LINK),
    CHECKED(StatusCategory.LINK),
    PROCESSING(StatusCategory.LINK),
    PREAPPROVED(StatusCategory.LINK),
    PAUSED(StatusCategory.LINK),

    UNKNOWN(StatusCategory.NEUTRAL);

    companion object {
        /**
         * Matches enum names ignoring case, so "Processing" gives PROCESSING. "canceled" in any
         * case maps to CANCELLED, so CANCELED is never returned here. Null or unmatched strings
         * give UNKNOWN.
         */
        fun fromString(value: String?): OperationStatus {
            return when {
                value?.lowercase() == "canceled" -> CANCELLED
                else -> entries.firstOrNull {
                    it.name.equals(value, ignoreCase = true)
                } ?: UNKNOWN
            }
        }
    }
}

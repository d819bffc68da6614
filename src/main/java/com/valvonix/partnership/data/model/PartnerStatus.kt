/*
 * Maps partner status strings from the server to the string resources used to display them.
 */
package com.valvonix.partnership.data.model

import androidx.annotation.StringRes
import com.valvonix.resource.R

enum class PartnerStatus(val status: String, @StringRes val text: Int) {
    INITIAL("initial", R.string.partner_status_progress),
    CANCELED("canceled", R.string.partner_status_canceled),
    /**
     * Uses the canceled text, so rejected and canceled statuses look the same to the user.
     */
    REJECTED("rejected", R.string.partner_status_canceled),
    ACCEPTED("accepted", R.string.partner_status_approved),
}

/*
 * Returns the current mobile network's country ISO code, or null when the telephony system service
 * is unavailable.
 */
package com.valvonix.domain.util

import android.content.Context
import android.telephony.TelephonyManager

object Utils {
    fun getCountryIsoByGsm(context: Context): String? {
        val service = context.getSystemService(Context.TELEPHONY_SERVICE)
        return (service as? TelephonyManager)?.networkCountryIso
    }
}

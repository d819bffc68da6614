/*
 * Helpers that read the country ISO of the current mobile network and choose which timestamp an
 * order is grouped under, based on its type.
 */
package com.valvonix.domain.util.interactor

import android.content.Context
import android.telephony.TelephonyManager
import com.valvonix.domain.agora.entity.Order
import com.valvonix.domain.agora.entity.OrderType

object CountryIsoByGsmInteractor {

    fun getCountryIsoByGsm(context: Context): String? {
        // as? yields null when the service is not a TelephonyManager, so the method returns null
        // in that case.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return manager?.networkCountryIso
    }

    fun getGroupingDate(order: Order, orderType: OrderType): String = if (orderType == OrderType.OPEN) {
        order.openTime
    } else {
        // For an order that is not open, an empty closeTime falls back to openTime.
        order.closeTime.ifEmpty { order.openTime }
    }
}

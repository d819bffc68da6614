/*
 * Wraps one string or plurals resource id so that callers format it by invoking the object with
 * arguments or a quantity.
 */
package com.valvonix.ext

import android.content.res.Resources

class FormattedString(private val resources: Resources, private val resId: Int) {
    operator fun invoke(vararg values: Any): String {
        return resources.getString(resId, *values)
    }
    /**
     * The quantity only selects the plural form and is not passed as a format argument.
     */
    operator fun invoke(quantity: Int): String {
        return resources.getQuantityString(resId, quantity)
    }
    operator fun invoke(quantity: Int, vararg values: Any): String {
        return resources.getQuantityString(resId, quantity, *values)
    }
}

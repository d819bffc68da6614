/*
 * Formats numeric labels with String.format using the given locale and pattern. For example,
 * "%.2f" with Locale.GERMANY turns 1234.5 into "1234,50".
 */
package com.valvonix.app.quote

import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider
import java.util.Locale

class NumericLabelProviderWithLocale(val locale: Locale, val format: String) : NumericLabelProvider() {
    override fun formatLabel(dataValue: Comparable<*>?): CharSequence {
        return String.format(locale, format, dataValue)
    }
}

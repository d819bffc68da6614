/*
 * Formats numeric axis labels by applying the given format pattern to the raw value with the given
 * locale, which sets details such as the decimal separator.
 */
package com.valvonix.quotes.presentation.quote

import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider
import java.util.Locale

class NumericLabelProviderWithLocale(val locale: Locale, val format: String) :
    NumericLabelProvider() {

    override fun formatLabel(dataValue: Comparable<*>?): CharSequence {
        return String.format(locale, format, dataValue)
    }
}

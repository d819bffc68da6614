/*
 * Renders a Country as a two-line styled label. The first line is the name, plus the original name
 * in parentheses when present, in black at 18sp. The second line is the dial code in gray at 14sp.
 * Sizes are converted from sp to pixels with the current display metrics.
 */
package com.valvonix.data.mapper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import com.valvonix.R
import com.valvonix.data.model.Country
import com.valvonix.data.storage.PreferenceStorage

class CountryMapper constructor(
    val context: Context,
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun entityToString(country: Country): Spannable {
        var countryName: String = ""
        // If countryName is empty but an original name exists, the text starts with a space, as in
        // " (Deutschland)".
        if (country.countryName.isNotEmpty())
            countryName += country.countryName
        if (!country.originalCountryName.isNullOrEmpty())
            countryName += " (${country.originalCountryName})"

        val builder: SpannableStringBuilder = SpannableStringBuilder(countryName)
        builder.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.black1)),
            0,
            builder.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            AbsoluteSizeSpan(sp2px(18f), false), 0,
            builder.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val countryCode: String = "\n+${country.dialCode}"
        // The length before appending marks where the dial code line starts, so its gray and 14sp
        // spans cover only the appended text and leave the name spans as they are.
        val oldLength: Int = builder.length
        builder.append(countryCode)
        builder.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.gray13)),
            oldLength,
            builder.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            AbsoluteSizeSpan(sp2px(14f), false), oldLength,
            builder.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return SpannableString.valueOf(builder)
    }

    /**
     * toInt rounds toward zero, so 18sp at a scale of 2.75 gives 49 px rather than 49.5.
     */
    private fun sp2px(value: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            value, context.resources.displayMetrics
        ).toInt()
    }
}

/*
 * Renders a Country as two lines of styled text. The first line holds the name, plus the
 * original-language name in parentheses when present, in black1 at 18sp. The second line holds
 * "+dialCode" in gray13 at 14sp. Sizes are turned from sp into pixels with the device's display
 * metrics, because the size spans take pixels.
 */
package com.valvonix.feature.common.ca.domain.mapper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.R
import com.valvonix.feature.common.ca.domain.model.Country

class CountryMapper(
    val context: Context,
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    companion object {

        private const val SP2 = 14.0f
        private const val SP3 = 18.0f
    }

    fun entityToString(country: Country): Spannable {
        var text = ""
        // An empty original name adds no parentheses, while an empty countryName with a non-empty
        // original leaves the text starting with " (".
        if (country.countryName.orEmpty().length > 0) {
            text += country.countryName
        }
        if (country.originalCountryName.orEmpty().length > 0) {
            text += " (${country.originalCountryName})"
        }

        val string = SpannableStringBuilder(text)
        val color = ForegroundColorSpan(context.resources.getColor(R.color.black1))
        string.setSpan(color, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Passing false makes the size absolute pixels, which is why sp2px converts first.
        val sizeSpan = AbsoluteSizeSpan(sp2px(SP3), false)
        string.setSpan(sizeSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val country2 = "\n+${country.dialCode}"

        // Captured before the append so that the gray and 14sp spans cover only the dial-code
        // line, including its leading newline.
        val index = string.length

        string.append(country2)
        val color2 = ForegroundColorSpan(context.resources.getColor(R.color.gray13))
        string.setSpan(color2, index, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val sizeSpan2 = AbsoluteSizeSpan(sp2px(SP2), false)
        string.setSpan(sizeSpan2, index, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return SpannableString.valueOf(string)
    }

    /**
     * Value of pixels in SP to pixels equivalent
     * @param sp [Float]
     * @return [Int]
     */
    @Suppress("deprecation")
    private fun sp2px(sp: Float): Int {
        val unit = TypedValue.COMPLEX_UNIT_SP
        val value = TypedValue.applyDimension(
            unit,
            sp,
            context.resources.displayMetrics
        )

        // Truncates the result: with a scale factor of 2.0, 18sp becomes 36px and 14sp becomes
        // 28px.
        return value.toInt()
    }
}

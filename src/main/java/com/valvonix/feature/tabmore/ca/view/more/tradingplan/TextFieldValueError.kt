/*
 * The validation result for a number field; each error names a string resource, and NotError has
 * none and is not an error.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import com.valvonix.feature.tabmore.R

enum class TextFieldValueError(val errorTextResId: Int?, val isError: Boolean = true) {
    NotError(null, false),
    ErrorIncorrectValue(R.string.text_field_number_error),
    ErrorValueLess200(R.string.text_field_number_error_less_200)
}

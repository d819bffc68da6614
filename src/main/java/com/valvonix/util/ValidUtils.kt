/*
 * Validates form fields. Each checkValue overload treats an empty optional value as valid;
 * otherwise it requires a minimum length plus an optional extra predicate, then marks any failure
 * on the given view. isEmail matches input against a simple email pattern.
 */
package com.valvonix.util

import android.widget.EditText
import android.widget.TextView

import com.valvonix.ext.toggleVisibility
import com.google.android.material.textfield.TextInputLayout

import java.util.regex.Pattern

object ValidUtils {

    /**
     * Runs of word characters joined by -, + or . before the @, then a domain that must contain at
     * least one dot.
     */
    private const val REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"

    fun checkValue(
        view: TextInputLayout,
        length: Int,
        error: String,
        obligatory: Boolean = true,
        func: ((String) -> Boolean)? = null
    ): Boolean {
        val str = view.editText?.text.toString()
        // A null func makes func?.invoke null, which is not false, so only the length counts; a
        // passing check leaves view.error as it was.
        return if (str.isEmpty() && obligatory.not()) true else
            (str.length >= length && (func?.invoke(str) != false)).also { status ->
                if (status.not()) view.error = error
            }
    }

    fun checkValue(
        view: EditText,
        length: Int,
        errorView: TextView,
        obligatory: Boolean = true,
        func: ((String) -> Boolean)? = null
    ): Boolean {
        val str = view.text.toString()
        return if (str.isEmpty() && obligatory.not()) true else
            (str.length >= length && (func?.invoke(str) != false))
                .also { status -> if (status.not()) errorView.toggleVisibility(true) }
    }

    fun checkValue(
        chars: CharSequence?,
        view: TextInputLayout,
        length: Int,
        error: String,
        obligatory: Boolean = true,
        func: ((String) -> Boolean)? = null
    ): Boolean {
        // Null chars fail when the field is obligatory, because the length check needs a non-null
        // value.
        return if (chars.isNullOrEmpty() && obligatory.not()) true else
            (chars != null && chars.length >= length && func?.let { it(chars.toString()) } != false).also { status ->
                if (status.not()) view.error = error
            }
    }

    fun isEmail(input: CharSequence?): Boolean {
        return isMatch(REGEX_EMAIL, input)
    }

    private fun isMatch(regex: String, input: CharSequence?): Boolean {
        // Null or empty input returns false before the regex runs.
        return input != null && input.isNotEmpty() && Pattern.matches(regex, input)
    }

}

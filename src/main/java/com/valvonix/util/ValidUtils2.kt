/*
 * Applies the same field rules as ValidUtils but without any view. checkValue returns a
 * ValidationResult that carries the validity and the error text to show, and isEmail uses the same
 * email pattern.
 */
package com.valvonix.util

import java.util.regex.Pattern

object ValidUtils2 {

    private const val REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"

    fun checkValue(
        value: String,
        length: Int,
        error: String,
        obligatory: Boolean = true,
        func: ((String) -> Boolean)? = null
    ): ValidationResult {
        return if (value.isEmpty() && obligatory.not()) ValidationResult(true, "") else
            (value.length >= length && (func?.invoke(value) != false)).let {
                // errorMsg is empty whenever valid is true; for example, value "ab" with length 3
                // gives (false, error).
                ValidationResult(it, if (it) "" else error)
            }
    }

    fun isEmail(input: CharSequence?): Boolean {
        return isMatch(REGEX_EMAIL, input)
    }

    private fun isMatch(regex: String, input: CharSequence?): Boolean {
        return input != null && input.isNotEmpty() && Pattern.matches(regex, input)
    }

    data class ValidationResult(val valid: Boolean, val errorMsg: String)
}

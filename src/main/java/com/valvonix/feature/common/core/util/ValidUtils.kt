/*
 * Validates form input. checkValue applies an optional-empty rule, a minimum length and an
 * optional predicate, in that order, and returns the given error on the first failure. isEmail
 * matches the whole text against a simple address pattern.
 */
package com.valvonix.feature.common.core.util

import java.util.regex.Pattern

object ValidUtils {
    data class ValidationResult(
        val valid: Boolean,
        val errorMsg: String
    )

    fun checkValue(
        value: String,
        length: Int,
        error: String,
        obligatory: Boolean = true,
        func: ((value: String) -> Boolean)? = null
    ): ValidationResult {

        /**
         * With length 3, "ab" fails even if func would accept it, while an optional empty value
         * passes before any check.
         */
        return when {
            !obligatory && value.isEmpty() -> ValidationResult(true, "")
            value.length < length -> ValidationResult(false, error)
            func != null && !func(value) -> ValidationResult(false, error)
            else -> ValidationResult(true, "")
        }
    }

    //válid email
    private const val REGEX_EMAIL = """^.+@([\w-]+\.)+[\w-]{2,4}$"""

    private fun isMatch(regex: String, input: CharSequence?): Boolean =
        input != null && input.isNotEmpty() && Pattern.matches(regex, input)

    fun isEmail(input: CharSequence?) = isMatch(REGEX_EMAIL, input)
}

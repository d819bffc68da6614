/*
 * Validates input strings by minimum length, an optional predicate and an email pattern, returning
 * a validity flag with the caller's error text.
 */
package com.valvonix.feature.common.util

import java.util.regex.Pattern

object ValidUtils2 {

    private const val REGEX_EMAIL = "^.+@([\\w-]+\\.)+[\\w-]{2,4}$"

    data class ValidationResult(
        val valid: Boolean,
        val errorMsg: String
    )

    fun checkValue(
        value: String,
        length: Int,
        error: String,
        obligatory: Boolean = true,
        func: ((String) -> Boolean)? = null
    ): ValidationResult {
        /**
         * The empty-optional branch is checked first, so with length 3 and obligatory false, ""
         * passes while "ab" still fails.
         */
        return when {
            value.isEmpty() && !obligatory -> {
                ValidationResult(true, "")
            }
            value.length >= length && (func == null || func(value)) -> {
                ValidationResult(true, "")
            }
            else -> {
                ValidationResult(false, error)
            }
        }
    }

    fun isEmail(input: CharSequence?): Boolean {
        return isMatch(REGEX_EMAIL, input)
    }

    private fun isMatch(regex: String, input: CharSequence?): Boolean {
        // Null or empty input returns false without running the pattern.
        return input != null && input.isNotEmpty() && Pattern.matches(regex, input)
    }

}

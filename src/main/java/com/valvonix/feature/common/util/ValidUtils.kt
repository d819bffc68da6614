/*
 * Validates text fields against a minimum length and an optional predicate, and matches input
 * against an email pattern.
 */
package com.valvonix.feature.common.util

import android.widget.EditText
import android.widget.TextView
import com.valvonix.ext.toggleVisibility
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

object ValidUtils {

  /**
   * Needs text before the @ and a dotted domain whose last label has two to four word characters
   * or hyphens; Pattern.matches requires the whole input to match.
   */
  private const val REGEX_EMAIL =
    "^.+@([\\w-]+\\.)+[\\w-]{2,4}$"

  /**
   * Each checkValue overload passes an empty value when obligatory is false. It fails when the
   * value is shorter than length or func returns false, and a null func accepts any value.
   * Failures are reported on the given view, but success does not clear an earlier error.
   */
  fun checkValue(view: TextInputLayout,
                 length: Int,
                 error: String,
                 obligatory: Boolean = true,
                 func: ((String) -> Boolean)? = null): Boolean {
    val value = "${view.editText?.text}"
    if (value.isEmpty() && !obligatory) return true
    if (value.length < length || !(func?.invoke(value) ?: true)) {
      view.error = error
      return false
    }
    return true
  }

  /**
   * In this overload a failure only makes errorView visible; success leaves its visibility as it
   * was.
   */
  fun checkValue(view: EditText, length: Int,
                 errorView: TextView,
                 obligatory: Boolean = true,
                 func: ((String) -> Boolean)? = null): Boolean {
    var result = true
    val value = view.text.toString()
    if (value.isEmpty() && !obligatory) return true
    if (value.length < length || !(func?.invoke(value) ?: true)) {
      result = false
      errorView.toggleVisibility(!result)
    }
    return result
  }

  fun checkValue(value: CharSequence?,
                 view: TextInputLayout,
                 length: Int,
                 error: String,
                 obligatory: Boolean = true,
                 func: ((String) -> Boolean)? = null): Boolean {
    if (value.isNullOrEmpty() && !obligatory) return true
    // A null value fails when obligatory is true.
    if (value == null || value.length < length || !(func?.invoke(value.toString()) ?: true)) {
      view.error = error
      return false
    }
    return true
  }

  fun isEmail(input: CharSequence?): Boolean = match(REGEX_EMAIL, input)

  /**
   * Null or empty input is rejected before the regex runs.
   */
  private fun match(pattern: String, target: CharSequence?): Boolean =
    !(target == null || target.isEmpty()) && Pattern.matches(pattern, target)
}

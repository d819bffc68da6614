/*
 * Formats digit input against a mask in which a divider character marks the separator slots.
 * Digits are pulled from raw text, joined again with dividers and written back into an EditText
 * with a caret position, and isInputCorrect checks text that is already in the mask's shape.
 */
package com.valvonix.util

import android.widget.EditText
import android.widget.TextView
import kotlin.math.abs

/**
 * Non-digits are skipped, including the zero chars left in unused getDigitArray slots; for
 * example, digits 1234 with mask "12/34" and '/' give "12/34", because after the second digit
 * mask[2] is the divider.
 */
fun concatString(digits: CharArray, dividerPosition: Int, divider: Char, mask: String): String {
    val formatted = StringBuilder()

    for (i in digits.indices) {

        if (Character.isDigit(digits[i])) {

            formatted.append(digits[i]);
            if (i > 0 && i < digits.indices.last) {
                // Insert the divider where the mask expects it next
                if (mask[formatted.indices.last + 1] == divider) {
                    formatted.append(divider)
                }
            }
        }
    }
    return formatted.toString()
}

fun EditText.updateWithIndex(
    txt: String,
    endIndex: Int,
    before: Int
) {
    val deletionOrInsertion = abs(before - endIndex)
    setText(txt, TextView.BufferType.EDITABLE)
    val index =
        (if (endIndex <= txt.indices.last) endIndex else txt.indices.last).coerceAtLeast(0)
    // The caret moves past the last char only for one-char edits or when before is 0; for example,
    // txt "12/3" with endIndex 4 and before 3 clamps to index 3, then ends at 4.
    setSelection(index + if (index == txt.indices.last && (deletionOrInsertion < 2 || before == 0)) 1 else 0)
}

fun isInputCorrect(
    s: CharSequence,
    mask: String,
    dividerPosition: Int,
    divider: Char
): Boolean {
    var isCorrect = s.length <= mask.length
    if (isCorrect) {
        for (i in 0 until s.length) {
            // Index 0 is always checked as a digit, even when the mask starts with the divider.
            isCorrect = if (i > 0 && mask[i] == divider) {
                isCorrect && divider == s[i]
            } else {
                isCorrect && Character.isDigit(s[i])
            }
        }
    }
    return isCorrect
}

fun getDigitArray(s: CharSequence, size: Int): CharArray {
    val digits = CharArray(size)
    var index = 0
    var i = 0
    // Stops once size digits are found; slots that are never filled keep the zero char.
    while (i < s.length && index < size) {
        val current = s[i]
        if (Character.isDigit(current)) {
            digits[index] = current
            index++
        }
        i++
    }
    return digits
}

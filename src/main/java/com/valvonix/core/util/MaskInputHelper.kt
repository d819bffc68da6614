/*
 * Helpers for masked numeric input: getDigitArray pulls digits into a fixed-size CharArray,
 * concatString rebuilds text from it with mask dividers, isInputCorrect checks text against the
 * mask, and updateWithIndex sets text and places the cursor.
 */
package com.valvonix.core.util

import android.widget.EditText
import android.widget.TextView
import kotlin.math.abs

fun concatString(digits: CharArray, dividerPosition: Int, divider: Char, mask: String): String {
    val formatted = StringBuilder()
    for (i in digits.indices) {
        if (digits[i].isDigit()) {
            formatted.append(digits[i])

            // A divider follows a digit when the next mask position holds it, never after the
            // first or last slot; mask "12/34" with digits 1234 gives "12/34".
            if (i > 0 && i < (digits.size - 1)) {
                if (mask[formatted.indices.last + 1] == divider) {
                    formatted.append(divider)
                }
            }
        }
    }

    return formatted.toString()
}

fun EditText.updateWithIndex(txt: String, endIndex: Int, before: Int) {
    val offset = abs(before - endIndex)
    setText(txt, TextView.BufferType.EDITABLE)
    // The cursor index is clamped to the last index and to zero.
    val selectedPosition = (if (txt.indices.last <= endIndex) txt.indices.last else endIndex).coerceAtLeast(0)
    // At the end of the text it moves one past the last char if the edit shifted by under two or
    // before was zero.
    setSelection(selectedPosition + if (selectedPosition == txt.indices.last && (offset < 2 || before == 0)) 1 else 0)
}

fun isInputCorrect(s: CharSequence, mask: String, dividerPosition: Int, divider: Char): Boolean {
    // Text longer than the mask fails at once; empty text passes.
    var isCorrect = s.count() <= mask.length
    if (isCorrect) {
        for (i in s.indices) {
            // Divider positions must hold the divider and all others a digit; index 0 is always
            // checked as a digit.
            isCorrect = if (i > 0 && (mask[i] == divider)) {
                isCorrect && divider == s[i]
            } else {
                isCorrect && s[i].isDigit()
            }
        }
    }
    return isCorrect
}

fun getDigitArray(s: CharSequence, size: Int): CharArray {
    val digitsArray = CharArray(size)
    var index = 0
    var i = 0
    while (i < s.length && index < size) {
        val current = s[i]
        if (current.isDigit()) {
            digitsArray[index] = current
            index++
        }
        i+=1
    }
    return digitsArray
}

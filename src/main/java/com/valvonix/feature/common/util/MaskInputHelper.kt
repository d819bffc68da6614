package com.valvonix.feature.common.util

import android.widget.EditText
import android.widget.TextView
import kotlin.math.abs

fun concatString(digits: CharArray, dividerPosition: Int, divider: Char, mask: String): String {
    val formatted = StringBuilder()
    for (i in digits.indices) {
        if (Character.isDigit(digits[i]).not()) continue
        formatted.append(digits[i])
        // Adds the divider when the next mask slot is one, never after the first or last slot.
        // Example: mask "12/34", digits 1234 gives "12/34".
        if ((i > 0) && (i < digits.indices.last) && (mask[formatted.indices.last+1] == divider)) formatted.append(divider)
    }
    return formatted.toString()
}

/**
 * Set new text and set selection to last entered digit, if digit is last in text, selection will be set after mask divider, if exists
 *
 * @param txt - EditText's text
 * @param addedIndex - index of added char
 * @param prevTextSize - length of previous text, use to counting selection
 */
fun EditText.updateWithIndex(txt: String, addedIndex: Int, prevTextSize: Int) {
    var selectionIndex = addedIndex
    val countAddedSymbols = abs(prevTextSize - addedIndex)

    setText(txt, TextView.BufferType.EDITABLE)

    // When the added char reached the end, the caret is clamped to the last index.
    if (txt.indices.last <= addedIndex) selectionIndex = txt.indices.last.coerceAtLeast(0)

    // Steps past the last char after a single added char or a first entry.
    selectionIndex +=
        if ((selectionIndex == txt.indices.last) and (countAddedSymbols < 2 || prevTextSize == 0)) 1
        else 0

    setSelection(selectionIndex)
}

/**
 * Accepts partial input: no longer than mask, the divider where mask has one (except index 0),
 * digits elsewhere. Empty is valid. Example: mask "12/34" accepts "12/" and rejects "123".
 */
fun isInputCorrect(s: CharSequence, mask: String, dividerPosition: Int, divider: Char): Boolean {
    var isCorrectText = (s.length <= mask.length)
    if (isCorrectText) {
        for (i in s.indices) {

            isCorrectText =
                if ((i > 0) && (mask[i] == divider)) isCorrectText && (divider == s[i])
                else isCorrectText && (s[i].isDigit())
        }
    }
    return isCorrectText
}

fun CharSequence.getDigitArray(maskSizeCount: Int) = CharArray(maskSizeCount).apply {
        var i = 0
        for (c in this@getDigitArray) {
            if (i >= this.size) break
            if (c.isDigit()) this[i++] = c
        }
    }

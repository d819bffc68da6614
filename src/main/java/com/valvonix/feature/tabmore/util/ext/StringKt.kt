/*
 * Filters text-field input and passes the accepted text to onTextChange. Double input keeps digits
 * and at most one dot or comma, while percent input keeps digits worth 0 to 100. Rejected input
 * gets no callback.
 */
package com.valvonix.feature.tabmore.util.ext

fun String.checkTextFieldDouble(textSize: Int = 0, onTextChange: (text: String) -> Unit) {
    // A textSize of 0 turns off the length limit; the limit is checked on the raw text, before
    // filtering.
    if (this.length <= textSize || textSize == 0) {

        val filteredText = this.filter { it.toString() in "0123456789.," }

        val numberOfDots = filteredText.filter { it == '.' || it == ',' }

        // Text with two separators, such as "1.2,3", is dropped.
        if (numberOfDots.length <= 1) {
            onTextChange(filteredText)
        }
    }
}

fun String.checkTextFieldDecimal(textSize: Int = 0, onTextChange: (text: String) -> Unit) {
    if (this.length <= textSize || textSize == 0) {

        val filteredText = this.filter { it.toString() in "0123456789" }

        onTextChange(filteredText)
    }
}

fun String.checkTextFieldPercent(onTextChange: (text: String) -> Unit) {
    val filteredText = buildString {
        for (char in this@checkTextFieldPercent) {
            if (char.isDigit()) {
                append(char)
            }
        }
    }

    // A digit run too long for Int makes toIntOrNull return null, which becomes -1 and is
    // rejected; "007" passes unchanged as 7.
    val isCorrectPercentage = filteredText.isBlank() || (filteredText.toIntOrNull() ?: -1) in IntRange(0, 100)

    if (isCorrectPercentage) {
        onTextChange(filteredText)
    }
}

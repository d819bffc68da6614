/*
 * Each function filters a text field's raw input and passes the result to onTextChange only when
 * it is accepted. On rejection the callback is skipped, so the field keeps its previous text.
 */
package com.valvonix.feature.tabmore.core.ext

internal fun String.checkTextFieldPercent(onTextChange: (String) -> Unit) {
    val integerVal = StringBuilder()
    for (char in this) {
        if (Character.isDigit(char)) integerVal.append(char)
    }
    val newText = integerVal.toString()
    // "1a05" keeps "105", which is out of range and rejected. Too many digits make toIntOrNull
    // return null, which is also rejected.
    if (newText.isBlank() || newText.toIntOrNull() in 0..100) {
        onTextChange(newText)
    }
}

internal fun String.checkTextFieldDouble(textSize: Int = 0, onTextChange: (String) -> Unit) {
    if (textSize != 0 && length > textSize) return
    val textChecked = StringBuilder()
    for (char in this) {
        if (char in "0123456789.,") textChecked.append(char)
    }
    val symbols = StringBuilder()
    for (i in textChecked.toString()) {
        if (i == '.' || i == ',') symbols.append(i)
    }
    // Only one separator of either kind may remain, so "1.5,2" is dropped.
    if (symbols.toString().length > 1) return
    onTextChange(textChecked.toString())
}

internal fun String.checkTextFieldDecimal(textSize: Int = 0, onTextChange: (String) -> Unit) {
    if (textSize != 0 && length > textSize) return
    val textChecked = StringBuilder()
    for (char in this) {
        if (char in "0123456789") textChecked.append(char)
    }
    onTextChange(textChecked.toString())
}

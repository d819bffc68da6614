/*
 * Reveals text step by step by publishing ever longer prefixes into a Compose state, pausing
 * between steps, then calls onFinished after a final pause. The caller's iterator sets the step
 * size.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import android.icu.text.BreakIterator
import androidx.compose.runtime.MutableState
import java.text.StringCharacterIterator
import kotlinx.coroutines.delay

suspend fun animatedTextCoroutine(
    iterator: BreakIterator,
    text: String,
    onFinished: () -> Unit,
    animatedText: MutableState<String>
) {

    iterator.setText(StringCharacterIterator(text))

    var end = iterator.next()

    // Reveal the text one break boundary at a time.
    while (end != BreakIterator.DONE) {
        // Each boundary gives the full prefix up to it, so a boundary at 5 in "Hello world" shows
        // "Hello".
        val cursor = text.substring(0, end)
        animatedText.value = cursor
        end = iterator.next()
        delay(75)
    }

    delay(1000)
    onFinished()
}

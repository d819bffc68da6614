/*
 * Helpers that chain on a SpannableStringBuilder. They append text and mark only the new range
 * with one or more spans, or align the whole current content.
 */
package com.valvonix.util

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan

fun SpannableStringBuilder.appendExtended(
  text: CharSequence,
  what: Any,
  flags: Int
): SpannableStringBuilder {
  // The start offset is read before the append, so the span covers only the appended text; for
  // example, "cd" appended to "ab" gets spans from 2 to 4.
  val length = this.length
  append(text)
  setSpan(what, length, this.length, flags)
  return this
}

fun SpannableStringBuilder.align(align: Layout.Alignment = Layout.Alignment.ALIGN_CENTER): SpannableStringBuilder {
  setSpan(AlignmentSpan.Standard(align), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  return this
}

fun SpannableStringBuilder.appendExtended(
  text: CharSequence,
  what: List<Any>,
  flags: Int
): SpannableStringBuilder {
  val length = this.length
  append(text)
  for (obj in what) {
    setSpan(obj, length, this.length, flags)
  }
  return this
}

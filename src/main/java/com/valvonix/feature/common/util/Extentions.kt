/*
 * Extension helpers for two UI jobs: resizing a ViewPager2 to the measured height of one page, and
 * building SpannableStringBuilder text. The text helpers either append a segment that carries its
 * own spans or align the whole text, and each returns the same builder so calls can be chained.
 */
package com.valvonix.feature.common.util

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages live in the pager's internal RecyclerView at child 0. Measuring is posted so it runs once
 * the page has a width, and nothing happens if that position is not attached.
 */
fun ViewPager2.updateHeightByContent(position: Int = 0) {
    (getChildAt(0) as? RecyclerView)?.let {
        it.layoutManager?.findViewByPosition(position)?.let { v ->
            v.post { measureAndApplyHeight(v, this) }
        }
    }
}

private fun measureAndApplyHeight(v: View, viewPager2: ViewPager2) {
    val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY)
    // An UNSPECIFIED height lets the page report its full content height rather than being clipped
    // to the pager's current height.
    val hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    v.measure(wMeasureSpec, hMeasureSpec)
    if (viewPager2.layoutParams.height != v.measuredHeight) {
        viewPager2.layoutParams = (viewPager2.layoutParams
            .also { lp -> lp.height = v.measuredHeight })
    }
}

fun SpannableStringBuilder.appendExtended(text: CharSequence, what: Any, flags: Int): SpannableStringBuilder {
    // The start is taken before appending so the span covers only the new text; length 5 plus
    // "abc" spans 5 to 8.
    val start = length
    append(text)
    setSpan(what, start, length, flags)
    return this
}

fun SpannableStringBuilder.align(align: Layout.Alignment = Layout.Alignment.ALIGN_CENTER): SpannableStringBuilder {
    setSpan(AlignmentSpan.Standard(align), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}


fun SpannableStringBuilder.appendExtended(text: CharSequence, what: List<Any>, flags: Int): SpannableStringBuilder {
    val start = length
    append(text)
    what.forEach {
        setSpan(it, start, length, flags)
    }
    return this
}

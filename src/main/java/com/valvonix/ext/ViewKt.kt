/*
 * Kotlin extensions for Android views: dp and px conversion using the system display density,
 * setting and reading visibility, enabled and selected state, inflating child layouts, and
 * reading, writing and watching TextInputLayout text. The TextInputLayout helpers accept a null
 * receiver and then do nothing or return an empty string.
 */
package com.valvonix.ext

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout

/**
 * Results truncate toward zero, so with density 2.75, 10.dpToPx() gives 27 and 27.pxToDp() gives
 * 9. A round trip can lose a unit.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()
fun Double.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
fun Float.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.invisible() { visibility = View.INVISIBLE }
fun View.visible() { visibility = View.VISIBLE }
fun View.gone() { visibility = View.GONE }
fun View.toggleVisibility(visible: Boolean, visibilityWhenFalse: Int = View.GONE) { visibility = if (visible) View.VISIBLE else visibilityWhenFalse }
fun View.isInvisible() = visibility == View.INVISIBLE
fun View.isVisible() = visibility == View.VISIBLE
fun View.isGone() = visibility == View.GONE
fun View.disable() { isEnabled = false }
fun View.enable() { isEnabled = true }
fun View.select() { isSelected = true }
fun View.unselect() { isSelected = false }
fun View.toggleAvailability(enabled: Boolean) { isEnabled = enabled }
fun View.toggleSelection(selected: Boolean) { isSelected = selected }
/**
 * Inflates with attachToRoot false, so the parent's layout params apply but the caller must add
 * the view itself.
 */
fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, false)

/**
 * Each call adds another watcher, which turns off the error display as soon as the text is about
 * to change.
 */
fun TextInputLayout?.observeForClearState() {
    this.run {
        this?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                this@run?.isErrorEnabled = false
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {  }

            override fun afterTextChanged(s: Editable?) {  }
        })
    }
}

fun TextInputLayout?.getText(): String = (this?.editText?.text ?: "").toString()
fun TextInputLayout?.setText(text: String) { this?.editText?.setText(text) }

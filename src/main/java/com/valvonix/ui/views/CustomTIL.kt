/*
 * Makes a TextInputLayout that swaps its inner EditText's background between a normal drawable and
 * an error drawable, instead of using the default tint. The two drawables come from the CustomTil
 * styleable or fall back to built-in defaults. Changes to the error state, the error text and the
 * drawable state all call updateBackground, so the background follows the error state.
 */
package com.valvonix.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.valvonix.R
import com.google.android.material.textfield.TextInputLayout

class CustomTIL @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttrs: Int = 0
) : TextInputLayout(context, attributeSet, defAttrs) {

    val normalDrawable: Drawable?
    private val errorDrawable: Drawable?

    init {
        // Index 0 is read as the normal background and index 1 as the error background; when an
        // attribute is missing, the bg_edit_text defaults are used.
        val ta = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CustomTil, 0, 0)
        normalDrawable = ContextCompat.getDrawable(context, ta.getResourceId(0, R.drawable.bg_edit_text))
        errorDrawable = ContextCompat.getDrawable(context, ta.getResourceId(1, R.drawable.bg_edit_text_error))
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
    }

    /**
     * A null or empty err turns error display off; any other text turns it on and shows that text.
     */
    fun setErr(err: String?) {
        isErrorEnabled = !err.isNullOrEmpty()
        error = err
    }

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        updateBackground()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        updateBackground()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateBackground()
    }

    /**
     * Does nothing until an EditText has been added, because editText is null before then.
     */
    private fun updateBackground() {
        editText?.let { edit ->
            edit.hint
            when {
                isErrorEnabled -> edit.background = errorDrawable
                else -> edit.background = normalDrawable
            }
            // Removes any color filter on the chosen drawable, so it shows with its own colors.
            edit.background?.clearColorFilter()
        }
    }
}

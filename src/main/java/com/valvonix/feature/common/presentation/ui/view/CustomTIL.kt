/*
 * A TextInputLayout that swaps its inner EditText's background between a normal and an error
 * drawable. Both drawables are loaded once in the constructor from the CustomTil attributes, or
 * from the resource module's default edit-text backgrounds if loading throws. Changes to the error
 * text, to the error-enabled flag and to the drawable state all call updateBackground.
 */
package com.valvonix.feature.common.presentation.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.valvonix.feature.common.R
import com.google.android.material.textfield.TextInputLayout

class CustomTIL : TextInputLayout {
    val normalDrawable: Drawable?
    private val errorDrawable: Drawable?

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        val theme = context.theme
        // Passing 0 for both default-style arguments means no default style supplies these
        // attributes.
        val a = theme.obtainStyledAttributes(attrs, R.styleable.CustomTil, 0, 0)
        // Fall back to the default backgrounds if the styled resource cannot be loaded
        normalDrawable = try {
            AppCompatResources.getDrawable(
                context,
                a.getResourceId(
                    R.styleable.CustomTil_background,
                    com.valvonix.resource.R.drawable.bg_edit_text
                )
            )
        } catch (e: RuntimeException) {
            AppCompatResources.getDrawable(
                context,
                com.valvonix.resource.R.drawable.bg_edit_text
            )
        }
        errorDrawable = try {
            AppCompatResources.getDrawable(
                context,
                a.getResourceId(
                    R.styleable.CustomTil_errBackground,
                    com.valvonix.resource.R.drawable.bg_edit_text_error
                )
            )
        } catch (e: RuntimeException) {
            AppCompatResources.getDrawable(
                context,
                com.valvonix.resource.R.drawable.bg_edit_text_error
            )
        }
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
    }

    /**
     * A null or empty message turns the error area off, and through setErrorEnabled this restores
     * the normal background. A non-empty message turns it on before the text is set.
     */
    fun setErr(err: String?) {
        this.isErrorEnabled = !err.isNullOrEmpty()
        error = err
    }

    override fun setError(error: CharSequence?) {
        super.setError(error)
        updateBackground(null)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
    }

    override fun setErrorEnabled(enabled: Boolean) {
        super.setErrorEnabled(enabled)
        updateBackground(null)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        updateBackground(null)
    }

    /**
     * Updates Background according to whether the error is enabled or not.
     */
    fun updateBackground(isErr: Boolean? = null) {
        editText?.let {
            it.hint
            // An explicit isErr overrides the layout's state, but every caller shown passes null,
            // so the choice follows isErrorEnabled. Example: setErr("Required") enables errors, so
            // the error drawable is applied.
            if (isErr ?: isErrorEnabled) {
                it.background = errorDrawable
            } else {
                it.background = normalDrawable
            }
            // Removes any tint left on the chosen drawable so it draws with its own colors.
            it.background?.clearColorFilter()
        }

    }
}

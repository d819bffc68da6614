package com.valvonix.feature.common.presentation.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that ends text cut by its line limit with an ellipsis. */
class EllipsizingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    init {
        ellipsize = TextUtils.TruncateAt.END
    }
}

/*
 * Bundles a context, optional text, a length, an optional height and an optional drawable resource
 * for a toast.
 */
package com.valvonix.uikit.design_system.view.toast

import android.content.Context
import androidx.annotation.DrawableRes

data class ToastState(
    val context: Context,
    val text: String?,
    val length: Int,
    val height: Int? = null,

    @DrawableRes val icon: Int?,
)

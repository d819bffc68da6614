package com.valvonix.uikit.design_system.view.toast

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.valvonix.uikit.R

/**
 * Shows text with the optional icon in the res/layout/custom_toast view, at the bottom, raised by
 * height pixels when given.
 */
fun showCustomToast(state: ToastState) {
    val view = LayoutInflater.from(state.context).inflate(R.layout.custom_toast, null)
    view.setBackgroundResource(R.drawable.toast_rounded_background)
    view.findViewById<TextView>(R.id.text)?.text = state.text
    view.findViewById<ImageView>(R.id.image)?.apply {
        isVisible = state.icon != null
        state.icon?.let { setImageResource(it) }
    }
    Toast(state.context).apply {
        duration = state.length
        @Suppress("DEPRECATION")
        this.view = view
        state.height?.let { setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, it) }
    }.show()
}

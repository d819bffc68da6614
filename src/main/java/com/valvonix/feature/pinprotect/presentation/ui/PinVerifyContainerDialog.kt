package com.valvonix.feature.pinprotect.presentation.ui

import android.app.Activity
import androidx.activity.ComponentDialog
import androidx.compose.ui.platform.ComposeView

/**
 * Full-window dialog that PinVerifyService keeps for each general app activity and shows over it
 * when the app comes back to the front: it hosts PinVerifyScreen and closes once the correct PIN
 * is entered. Back is handled by the screen, so the dialog is not cancelable.
 */
internal class PinVerifyContainerDialog(
    activity: Activity,
) : ComponentDialog(activity, android.R.style.Theme_Material_NoActionBar) {

    init {
        setCancelable(false)
    }

    fun showPin(activity: Activity) {
        if (isShowing || activity.isFinishing) return
        setContentView(ComposeView(context).apply {
            setContent {
                PinVerifyScreen(PinVerifyScreenOuterUiState(onPinCorrectEntered = { dismiss() }))
            }
        })
        show()
    }
}

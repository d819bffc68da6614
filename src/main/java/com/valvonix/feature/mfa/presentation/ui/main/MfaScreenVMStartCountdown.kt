/*
 * Runs a per-second countdown on the view model's timer field and writes each remaining second
 * into the UI state, with the main button styled as ghost. When the timer finishes, it rebuilds
 * the main and secondary buttons from the given MfaData and sets countDownSeconds back to null.
 */
package com.valvonix.feature.mfa.presentation.ui.main

import android.os.CountDownTimer

import com.valvonix.domain.mfa.entity.MfaData
import com.valvonix.uikit.design_system.view.button.ButtonStyle

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.update

private suspend fun MfaScreenVM.startCountdown(
    countdownSeconds: Int,
    mfaData: MfaData
) {
    // One extra second so the countdown also shows the starting value
    timer = object : CountDownTimer((countdownSeconds + 1) * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds to the nearest second, so 4,600 ms shows 5 and 4,400 ms shows 4.
            val seconds = (millisUntilFinished.toDouble() / 1000L).roundToInt()
            _uiState.update {
                it.copy(
                    mainButtonUiState = it.mainButtonUiState.copy(
                        style = ButtonStyle.GHOST
                    ),
                    countDownSeconds = seconds
                )
            }
        }

        // Button states are rebuilt here from the mfaData captured when the countdown began.
        override fun onFinish() {
            _uiState.update {
                it.copy(
                    mainButtonUiState = getMainButtonUiState(mfaData),
                    countDownSeconds = null,
                    secondaryButtonUiState = getSecondaryButtonUiState(mfaData)
                )
            }
        }
    }

    timer?.start()
}

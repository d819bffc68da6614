/*
 * Describes alert dialogs as navigation targets and renders them with a Material dialog builder;
 * showDialog takes a description and a context, sets title, message and cancelability from its
 * fields, adds buttons, and shows the dialog at once.
 */
package com.valvonix.domain.coordinator.entity

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

sealed class AlertDialogScreen : INavigateObjectScreen {
    data class AlertDialogRemoteConfigOnSplashScreenModel(
        val title: String,
        val message: String,
        val cancelable: Boolean = false,
        val positiveClickText: String? = null,
        val positiveClick: (() -> Unit)? = null,
        val negativeClickText: String? = null,
        val negativeClick: (() -> Unit)? = null,
    ) : AlertDialogScreen()

    companion object {
        fun showDialog(dialogScreen: AlertDialogScreen, context: Context) {
            // A new subclass needs its own branch here to be shown.
            when (dialogScreen) {
                is AlertDialogRemoteConfigOnSplashScreenModel -> {
                    MaterialAlertDialogBuilder(context)
                        .setTitle(dialogScreen.title)
                        .setCancelable(dialogScreen.cancelable)
                        .setMessage(dialogScreen.message)
                        .also { dialog ->
                            dialogScreen.positiveClick?.let {
                                // Each button is added only when its click callback is non-null,
                                // so a label without a callback adds no button.
                                dialog.setPositiveButton(dialogScreen.positiveClickText) { _, _ ->
                                    it.invoke()
                                }
                            }
                            dialogScreen.negativeClick?.let {
                                dialog.setNegativeButton(dialogScreen.negativeClickText) { _, _ ->
                                    it.invoke()
                                }
                            }
                        }.show()
                }
            }
        }
    }
}

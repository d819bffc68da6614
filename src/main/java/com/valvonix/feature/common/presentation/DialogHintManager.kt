/*
 * Declares a nullable hint dialog, a show-hint flag and a way to close the dialog.
 */
package com.valvonix.feature.common.presentation

import androidx.fragment.app.DialogFragment

interface DialogHintManager {

    var dialogHint: DialogFragment?

    var enableShowHint: Boolean

    fun closeDialogHint(disableHint: Boolean = true)
}

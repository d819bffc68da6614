/*
 * A click handler for the update snackbar that does nothing when it is invoked.
 */
package com.valvonix.app

import android.view.View

internal val updateSnackbarClickListener: (View) -> Unit = {}

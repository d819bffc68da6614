/*
 * Maps integer request codes to callbacks. sendResult invokes the callback for a code and returns
 * null when none is registered. Adding a callback for a code already in use replaces the old one.
 */
package com.valvonix.unclassifiedcommonmodels

import android.util.SparseArray

class ActivityResultListener {

    private val listeners = SparseArray<((ActivityResult) -> Unit)?>()

    fun sendResult(code: Int, model: ActivityResult) =
        listeners[code]?.invoke(model)

    fun addListener(code: Int, selectionListener: (ActivityResult) -> Unit) {
        listeners.put(code, selectionListener)
    }

    fun removeListener(code: Int) {
        listeners.remove(code)
    }
}

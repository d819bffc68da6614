/*
 * The three handle positions, which HolderLineAnim maps to 0, 50 and 100 percent sag.
 */
package com.valvonix.bottomseetsislamictoplug.view.components

enum class HolderLineAnimViewState {
    START, CENTER, END
}

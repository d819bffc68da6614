/*
 * Returns true only when both flags are true.
 */
package com.valvonix.app.coordinator

internal class CoordinatorCombineFlags {
    suspend operator fun invoke(x: Boolean, y: Boolean): Boolean {
        return x && y
    }
}

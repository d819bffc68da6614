/*
 * Returns true only when the main view is shown and the exclusion flag is false.
 */
package com.valvonix.app.coordinator

internal suspend fun isShownAndNotExcluded(isShownMainView: Boolean, isExcluded: Boolean) : Boolean {
    return isShownMainView && !isExcluded
}

/*
 * Returns true only when both the first and second flags are true.
 */
package com.valvonix.coordinator.presentation.service

internal suspend fun coordinatorService5Flags(
    first: Boolean,
    second: Boolean,
): Boolean {
    return first && second
}

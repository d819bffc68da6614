/*
 * Lists the three display states that ButtonWithSkeleton switches between.
 */
package com.valvonix.feature.common.presentation.ui

enum class ButtonWithSkeletonState {
    LOADING,
    ENABLED,
    DISABLED
}

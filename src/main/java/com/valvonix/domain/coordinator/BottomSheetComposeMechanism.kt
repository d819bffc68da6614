/*
 * Closed set of bottom-sheet screens, each with a drag flag and a dismiss callback; the onboarding
 * sheet defaults to not draggable.
 */
package com.valvonix.domain.coordinator

sealed class BottomSheetComposeMechanism(
    open val isDraggable: Boolean = true,
    val onDismissed: () -> Unit = {}
) : ComposeScreen("") {
    data object Empty : BottomSheetComposeMechanism()

    data class OnBoardingHomeStartBottomSheet(
        val onClickAction: () -> Unit,
        val onClickClose: () -> Unit,
        override val isDraggable: Boolean = false
    ) : BottomSheetComposeMechanism(isDraggable)
}

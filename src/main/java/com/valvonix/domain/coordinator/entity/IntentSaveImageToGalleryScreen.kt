/*
 * Holds one required callback, onGranted, and two optional callbacks that default to null, as an
 * INavigateObjectScreen value.
 */
package com.valvonix.domain.coordinator.entity

data class IntentSaveImageToGalleryScreen(
    val onGranted: () -> Unit,
    val onDenied: (() -> Unit)? = null,
    val onPermanentlyDenied: (() -> Unit)? = null
) : INavigateObjectScreen

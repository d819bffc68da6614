/*
 * Tracks an image's upload lifecycle, and isErrorUpload checks only the failure state.
 */
package com.valvonix.feature.payment_methods.domain.model

enum class ImageState {
    NOT_UPLOADED_YET,
    LOADING,
    UPLOADED_TO_AMAZON,
    ERROR_UPLOAD;

    fun isErrorUpload(): Boolean {
        return this == ERROR_UPLOAD
    }
}

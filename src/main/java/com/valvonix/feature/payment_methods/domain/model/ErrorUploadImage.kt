/*
 * Throwable carrying an image upload error code and optional message resource.
 */
package com.valvonix.feature.payment_methods.domain.model

import androidx.annotation.StringRes

data class ErrorUploadImage(
    val errorCode: Int,
    @StringRes val errorText: Int? = null
) : Throwable()

/*
 * Gson model for the attributes of one user document. It maps snake_case JSON keys onto Kotlin
 * properties and implements the shared DataAttribute type.
 */
package com.valvonix.feature.profile.domain.repository.remote.response

import com.valvonix.core.network.request.Gender
import com.valvonix.domain.base.data.DataAttribute
import com.valvonix.domain.user.domain.entity.DocumentConformState
import com.google.gson.annotations.SerializedName

/**
 * Only uid and status are declared non-null, so each of the other fields may come back null.
 */
data class DocumentAttribute(
    @SerializedName(value = "user_uid")
    val uid: String,
    @SerializedName(value = "document_number")
    val documentNumber: String?,
    val status: DocumentConformState,
    val comment: String?,
    val gender: Gender?,
    @SerializedName(value = "first_name")
    val firstName: String?,
    @SerializedName(value = "last_name")
    val lastName: String?,
    @SerializedName(value = "created_at")
    val createdAt: String?,
) : DataAttribute

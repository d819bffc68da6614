/*
 * Holds a user's identity-document record, mapped to JSON keys through Gson annotations and passed
 * between Android components as a Parcelable.
 */
package com.valvonix.feature.common.ca.domain.model

import android.os.Parcelable
import com.valvonix.core.network.request.Gender
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unannotated fields such as status, comment and gender use their own names as JSON keys, and
 * every field is nullable.
 */
@Parcelize
data class AttributesModelDocument(
    @SerializedName("user_uid") val uid: String?,
    @SerializedName("document_number") val documentNumber: String?,
    val status: DocumentConformState?,
    val comment: String?,
    val gender: Gender?,
    @SerializedName("first_name")val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("created_at") val createdAt: String?
) : Parcelable

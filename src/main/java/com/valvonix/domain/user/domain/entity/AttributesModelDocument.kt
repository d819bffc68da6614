/*
 * Describes one submitted identity document as Gson parses it, and is Parcelable so it can pass
 * between Android components.
 */
package com.valvonix.domain.user.domain.entity

import android.os.Parcelable
import com.valvonix.core.network.request.Gender
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a missing JSON key leaves it null; SerializedName maps the
 * snake_case keys.
 */
@Parcelize
data class AttributesModelDocument(
    @SerializedName("user_uid")
    val uid: String?,
    @SerializedName("document_number")
    val documentNumber: String?,
    val status: DocumentConformState?,
    val comment: String?,
    val gender: Gender?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("created_at")
    val createdAt: String?
) : Parcelable

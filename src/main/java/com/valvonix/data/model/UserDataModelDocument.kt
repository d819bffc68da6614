package com.valvonix.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Each nullable field is written as a presence flag followed by its own parcel data
@Parcelize
data class UserDataModelDocument(
    val type: DocumentConformType?,
    val id: String,
    val attributes: AttributesModelDocument?
) : Parcelable

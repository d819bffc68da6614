/*
 * Single-constant Parcelable enum for a document confirmation type.
 */
package com.valvonix.domain.user.domain.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
enum class DocumentConformType : Parcelable {
    /**
     * Gson reads and writes this constant as "documents".
     */
    @SerializedName("documents")
    DOCUMENTS
}

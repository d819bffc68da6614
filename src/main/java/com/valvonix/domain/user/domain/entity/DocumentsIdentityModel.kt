/*
 * Parcelable record pairing a document uid with its status and an optional comment.
 */
package com.valvonix.domain.user.domain.entity

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DocumentsIdentityModel(
    val uid: String,
    val status: DocumentConformState,
    val comment: String?
) : Parcelable

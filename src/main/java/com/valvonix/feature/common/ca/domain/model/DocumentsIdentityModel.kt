/*
 * Parcelable pair of a uid and a document status, both defaulting to null.
 */
package com.valvonix.feature.common.ca.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentsIdentityModel(
    val uid: String? = null,
    val status: DocumentConformState? = null
) : Parcelable

/*
 * Parcelable document record. @Parcelize generates the parceling code, so each field's type must
 * be one that Parcelize supports.
 */
package com.valvonix.feature.common.ca.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDataModelDocument(
  val type: DocumentConformType?,
  val id: String,
  val attributes: AttributesModelDocument?
) : Parcelable

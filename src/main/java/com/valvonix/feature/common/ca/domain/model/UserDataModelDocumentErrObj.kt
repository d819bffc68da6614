/*
 * Holds per-field validation error messages for a user document, read by Gson through the
 * SerializedName keys, with each field being a list of messages or null. The images errors are
 * kept as a raw JsonElement and are read only through imageGetFirst, which returns the first
 * message string or null.
 */
package com.valvonix.feature.common.ca.domain.model

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

data class UserDataModelDocumentErrObj(
  @SerializedName("last_name") val lastName: List<String>?,
  @SerializedName("first_name") val firstName: List<String>?,
  @SerializedName("date_of_birth") val dateOfBirth: List<String>?,
  @SerializedName("date_of_issue") val dateOfIssue: List<String>?,
  @SerializedName("document_number") val documentNumber: List<String>?,
  val gender: List<String>?,
  @SerializedName("customer_agreement_accepted") val customerAgreementAccepted: List<String>?,
  private val images: JsonElement?,
) {
  companion object {
    /**
     * An instance with every field null, so imageGetFirst returns null on it.
     */
    val empty = UserDataModelDocumentErrObj(
      lastName = null,
      firstName = null,
      dateOfBirth = null,
      dateOfIssue = null,
      documentNumber = null,
      gender = null,
      customerAgreementAccepted = null,
      images = null,
    )
  }

  // Images errors come either as an array or as an object whose "0" key holds an array.
  fun imageGetFirst(): String? =
    try {
      if (images?.isJsonArray == true) {
        images?.asJsonArray?.get(0)?.asString
      } else if (images?.isJsonObject == true) {
        images?.asJsonObject?.get("0")?.let {
          if (it.isJsonArray) {
            it.asJsonArray.get(0)?.asString
          } else {
            null
          }
        }
      } else {
        null
      }
    } catch (e: JsonParseException) {
      // An empty array makes get(0) throw IndexOutOfBoundsException, which becomes null here along
      // with the other caught exceptions.
      null
    } catch (e: IndexOutOfBoundsException) {
      null
    } catch (e: ClassCastException) {
      null
    }
}

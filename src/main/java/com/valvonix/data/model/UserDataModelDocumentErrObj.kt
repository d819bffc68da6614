/*
 * Holds per-field validation messages that Gson maps from snake_case keys, each as a nullable list
 * of strings. Image errors stay a raw JsonElement because they can come as an array or as an
 * object keyed by index. imageGetFirst reduces both shapes to one first message.
 */
package com.valvonix.data.model

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

data class UserDataModelDocumentErrObj (
    @SerializedName("last_name")
    val lastName: List<String>?,
    @SerializedName("first_name")
    val firstName: List<String>?,
    @SerializedName("date_of_birth")
    val dateOfBirth: List<String>?,
    @SerializedName("date_of_issue")
    val dateOfIssue: List<String>?,
    @SerializedName("document_number")
    val documentNumber: List<String>?,
    val gender: List<String>?,
    @SerializedName("customer_agreement_accepted")
    val customerAgreementAccepted: List<String>?,
    private val images: JsonElement?

){
    /**
     * Returns null when images is absent or is neither an array nor an object.
     */
    fun imageGetFirst(): String? {
        return try {
            if (images != null) {
                if (images.isJsonArray){
                    val arr = images.asJsonArray
                    // An empty array makes get(0) throw IndexOutOfBoundsException, which is caught
                    // below and turned into null.
                    arr?.get(0)?.asString
                } else if (images.isJsonObject){
                    val objImages = images.asJsonObject
                    // json obj "images" : { "0" : ["xxxxx"]}
                    val el0 = objImages?.get("0")
                    // Only an array under key "0" is read, so a missing key or a non-array value
                    // gives null.
                    val el0Arr = if (el0 != null && el0.isJsonArray) el0.asJsonArray else null
                    el0Arr?.get(0)?.asString
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: JsonParseException){
            null
        } catch (e: IndexOutOfBoundsException){
            null
        } catch (e: ClassCastException){
            null
        }
    }

    companion object{
        /**
         * Shared all-null instance used as the default errors value of UserDataModelDocumentErr.
         */
        val empty = UserDataModelDocumentErrObj(null, null,
            null, null, null, null, null, null)
    }
}

/*
 * Holds one identity-document record whose JSON keys are mapped by Gson SerializedName and which
 * can travel through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back in exactly that order. Each nullable nested value, status and
 * gender, is preceded by an int flag, 0 for null and 1 for present.
 */
package com.valvonix.data.model

import android.os.Parcel
import android.os.Parcelable

import com.valvonix.server.request.Gender
import com.google.gson.annotations.SerializedName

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
) : Parcelable {
  companion object CREATOR: Parcelable.Creator<AttributesModelDocument> {

    override fun createFromParcel(parcel: Parcel): AttributesModelDocument {
      // Every read here must mirror writeToParcel's order; one extra or missing read shifts all
      // later fields.
      return AttributesModelDocument(
              uid = parcel.readString(),
              documentNumber = parcel.readString(),
              status = if (parcel.readInt() == 0) null else DocumentConformState.CREATOR.createFromParcel(parcel),
              comment = parcel.readString(),
              gender = if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
              firstName = parcel.readString(),
              lastName = parcel.readString(),
              createdAt = parcel.readString())
    }

    override fun newArray(size: Int): Array<AttributesModelDocument?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(uid)
    out.writeString(documentNumber)
    // The 0/1 flag lets the reader skip the nested read for null; otherwise status writes itself
    // for DocumentConformState.CREATOR to rebuild.
    if (status == null)
      out.writeInt(0)
    else {
      out.writeInt(1)
      status.writeToParcel(out, flags)
    }
    out.writeString(comment)
    if (gender == null)
      out.writeInt(0)
    else {
      out.writeInt(1)
      // Gender travels as its enum constant name and is restored with valueOf, which throws if
      // that name matches no constant.
      out.writeString(gender.name)
    }
    out.writeString(firstName)
    out.writeString(lastName)
    out.writeString(createdAt)
  }
}

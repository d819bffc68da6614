/*
 * Enum with one constant that implements Parcelable by hand. writeToParcel stores the constant's
 * name, and CREATOR rebuilds the constant with valueOf. Gson maps the JSON string "documents" to
 * DOCUMENTS.
 */
package com.valvonix.feature.common.ca.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

enum class DocumentConformType : Parcelable {
    @SerializedName("documents")
    DOCUMENTS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DocumentConformType> {
        override fun createFromParcel(parcel: Parcel): DocumentConformType {
            // This throws if the parcel holds null or a name that matches no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DocumentConformType?> {
            return arrayOfNulls(size)
        }
    }
}

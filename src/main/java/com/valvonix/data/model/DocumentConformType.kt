/*
 * Single-constant enum read from the JSON string "documents" through SerializedName, and parcelled
 * by its constant name the same way as DocumentConformState.
 */
package com.valvonix.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

enum class DocumentConformType : Parcelable {
    @SerializedName("documents")
    DOCUMENTS;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentConformType> =
            object : Parcelable.Creator<DocumentConformType> {
                // Only the string "DOCUMENTS" parses. Any other string makes valueOf throw, and a
                // null string makes the !! throw.
                override fun createFromParcel(source: Parcel): DocumentConformType =
                    valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<DocumentConformType?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constant name DOCUMENTS rather than the JSON form documents, to match valueOf in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}

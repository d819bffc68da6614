/*
 * Holds a document's confirmation state for the profile screen and makes it Parcelable. The
 * secondary constructor derives the verify flag and the status name from the wrapped document.
 * writeToParcel and createFromParcel must read and write the fields in the same order.
 */
package com.valvonix.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileUIModeConfirmDocument(
    val isDocumentVerify: Boolean = false,
    val document: String? = null,
    val userDataModelDocument: UserDataModelDocument?
) : Parcelable
{
 // A missing document or status gives false and a null name, and only the Accepted status sets the
 // flag.
 constructor(userDataModelDocument: UserDataModelDocument?) : this(
 userDataModelDocument?.attributes?.status == DocumentConformState.Accepted,
 userDataModelDocument?.attributes?.status?.name,
 userDataModelDocument
)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isDocumentVerify) 1 else 0)
        parcel.writeString(document)
        // A 0 or 1 marker is written before the nested document so that createFromParcel knows
        // whether to read it.
        if (userDataModelDocument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDataModelDocument.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileUIModeConfirmDocument> {
        override fun createFromParcel(parcel: Parcel): ProfileUIModeConfirmDocument {
            return ProfileUIModeConfirmDocument(
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else UserDataModelDocument.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProfileUIModeConfirmDocument?> {
            return arrayOfNulls(size)
       }
    }

}

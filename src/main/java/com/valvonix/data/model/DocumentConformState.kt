/*
 * Lists document review states and maps them from lowercase JSON strings through Gson's
 * SerializedName. Each state is parcelled by writing its constant name and read back with valueOf.
 */
package com.valvonix.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * label holds the same lowercase string as each constant's SerializedName value.
 */
enum class DocumentConformState(val label: String) : Parcelable {
    @SerializedName("accepted")
    Accepted("accepted"),

    @SerializedName("review")
    Review("review"),

    @SerializedName("rejected")
    Rejected("rejected"),

    @SerializedName("revoked")
    Revoked("revoked"),

    @SerializedName("cancelled")
    Cancelled("cancelled");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentConformState> =
            object : Parcelable.Creator<DocumentConformState> {
                // valueOf throws IllegalArgumentException for an unknown name, and the !! throws
                // if the parcel holds a null string.
                override fun createFromParcel(source: Parcel): DocumentConformState =
                    valueOf(source.readString()!!)

                override fun newArray(size: Int): Array<DocumentConformState?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Returns 0 because the parcel holds only a string and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name, such as Accepted, and not label, such as accepted, because createFromParcel's
     * valueOf matches only the constant name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}

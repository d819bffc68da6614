/*
 * Maps the user profile JSON with Gson into nested records that are Parcelable, and turns the raw
 * loyalty status string into an enum by key lookup.
 */
package com.valvonix.api.domain.server.user.profile.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class UserProfileResp(
    val data: UserProfileData
) {

    @Parcelize
    data class UserProfileData(
        val type: String,
        val attributes: Attributes,
        val links: LinksData
    ): Parcelable {

        /**
         * Each constant holds the exact string key expected in the response.
         */
        enum class LoyaltyStatus(val key: String) {
            GOLD("gold"),
            BASIC("basic");

            companion object {
                /**
                 * Checks the entries in declaration order and returns the first whose key equals
                 * the argument exactly, so "gold" gives GOLD, while "Gold", an unknown key or null
                 * gives null.
                 */
                fun map(key: String?): LoyaltyStatus? {
                    values().forEach {
                        if (it.key == key) {
                            return it
                        }
                    }
                    return null
                }
            }
        }

        /**
         * SerializedName binds each property to its snake_case JSON key, and loyaltyStatus keeps
         * the raw string that LoyaltyStatus.map converts.
         */
        @Parcelize
        data class Attributes(
            @SerializedName("first_name")
            val firstName: String?,
            @SerializedName("last_name")
            val lastName: String?,
            @SerializedName("full_name")
            val fullName: String?,
            @SerializedName("loyalty_status")
            val loyaltyStatus: String,
            @SerializedName("gold_equity")
            val goldEquity: Long?,
            @SerializedName("gold_volume")
            val goldVolume: Long?,
            @SerializedName("gold_max_volume")
            val goldMaxVolume: Long?,
            @SerializedName("gold_date_of_assignment")
            val goldDateOfAssignment: String,
            @SerializedName("gold_show")
            val goldShow: Boolean,
            @SerializedName("personal_manager")
            val personalManager: PersonalManager
        ): Parcelable

        @Parcelize
        data class LinksData(
            @SerializedName("self")
            val self: String
        ): Parcelable

        /**
         * Every contact field is nullable, so any of them may be missing from the response.
         */
        @Parcelize
        data class PersonalManager(
            @SerializedName("name")
            val name: String?,
            @SerializedName("email")
            val email: String?,
            @SerializedName("phone")
            val phone: String?,
            @SerializedName("tg")
            val telegram: String?
        ): Parcelable
    }
}

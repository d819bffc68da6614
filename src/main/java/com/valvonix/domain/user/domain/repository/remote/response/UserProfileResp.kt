/*
 * Models the JSON body of a user profile response as Kotlin types that Gson fills by matching each
 * @SerializedName key to a property. The outer wrapper holds one data object, which carries the
 * type string, the attributes and a self link. That object and every type nested in it are
 * @Parcelize, so the whole profile can be handed between Android components. Loyalty status
 * arrives as a plain string and is turned into an enum only on request, through LoyaltyStatus.map.
 */
package com.valvonix.domain.user.domain.repository.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The wrapper is not Parcelable, so pass its data property when a Parcelable is needed.
 */
data class UserProfileResp(
    val data: UserProfileData
) {

    @Parcelize
    data class UserProfileData(
        val type: String,
        val attributes: Attributes,
        val links: LinksData
    ) : Parcelable {

        @Parcelize
        data class Attributes(
            @SerializedName("created_at")
            val createdAt: String?,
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
            val goldMaxVolume: Int?,
            @SerializedName("gold_date_of_assignment")
            val goldDateOfAssignment: String,
            @SerializedName("gold_show")
            val goldShow: Boolean,
            @SerializedName("office_locale")
            val officeLocale: String,
            @SerializedName("office_has_payments")
            val officeHasPayments: Boolean,
            @SerializedName("country_name")
            val countryName: String?,
            @SerializedName("office_total_locked")
            val officeTotalLocked: Boolean,
            @SerializedName("personal_manager")
            val personalManager: PersonalManager,
            @SerializedName("office_refer_a_friend")
            val officeReferFriend: OfficeReferFriend,
            @SerializedName("settings")
            val settings: Settings,
            @SerializedName("hold_deposits")
            val holdDeposits: Boolean,
            @SerializedName("hold_withdrawals")
            val holdWithdrawals: Boolean,
            @SerializedName("verification_type")
            val verificationType: String
        ) : Parcelable

        /**
         * All four contact fields are nullable, so any of them may be absent.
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
        ) : Parcelable

        @Parcelize
        data class LinksData(
            @SerializedName("self")
            val self: String
        ) : Parcelable

        @Parcelize
        data class OfficeReferFriend(
            @SerializedName("promo_codes")
            val promoCodes: List<String>,
            @SerializedName("is_referal")
            val isReferal: Boolean,
            @SerializedName("bonus_received")
            val bonusReceived: Boolean,
            @SerializedName("already_participant")
            val alreadyParticipant: Boolean,
            @SerializedName("qualified_to_participate")
            val qualifiedToParticipate: Boolean,
            @SerializedName("hide_menu")
            val hideMenu: Boolean,
            @SerializedName("has_partner")
            val hasPartner: Boolean
        ): Parcelable

        /**
         * showPremiumAnalytics is the only nullable flag here, so a null value has to be handled
         * apart from false.
         */
        @Parcelize
        data class Settings(
            @SerializedName("show_premium_analytics")
            val showPremiumAnalytics: Boolean?,
            @SerializedName("show_gold_updates_banner")
            val showGoldUpdatesBanner: Boolean,
            @SerializedName("show_gold_renewal_banner")
            val showGoldRenewalBanner: Boolean,
            @SerializedName("show_gold_level_upgrade_banner")
            val showGoldLevelUpgradeBanner: Boolean
        ) : Parcelable

        /**
         * The keys are the lower-case strings expected in Attributes.loyaltyStatus.
         */
        enum class LoyaltyStatus(val key: String) {
            GOLD("gold"),
            BASIC("basic");

            companion object {
                /**
                 * Matching is exact and case-sensitive: "gold" gives GOLD, "Gold" gives null, and
                 * a null key also gives null because no entry has a null key.
                 */
                fun map(key: String?): LoyaltyStatus? {
                    return values().firstOrNull { it.key == key }
                }
            }
        }

    }

}

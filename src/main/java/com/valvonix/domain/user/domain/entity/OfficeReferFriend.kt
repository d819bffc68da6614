/*
 * Holds the referral promo codes and flags. Every field is non-null, so a missing value needs a
 * default before construction.
 */
package com.valvonix.domain.user.domain.entity

data class OfficeReferFriend(
    val promoCodes: List<String>,
    val isReferal: Boolean,
    val bonusReceived: Boolean,
    val alreadyParticipant: Boolean,
    val qualifiedToParticipate: Boolean,
    val hideMenu: Boolean,
    val hasPartner: Boolean
)

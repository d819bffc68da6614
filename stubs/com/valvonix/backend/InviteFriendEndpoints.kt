// Stands in for the broker's refer-a-friend endpoints (promo code, the referrer's clients) and the
// refer-a-friend part of the profile, which cannot be had here. Answers are computed from the
// request and the state kept below.
package com.valvonix.backend

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object InviteFriendEndpoints {

    /** A client who signed up with the referrer's code. */
    class Client(val email: String, val createdAt: Instant, var depositMade: Boolean = false,
                 var rewardPaid: Boolean = false, var rewardRejected: Boolean = false,
                 var rewardAmount: Int = 0, var turnover: Double = 0.0)

    /** What the programme knows of one user; a new user has not qualified, pays nothing and has no partner. */
    class Member(var qualified: Boolean = false, var hasPayments: Boolean = false, var hasPartner: Boolean = false,
                 var promoCode: String? = null, var bonusReceived: Boolean = false) {
        val clients = CopyOnWriteArrayList<Client>()
    }

    private val members = ConcurrentHashMap<String, Member>()

    /** The service's time format, in UTC with milliseconds. */
    private val timestamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC)

    fun memberOf(user: BackendStandIn.User): Member = members.getOrPut(user.uid) { Member() }

    /** The profile's office_refer_a_friend block; a partner code given at sign-up makes the user a referral. */
    fun referFriendJson(user: BackendStandIn.User, partnerCode: String?): Map<String, Any> {
        val member = memberOf(user)
        val isReferral = partnerCode != null || MoreStandIn.requestsOf(user).any { it.status == "accepted" }
        return mapOf("promo_codes" to listOfNotNull(member.promoCode), "is_referal" to isReferral,
            "bonus_received" to member.bonusReceived, "already_participant" to (member.promoCode != null),
            "qualified_to_participate" to member.qualified, "hide_menu" to false,
            "has_partner" to (member.hasPartner || isReferral))
    }

    /** The answer for a refer-a-friend path, or null when the path is another part's. */
    fun answer(request: RecordedRequest, path: String, user: BackendStandIn.User): MockResponse? = when (path) {
        "/partner_friend" -> {
            val member = memberOf(user)
            if (!member.qualified && member.promoCode == null) BackendStandIn.error(422, "not qualified to participate")
            else {
                val code = member.promoCode ?: ("F" + user.uid.filter { it.isLetterOrDigit() }.takeLast(7).uppercase()).also {
                    member.promoCode = it
                    MoreStandIn.partnerCodes += it
                }
                BackendStandIn.json(201, mapOf("promo_code" to code))
            }
        }
        "/partner_friend/clients" -> {
            val clients = memberOf(user).clients
            val limit = request.url.queryParameter("limit")?.toIntOrNull()?.takeIf { it > 0 } ?: 10
            val page = request.url.queryParameter("page")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val pages = maxOf(1, (clients.size + limit - 1) / limit)
            BackendStandIn.json(200, mapOf(
                "data" to clients.drop((page - 1) * limit).take(limit).mapIndexed { i, c ->
                    mapOf("id" to ((page - 1) * limit + i + 1).toString(), "attributes" to mapOf(
                        "email" to c.email, "created_at" to timestamp.format(c.createdAt),
                        "reward_paid" to c.rewardPaid, "reward_rejected" to c.rewardRejected, "deposit_made" to c.depositMade,
                        "reward_amount" to c.rewardAmount, "turnover" to c.turnover))
                },
                "meta" to mapOf("total_pages" to pages, "current_page" to page)))
        }
        else -> null
    }
}

/*
 * Builds the gold-status banner state from a user profile, or returns null. Values shared by both
 * banner variants come from string resources and remote config. The equity and lot progress values
 * are capped at their targets.
 */
package com.valvonix.domain.banner.mapper

import com.valvonix.domain.R
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.user.domain.entity.UserProfile
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.banner.BannerStateUI
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class UserProfileToGoldBannerMapper {

    private val resourceInteractor = ResourceInteractor()
    private val configInteractor = ConfigInteractor

    fun mapToGoldBanner(
        userProfile: UserProfile?
    ): BannerStateUI? {
        val commonHeadlines = BannerStateUI.Headlines(
            description = resourceInteractor.getStringResource(R.string.banner_gold_status),
            equityStatus = resourceInteractor.getStringResource(R.string.gold_status_equity),
            maxValueLotStatus = resourceInteractor.getStringResource(R.string.gold_status_lot),
            badgeUrl = ""
        )

        // Equity and volume are converted to Int so they can be compared with the Int constants
        // and with goldMaxVolume below.
        val currentEquity = userProfile?.goldEquity?.toInt()
        val monthLots = userProfile?.goldVolume?.toInt()
        val maxMonthLots = userProfile?.goldMaxVolume

        // If the profile or any of the three numbers is missing, no banner is shown at all.
        if (userProfile == null
            || currentEquity == null
            || monthLots == null
            || maxMonthLots == null
        ) return null

        // A "gold" loyalty status gives the Gold banner whatever the equity is; otherwise equity
        // strictly above THRESHOLD_PRE_GOLD gives PreGold. So 5000 gives null and 5001 gives
        // PreGold.
        return when {
            userProfile.loyaltyStatus == "gold" -> {
                // Progress is capped at its target, and a max is set only while the current value
                // is still below that target. Equity 12000 gives 12000 of 20000, while 25000 gives
                // progress 20000 and a null max.
                BannerStateUI.Gold(
                    headlines = commonHeadlines.copy(
                        badgeUrl = resourceInteractor.getStringResource(R.string.banner_gold_badge_gold)
                    ),
                    title = resourceInteractor.getStringResource(R.string.gold_status),
                    webViewUrl = configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "services/gold-status?is_webview=true",
                    level = userProfile.goldLevel?.let {
                        "${resourceInteractor.getStringResource(R.string.banner_gold_level_value)} $it"
                    }.orEmpty(),
                    remainDays = userProfile.goldStateAt?.let {
                        "${remainingFromMonth(it)} ${resourceInteractor.getStringResource(R.string.banner_gold_days_value)}"
                    }.toString(),
                    monthEquityVolumeProgress = min(EQUITY_GOLD, currentEquity),
                    maxMonthEquityVolume = (EQUITY_GOLD > currentEquity).takeIf { it }?.let { EQUITY_GOLD },
                    maxMonthLotsVolume = (maxMonthLots > monthLots).takeIf { it }?.let {
                        maxMonthLots
                    },
                    monthLotsVolumeProgress = min(maxMonthLots, monthLots),
                    currency = CURRENCY
                )
            }
            // Reached only by non-gold profiles, and this branch also ignores goldLevel and
            // goldStateAt.
            currentEquity > THRESHOLD_PRE_GOLD -> {
                BannerStateUI.PreGold(
                    headlines = commonHeadlines.copy(
                        badgeUrl = resourceInteractor.getStringResource(R.string.banner_gold_badge_pre_gold)
                    ),
                    title = resourceInteractor.getStringResource(R.string.gold_status),
                    webViewUrl = configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "services/gold-status?is_webview=true",
                    monthEquityVolumeProgress = min(EQUITY_GOLD, currentEquity),
                    maxMonthEquityVolume = (EQUITY_GOLD > currentEquity).takeIf { it }?.let { EQUITY_GOLD },
                    monthLotsVolumeProgress = min(maxMonthLots, monthLots),
                    maxMonthLotsVolume = (maxMonthLots > monthLots).takeIf { it }?.let {
                        maxMonthLots
                    },
                    currency = CURRENCY
                )
            }
            else -> null
        }
    }

    // Days left of a 30-day period starting at the given date, never below zero
    private fun remainingFromMonth(
        date: Date
    ): Int {
        // toDays truncates the elapsed time, so a date 12.5 days ago counts as 12 days and gives
        // 18. A future date makes the difference negative, so the result can exceed 30.
        val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time).toInt()

        return max(0, 30 - days)
    }

    companion object {

        const val GOLD_LEVEL_EQUITY_PRE_GOLD = 20000
        /**
         * Strict lower bound on equity for the PreGold banner.
         */
        const val THRESHOLD_PRE_GOLD = 5000
        /**
         * Equity target, used both as the cap on equity progress and as the max shown below it.
         */
        const val EQUITY_GOLD = 20000
        const val CURRENCY = "$"
    }
}

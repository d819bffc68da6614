/*
 * Turns domain banner entities into UI banner states, filling texts from string resources and the
 * Gold status link from the app config. The public list mapper builds one shared Headlines value,
 * then sends each entity through the private per-type mapper, which gives Gold and PreGold their
 * own badge title on a copy. Gold banners also get a countdown text from the expiration helper.
 * Any entity whose mapping throws is logged and dropped rather than failing the whole list.
 */
package com.valvonix.feature.banners.domain.repository

import androidx.compose.ui.graphics.Color
import com.valvonix.core.ext.formatAmount
import com.valvonix.domain.R
import com.valvonix.domain.account.domain.model.currencyConverterToSign
import com.valvonix.domain.banner.model.BannerEntity
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.banner.BannerPlace
import com.valvonix.uikit.design_system.view.banner.BannerStateUI
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

class BannerEntityToBannerStateUIMapper {

    private val resourceInteractor = ResourceInteractor()
    private val configInteractor = ConfigInteractor

    private companion object {
        @Deprecated("Just it")
        const val CURRENCY = "$"
    }

    /**
     * Builds a countdown using the largest unit that is at least one; each count is the truncated
     * total, not a remainder, so 26 hours left gives 1 day and 5.5 hours gives 5 hours.
     */
    private fun dateToTimeUntilExpiration(date: Date): String {
        // The clock is read once so days, hours and minutes all come from the same difference.
        val currentTime = System.currentTimeMillis()
        val remainingTimeInMillis = date.time - currentTime
        val remainingDays = TimeUnit.MILLISECONDS.toDays(remainingTimeInMillis).toInt()
        val remainingHours = TimeUnit.MILLISECONDS.toHours(remainingTimeInMillis).toInt()
        val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMillis).toInt()
        // Once the date has passed, all three counts are zero or negative, so the minutes branch
        // is reached and max clamps it to 0.
        val remainingTimeString = when {
            remainingDays > 0 -> "$remainingDays ${resourceInteractor.getStringResource(R.string.banner_gold_days_value)}"
            remainingHours > 0 -> "$remainingHours ${resourceInteractor.getStringResource(R.string.banner_gold_hours_value)}"
            else -> "${max(0, remainingMinutes)} ${resourceInteractor.getStringResource(R.string.banner_gold_minutes_value)}"
        }
        return remainingTimeString
    }

    /**
     * Picks the UI state by entity subtype; parseColor throws on a color string it cannot read,
     * and that exception reaches the catch in the list mapper.
     */
    private fun mapToBannerStateUI(
        banner: BannerEntity,
        headlines: BannerStateUI.Headlines
    ): BannerStateUI {

        // The when has no else branch, so it compiles only because these four cases cover every
        // BannerEntity type; Base and Cashback ignore the shared headlines.
        return when (banner) {

            is BannerEntity.Base -> BannerStateUI.Base(
                title = banner.title,
                url = banner.urlAndroid,
                subtitle = banner.subtitle,
                priority = banner.priority,
                background = Color(android.graphics.Color.parseColor(banner.background)),
                titleColor = Color(android.graphics.Color.parseColor(banner.titleColor)),
                imageURL = banner.imageUrl,
                bannerPlaces = banner.bannerPlaces.map { BannerPlace(it.name) }
            )

            is BannerEntity.Gold -> BannerStateUI.Gold(
                headlines = headlines.copy(
                    badgeTitle = resourceInteractor.getStringResource(R.string.banner_gold_badge_gold)
                ),
                titleButton = resourceInteractor.getStringResource(R.string.gold_status),
                urlButton = "${configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl}services/gold-status?is_webview=true",
                timeUntilExpiration = banner.dateExpiresAt?.let { dateToTimeUntilExpiration(it) }
                    .orEmpty(),
                level = banner.level?.let {
                    "${resourceInteractor.getStringResource(R.string.banner_gold_level_value)} $it"
                }.orEmpty(),
                currentEquity = banner.equity,
                requiredEquity = banner.goldLevelEquity,
                currentEquityString = banner.equity.toString().formatAmount(),
                requiredEquityString = banner.goldLevelEquity?.let { it.toString().formatAmount() },
                currentTurnover = banner.turnover,
                requiredTurnover = banner.goldLevelTurnover,
                CURRENCY = CURRENCY
            )

            is BannerEntity.PreGold -> BannerStateUI.PreGold(
                headlines = headlines.copy(
                    badgeTitle = resourceInteractor.getStringResource(R.string.banner_gold_badge_pre_gold)
                ),
                titleButton = resourceInteractor.getStringResource(R.string.gold_status),
                urlButton = "${configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl}services/gold-status?is_webview=true",
                currentEquity = banner.equity,
                requiredEquity = banner.goldLevelEquity,
                currentEquityString = banner.equity.toString().formatAmount(),
                requiredEquityString = banner.goldLevelEquity?.let { it.toString().formatAmount() },
                currentTurnover = banner.turnover,
                requiredTurnover = banner.goldLevelTurnover,
                CURRENCY = CURRENCY
            )

            is BannerEntity.Cashback -> BannerStateUI.CashBack(
                title = resourceInteractor.getStringResource(R.string.banner_cashback_title),
                referralLink = "",
                amount = currencyConverterToSign(banner.currency) + banner.amount,
                amountNumber = banner.amount.toString(),
                expirationDate = resourceInteractor.getStringResource(
                    R.string.banner_cashback_expiration_date,
                    banner.closedAt
                )
            )
        }
    }

    /**
     * Headlines is built once per call with an empty badge title; only the Gold and PreGold
     * branches fill the badge, each on its own copy, so no banner sees another's badge.
     */
    fun mapToListBannerStateUI(listBannerEntity: List<BannerEntity>): List<BannerStateUI> {
        val headlines = BannerStateUI.Headlines(
            title = resourceInteractor.getStringResource(R.string.banner_gold_status),
            currentEquityTitle = resourceInteractor.getStringResource(R.string.gold_status_equity),
            requiredTurnoverTitle = resourceInteractor.getStringResource(R.string.gold_status_lot),
            badgeTitle = ""
        )

        // mapNotNull keeps input order; an empty input gives an empty result, and each failed
        // entity just makes the list one item shorter.
        return listBannerEntity.mapNotNull { bannerEntity ->
            try {
                mapToBannerStateUI(
                    banner = bannerEntity,
                    headlines = headlines
                )
            } catch (e: Exception) {
                // The failure is printed to standard error, and returning null makes mapNotNull
                // skip this entity.
                e.printStackTrace()
                null
            }
        }
    }
}

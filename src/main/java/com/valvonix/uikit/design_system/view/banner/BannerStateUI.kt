/*
 * Holds the data for the banner carousel: the container with its banners, padding, optional
 * auto-scroll delay and click callback, and the four banner kinds of the sealed BannerStateUI.
 * Banner passes scrollTimeDelay to delay, so it is in milliseconds, and null turns auto-scroll
 * off.
 */
package com.valvonix.uikit.design_system.view.banner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

/** A place on a screen where a banner may be shown, by the place's name. */
data class BannerPlace(val name: String)

/** The banners of one carousel; onClick gets the pressed banner's link and title. */
data class BannersContainerStateUI(
    val banners: List<BannerStateUI>,
    val padding: PaddingValues = PaddingValues(),
    val scrollTimeDelay: Long? = null,
    val onClick: (uri: String, title: String) -> Unit = { _, _ -> },
)

/**
 * Each subclass needs a branch in BannerCard's when before it can be drawn.
 */
sealed class BannerStateUI {

    /** Texts of the gold-status banners; badgeTitle names the status. */
    data class Headlines(
        val title: String,
        val currentEquityTitle: String,
        val requiredTurnoverTitle: String,
        val badgeTitle: String,
    )

    // The card draws title, the optional subtitle and the optional imageURL. It uses background
    // and titleColor as its colours and passes url with the title on tap.
    data class Base(
        val title: String,
        val url: String,
        val subtitle: String?,
        val priority: Int,
        val background: Color,
        val titleColor: Color,
        val imageURL: String?,
        val bannerPlaces: List<BannerPlace>,
    ) : BannerStateUI()

    // The card prints the preformatted equity strings, prefixed with CURRENCY, and the turnover
    // Ints as they are. Level and timeUntilExpiration form its status line.
    data class Gold(
        val headlines: Headlines,
        val titleButton: String,
        val urlButton: String,
        val timeUntilExpiration: String,
        val level: String,
        val currentEquity: Int,
        val requiredEquity: Int?,
        val currentEquityString: String,
        val requiredEquityString: String?,
        val currentTurnover: Int,
        val requiredTurnover: Int?,
        val CURRENCY: String,
    ) : BannerStateUI()

    // PreGold has the same amounts as Gold but no level or expiry, so its card leaves out the
    // status line.
    data class PreGold(
        val headlines: Headlines,
        val titleButton: String,
        val urlButton: String,
        val currentEquity: Int,
        val requiredEquity: Int?,
        val currentEquityString: String,
        val requiredEquityString: String?,
        val currentTurnover: Int,
        val requiredTurnover: Int?,
        val CURRENCY: String,
    ) : BannerStateUI()

    // The card shows title, amount and expirationDate on the elevated background, and a tap
    // reports referralLink with the title.
    data class CashBack(
        val title: String,
        val referralLink: String,
        val amount: String,
        val amountNumber: String,
        val expirationDate: String,
    ) : BannerStateUI()
}

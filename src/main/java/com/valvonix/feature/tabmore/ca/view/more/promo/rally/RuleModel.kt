/*
 * Describes one rule entry by drawable, title and message resource ids, plus an optional link.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class RuleModel(
    @DrawableRes
    val imageResId: Int,
    @StringRes
    val titleResId: Int,
    @StringRes
    val messageResId: Int,
    val link: LinkModel? = null
)

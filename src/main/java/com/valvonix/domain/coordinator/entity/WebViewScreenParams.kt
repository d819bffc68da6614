/*
 * Holds web view screen parameters, built either from a custom title and URL or from a promo type.
 */
package com.valvonix.domain.coordinator.entity

import com.valvonix.domain.banner_promo.entity.WebViewType

data class WebViewScreenParams(
    val title: String?,
    val url: String?,
    val promo: WebViewType,
    val isTitleTextBig: Boolean = false
) {
    /**
     * An explicit title and URL always set the promo type to WebViewType.CUSTOM.
     */
    constructor(title: String, url: String, isTitleTextBig: Boolean = false)
            : this(title = title, url = url, promo = WebViewType.CUSTOM, isTitleTextBig = isTitleTextBig)

    /**
     * A promo-only screen leaves both title and URL null.
     */
    constructor(promo: WebViewType, isTitleTextBig: Boolean = false)
            : this(title = null, url = null, promo = promo, isTitleTextBig = isTitleTextBig)
}

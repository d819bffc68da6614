/*
 * Three constants naming which banner variant a view state shows.
 */
package com.valvonix.feature.common.viewStates

enum class BannerOnMainViewState {
    PROMO_BANNER_VIEW_STATE,
    VERIFICATION_BANNER_VIEW_STATE,
    BANNER_GOLD_STATE_VIEW_STATE,
}

/*
 * Names the three navigation events that a bonus banner screen can emit.
 */
package com.valvonix.app.bannerBonus.view

enum class BonusBannerNavState {
    ON_BACK, ON_ACC_AGREEMENT, ON_GO_TO_VERIFICATION
}

/*
 * Lists the two launcher icon variants the app can choose between.
 */
package com.valvonix.feature.common.domain.entiry

enum class AppLauncherIcon {
    COMMON,
    GOLD
}

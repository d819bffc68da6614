/*
 * Lists two launcher icon variants, COMMON and GOLD.
 */
package com.valvonix.feature.common.util

enum class AppLauncherIcon {

    COMMON,
    GOLD

}

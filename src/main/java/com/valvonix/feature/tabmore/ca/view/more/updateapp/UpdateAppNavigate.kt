/*
 * Lists the two destinations, Back and Home, for update-app navigation.
 */
package com.valvonix.feature.tabmore.ca.view.more.updateapp

enum class UpdateAppNavigate {
    Back,
    Home,
}

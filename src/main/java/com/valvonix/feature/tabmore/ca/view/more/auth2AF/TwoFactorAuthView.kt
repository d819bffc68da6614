/*
 * Two display modes for this flow: a confirm view and a manual view.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

enum class TwoFactorAuthView {
    ConfirmView,
    ManualView
}

/*
 * Theme choices a user can pick; ThemeInteractor stores and parses their names.
 */
package com.valvonix.domain.theme.entity

enum class AppUserTheme {
    AUTO,
    LIGHT,
    DARK
}

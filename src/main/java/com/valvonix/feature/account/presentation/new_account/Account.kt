package com.valvonix.feature.account.presentation.new_account

/**
 * Name defaults to an empty string when none is given.
 */
data class Account(
    val name: String = ""
)

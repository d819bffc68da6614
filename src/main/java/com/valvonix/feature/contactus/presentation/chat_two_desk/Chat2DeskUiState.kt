/*
 * Holds the chat page URL, which stays empty until it is published.
 */
package com.valvonix.feature.contactus.presentation.chat_two_desk

data class Chat2DeskUiState(
    val url: String = ""
)

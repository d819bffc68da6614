package com.valvonix.di

/**
 * Appending entries keeps the ordinals of the existing ones unchanged.
 */
enum class QuotesCoreModule {
    WP_INSTANCE_RETROFIT,
    QUOTE_INSTANCE_RETROFIT
}

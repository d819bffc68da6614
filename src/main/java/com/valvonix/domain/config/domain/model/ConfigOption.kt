/*
 * Holds the android platform's feature flags, voting and promo settings, tracing rates and version
 * threshold, as filled by toModal from the config response; being a data class, it compares by
 * value.
 */
package com.valvonix.domain.config.domain.model

/**
 * Only minimumUsefulVersion and showDeleteAccount default to null; every other field must be
 * supplied, and toModal passes them all by position.
 */
data class ConfigOption(val sentryTraceRate: Double,
                        val sentryProfileTraceRate: Double,
                        val voting: Boolean,
                        val countOfLoginToVote: Int,
                        val hint: Boolean,
                        val is2FaEnabled: Boolean,
                        val minimumUsefulVersion: String? = null,
                        val showDeleteAccount: Boolean? = null,
                        val promo: Boolean,
                        val promoRegCashback: Boolean,
                        val promo16Years: Boolean,
                        val promoSpringOrNowruz: Boolean,
                        val votingPauseDays: Int,
                        val showBaseBannerAgain: Int,
                        val promoSpringRaffle: Boolean,
                        val withAuth: Boolean,
                        val platform: List<String>)

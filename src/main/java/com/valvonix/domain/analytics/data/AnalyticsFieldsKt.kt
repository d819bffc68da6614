/*
 * String constants for parameter values such as banner names. The JvmName makes Java callers see
 * them as static fields of AnalyticsFieldsKt rather than AnalyticsFieldsKtKt. As const vals they
 * are inlined wherever they are used.
 */
@file:JvmName("AnalyticsFieldsKt")

package com.valvonix.domain.analytics.data

const val NAME_BANNER = "Banner"
const val NAME_BANNER_CLOSE = "Banner Closed"

/**
 * Snake_case values, unlike the title-case names above them.
 */
const val BANNER_NAME_INDIA_BANNER = "india_banner"
const val BANNER_NAME_VERIFICATION_EMAIL = "email_verification"
const val BANNER_NAME_VERIFICATION_PHONE = "phone_verification"
const val BANNER_NAME_VERIFICATION_DOC = "id_verification"
const val BANNER_NAME_VERIFICATION_PAYMENT_SYSTEM = "pm_verification"

const val DEPOSIT = "Deposit"

/*
 * Pairs a title string with a subtitle string as one immutable value with structural equality.
 */
package com.valvonix.account.components

data class AccVerificationPaymentSystemBannerModel(
    val title: String,
    val subTitle: String
)

/*
 * Holds a verification banner's current step and its maximum step.
 */
package com.valvonix.account.components

data class AccVerificationBannerModel(
    val currentStep: Int,
    val maxStep: Int
)

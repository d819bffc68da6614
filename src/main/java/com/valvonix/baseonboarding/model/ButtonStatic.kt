/*
 * A labeled onboarding item whose click handler is the given lambda.
 */
package com.valvonix.baseonboarding.model

data class ButtonStatic(val text: String, val onClick: () -> Unit): OnboardingItem()

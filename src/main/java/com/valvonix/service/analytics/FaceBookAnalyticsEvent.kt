/*
 * Holds one Facebook registration event name written as a spaced phrase.
 */
package com.valvonix.service.analytics

enum class FaceBookAnalyticsEvent(val value: String) {
    // Registration
    CREATE_ACCOUNT("Complete Registration")
}

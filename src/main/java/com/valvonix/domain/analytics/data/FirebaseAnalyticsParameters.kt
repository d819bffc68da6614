/*
 * Carries optional inputs for a Firebase call; every field is null unless given.
 */
package com.valvonix.domain.analytics.data

import android.os.Bundle

/**
 * The generated equals compares argsBundle by reference, since Bundle does not override equals.
 */
data class FirebaseAnalyticsParameters(
    val params: List<String>? = null,
    val values: List<String>? = null,
    val uuid: String? = null,
    val arg: String? = null,
    val argsBundle: Bundle? = null
)

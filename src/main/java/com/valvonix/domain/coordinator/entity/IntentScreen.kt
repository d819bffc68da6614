/*
 * An INavigateObjectScreen that carries a list of Android Intents.
 */
package com.valvonix.domain.coordinator.entity

import android.content.Intent

data class IntentScreen(val intents: List<Intent>) : INavigateObjectScreen {
    /**
     * Wraps a single Intent in a one-element list, so callers always read intents as a list.
     */
    constructor(intent: Intent) : this(listOf(intent))
}

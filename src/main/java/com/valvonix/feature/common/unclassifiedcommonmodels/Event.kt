package com.valvonix.feature.common.unclassifiedcommonmodels

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(private val content: T) {

    /**
     * Set on the first read; every later read returns null. A null content cannot be told apart
     * from an already handled one.
     */
    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun content(): T? =
        if (handled) null
        else {
            // Flagged before returning, so a second observer or a redelivery gets null.
            handled = true
            content
        }
}

package com.valvonix.unclassifiedcommonmodels

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun content(): T? {
        // Only the first caller gets the content, so a re-observed event is not delivered twice.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}

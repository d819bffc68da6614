/*
 * Registers an observer on a LiveData of Event wrappers and returns it; each event's content
 * reaches onChanged at most once, and handled or null content is skipped.
 */
package com.valvonix.feature.common.unclassifiedcommonmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onChanged: (T) -> Unit) = object : Observer<Event<T>> {
    override fun onChanged(t: Event<T>) {
        t.content()?.let(onChanged)
    }
}.also { observe(owner, it) }

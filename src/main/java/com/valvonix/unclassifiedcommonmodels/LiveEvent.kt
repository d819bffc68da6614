/*
 * Adds an observer that passes only non-null results of Event.content() to the callback. It
 * registers the observer with the owner and also returns it.
 */
package com.valvonix.unclassifiedcommonmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onChanged: (T) -> Unit) =
  object : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
      event.content()?.let(onChanged)
    }
  }.also { observe(owner, it) }

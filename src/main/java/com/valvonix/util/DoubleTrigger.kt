/*
 * Emits a pair of two LiveData values whenever either changes, taking the other's current value,
 * which may be null.
 */
package com.valvonix.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class DoubleTrigger<A, B>(a: LiveData<A>, b: LiveData<B>) :
    MediatorLiveData<Pair<A?, B?>>() {

    init {
        addSource(a) { value = (it to b.value) }
        addSource(b) { value = (a.value to it) }
    }


}

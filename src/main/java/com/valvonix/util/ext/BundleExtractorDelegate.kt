/*
 * Property delegate that runs its initializer on the owner at first read and caches the result,
 * which setValue replaces.
 */
package com.valvonix.util.ext

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class BundleExtractorDelegate<R, T: Any>(private val initializer: (R) -> T?) :
    ReadWriteProperty<R, T?> {
    private var value: Any? = EMPTY

    override fun setValue(thisRef: R, property: KProperty<*>, value: T?) {
        this.value = value
    }

    override fun getValue(thisRef: R, property: KProperty<*>): T? {
        // A private sentinel, not null, marks the unloaded state, so a null result stays cached.
        if (value == EMPTY)
            value = initializer(thisRef)

        return value as T?
    }

    private object EMPTY
}

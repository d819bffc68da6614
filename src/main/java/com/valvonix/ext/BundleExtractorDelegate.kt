/*
 * Computes a property from its owner on first read, caches the result, and lets a write replace
 * the cached value.
 */
package com.valvonix.ext

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) :
    ReadWriteProperty<R, T> {

    private var value: Any? = EMPTY

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: R, property: KProperty<*>) =
        if (value == EMPTY) {
            initializer(thisRef).also { value = it }
        } else {
            value as T
        }

    private object EMPTY

}

/*
 * Base for mappers that need the user's locale, which locale() reads from PreferenceStorage on
 * each call.
 */
package com.valvonix.data.mapper

import com.valvonix.data.storage.PreferenceStorage
import java.util.Locale

abstract class BaseMapper constructor(
    val preferenceStorage: PreferenceStorage
) {

    protected fun locale(): Locale {
        return preferenceStorage.getLocal()
    }
}

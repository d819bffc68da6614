/*
 * Base for mappers that need the locale held in PreferenceStorage.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import java.util.Locale

abstract class BaseMapper(val preferenceStorage: PreferenceStorage) {

    protected fun locale(): Locale = preferenceStorage.local
}

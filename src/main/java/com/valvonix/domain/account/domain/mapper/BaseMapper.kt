/*
 * Base type that gives subclasses one public preference storage, supplied at construction.
 */
package com.valvonix.domain.account.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage

abstract class BaseMapper(
    val preferenceStorage: PreferenceStorage
)

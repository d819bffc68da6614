/*
 * Holds an error handler, preference storage and a DataStoreSetting together.
 */
package com.valvonix.feature.common.presentation.base

import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.storage_old.PreferenceStorage

data class BaseViewModelParams(
    val errorHandler: ErrorHandler,
    val preferenceStorage: PreferenceStorage
) {
    /**
     * Declared in the class body, so each instance creates its own, and equals and copy ignore it.
     */
    val dataStore = DataStoreSetting()
}

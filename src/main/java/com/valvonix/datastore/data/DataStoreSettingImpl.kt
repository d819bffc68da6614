/*
 * Acts as a factory for the setting sub-stores, handing the held Context to each and building a
 * new instance on every call; deviceId is the one value stored directly, under the "device_id"
 * string key.
 */
package com.valvonix.datastore.data

import android.content.Context
import androidx.datastore.preferences.core.PreferencesKeys

class DataStoreSettingImpl(
    val context: Context
): DataStoreSetting {

    override fun dataStoreUser(): DataStoreUser {
        return DataStoreUserImpl(context)
    }

    override fun deviceId(): ReadWrite<String> {
        return DataStoreKeyImpl<String>(PreferencesKeys.stringKey("device_id")).readWrite(context)
    }

    override fun getDataStorageHint(): DataStoreHint {
        return DataStoreHintImpl(context)
    }

    override fun remoteEndpoints(): DataEndpoints {
        return DataEndpointsImpl(context)
    }

    override fun configAccount(): DataStoreConfigAccount {
        return DataStoreConfigAccountImpl(context)
    }

}

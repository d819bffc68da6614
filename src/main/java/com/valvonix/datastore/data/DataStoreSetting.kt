/*
 * Returns a new instance of each data-store group on every call, so callers depend on the
 * interfaces rather than on the concrete classes.
 */
package com.valvonix.datastore.data

class DataStoreSetting {
    fun dataStoreUser(): DataStoreUser {
        return DataStoreUserImpl()
    }

    fun dataStoreApplication(): DataStoreApplication {
        return DataStoreApplicationImpl()
    }

    fun dataUserMt5(): DataUserMt5 {
        return DataUserMt5Impl()
    }

    fun remoteEndpoints(): DataEndpoints {
        return DataEndpointsImpl()
    }

    fun configAccount(): DataStoreConfigAccount {
        return DataStoreConfigAccountImpl()
    }
}

/*
 * Constructing it creates a DataStoreFactory with the application, then calls
 * DeviceDataInteractor.setDeviceId with it.
 */
package com.valvonix.domain.data_store

import android.app.Application
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.core.data.DataStoreFactory

class LocalStoreService(application: Application) {
  init {
    DataStoreFactory(application)
    DeviceDataInteractor.setDeviceId(application)
  }
}

/*
 * Relays support contacts from its own DataStoreRepository, adding a leading @ to the Telegram
 * login for display.
 */
package com.valvonix.datastore.domain

class DataStoreInteractor {

   private val dataStoreUser = DataStoreRepository()

   val supportPhoneNumber: Int
      get() = dataStoreUser.supportPhoneNumber

   val supportEmail: String
      get() = dataStoreUser.supportEmail

   val supportTelegramLoginTitle: String
      get() = "@${dataStoreUser.supportTelegramLogin}"
}

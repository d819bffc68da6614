/*
 * Holds fixed support contacts; the phone number comes back as a string resource id, not text.
 */
package com.valvonix.datastore.domain

import com.valvonix.resource.R

class DataStoreRepository {

   val supportPhoneNumber: Int
      get() = R.string.support_phone_number

   val supportEmail: String
      get() = "support@broker.example"

   val supportTelegramLogin: String
      get() = "Broker_Supportbot"
}

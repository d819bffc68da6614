/*
 * Launches the GetID SDK verification flow and sends the stored user id as a custom field. The API
 * base URL, SDK key and flow name are read from the given context's string resources. Outcomes
 * arrive through the supplied broadcast listener.
 */
package com.valvonix.app.profile.document_verification

import android.content.Context
import com.valvonix.R
import com.valvonix.data.storage.PreferenceStorage
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener
import com.sdk.getidlib.config.GetIDSDK
import com.sdk.getidlib.model.app.auth.Key
import timber.log.Timber

class HelperVerificationGetId {

    companion object {
        /**
         * Key under which the user id is sent in the SDK's custom fields.
         */
        private const val LABEL_USER_UUID = "User UUID"
        /**
         * Starts the GetID verification flow for the current user.
         * @param context for example MainActivity or other
         */
        fun init(context: Context, listener: BroadcastReceiverListener, preference: PreferenceStorage,
                 externalId: String? = null) {
            Timber.d("TEST_GET_ID HelperVerificationGetId")

            val map : MutableMap<String, String?> = mutableMapOf()
            // userId may be null, and the map's value type allows that.
            map[LABEL_USER_UUID] = preference.userId
            GetIDSDK().startVerificationFlow(context = context,
                    baseUrl = context.getString(R.string.api_url),
                    authInterface = Key(context.getString(R.string.get_id_sdk_key)),
                    name = context.getString(R.string.get_id_name_flow),
                    customFields = map,
                    broadcastReceiverListener = listener)
        }
    }
}

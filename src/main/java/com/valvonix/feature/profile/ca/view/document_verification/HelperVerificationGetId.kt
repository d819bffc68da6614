/*
 * Starts the GetID SDK verification flow with settings taken from string resources: the API URL,
 * the SDK key and the flow name. It adds the stored user id and the resource language as labelled
 * extra fields. It then hands the caller's listener to the SDK, which reports start, cancel,
 * completion and failure through that listener.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import android.content.Context
import com.valvonix.R
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener
import com.sdk.getidlib.config.GetIDSDK
import com.sdk.getidlib.model.app.auth.Key
import timber.log.Timber

class HelperVerificationGetId {

    companion object {
        private const val LABEL_USER_UUID = "User UUID"
        private const val LABEL_USER_LANG = "User lang"

        @SuppressWarnings("SpreadOperator")
        fun init(context: Context, listener: BroadcastReceiverListener, preference: PreferenceStorage, externalId: String? = null) {
            Timber.d("TEST_GET_ID HelperVerificationGetId")
            // The labels become the field names sent with the verification, so changing them
            // changes what the SDK receives.
            val additionalFields = mapOf(
                LABEL_USER_UUID to preference.getUserId(),
                LABEL_USER_LANG to context.getString(R.string.language)
            )
            GetIDSDK().startVerificationFlow(
                context,
                context.getString(R.string.api_url),
                Key(context.getString(R.string.get_id_sdk_key)),
                context.getString(R.string.get_id_name_flow),
                null,
                null,
                additionalFields,
                listener
            )
        }
    }
}

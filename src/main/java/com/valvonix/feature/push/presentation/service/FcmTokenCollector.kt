/*
 * Fetches the current Firebase Cloud Messaging token whenever the collected flow emits true, and
 * ignores false. It asks SubscribeFmcTokenService to enqueue a subscription only when the token
 * differs from the one in that service's preference storage.
 */
package com.valvonix.feature.push.presentation.service

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FcmTokenCollector(private val service: SubscribeFmcTokenService): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            // emit returns without waiting for the token, and handleToken runs later in the
            // success listener.
            FirebaseMessaging.getInstance().token.addOnSuccessListener {
                handleToken(service, token = it)
            }
        }
    }

    companion object {
        private fun handleToken(
            service: SubscribeFmcTokenService,
            token: String
        ) {
            Timber.d("Fcm: token $token")
            // Subscribe only when the token differs from the stored one
            if (service.preferenceStorage.currentFcmToken != token) {
                service.sendSubscribeNotification(fmcToken = token)
            }
        }

    }
}

/*
 * Enumerates Firebase Remote Config keys; each constant overrides value to read its own key from
 * the given FirebaseRemoteConfig through the ktx get operator.
 */
package com.valvonix.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.get

enum class RemoteConfigList(val key: String) {
    NEW_GREETING_ONBOARDING_ENABLE(key = "new_greeting_onboarding_enable") {
        override fun value(remoteConfig: FirebaseRemoteConfig): FirebaseRemoteConfigValue =
            remoteConfig[key]
    };

    /**
     * The config is passed in rather than held, so each call reads what that instance holds at
     * that moment.
     */
    abstract fun value(remoteConfig: FirebaseRemoteConfig): FirebaseRemoteConfigValue
}

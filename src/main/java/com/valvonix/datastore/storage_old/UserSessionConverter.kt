package com.valvonix.datastore.storage_old

import com.valvonix.core.data.model.UserSession
import com.valvonix.core.util.JsonUtils as Utils
import com.f2prateek.rx.preferences2.Preference
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class UserSessionConverter : Preference.Converter<UserSession> {
    override fun deserialize(serialized: String): UserSession {
        // TypeToken keeps the full UserSession type for the generic parse.
        val type = object : TypeToken<UserSession>() {}.type
        return try {
            // A null parse result is replaced by an empty session, so callers never receive null.
            Utils.fromJson<UserSession>(serialized, type)
                ?: UserSession.empty.also { Timber.d("TEST_JWT: deserialize Stub()") }
        } catch (ex: JsonSyntaxException) {
            // Malformed JSON also yields an empty session; only the path taken is logged, never the session
            // data.
            UserSession.empty.also { Timber.d("TEST_JWT: deserialize exception Stub()") }
        }
    }

    override fun serialize(value: UserSession): String {
        val serialized = Utils.toJson(value)
        // Logs a fixed marker only, not the serialized session.
        Timber.d("TEST_JWT: serialize")
        return serialized
    }
}
